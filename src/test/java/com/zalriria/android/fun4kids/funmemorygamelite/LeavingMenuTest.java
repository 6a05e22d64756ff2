/*
 * Tests what opens when the main menu closes, a rating prompt or a cross-promotion screen, and
 * what each button on those screens does. Each leaveMenu call runs a whole launch through splash
 * and menu. Calls within one test therefore count as successive launches.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeavingMenuTest {
	@Before
	public void setUp() {
		Flow.hearSounds();
	}

	@Test
	public void oddLaunchesAskForRatingUntilRatedOtherLaunchesPromote() {
		// Launches 1 and 3 ask for a rating; launches 2 and 4 promote.
		for (int launch = 1; launch <= 4; launch++) {
			assertEquals(launch % 2 == 1 ? RateActivity.class : CrossPromotionActivity.class, leaveMenu().getClass());
		}
		// Rating on the fifth launch stops the prompt, so launch 7 promotes even though it is odd.
		leaveMenu().findViewById(R.id.rate_now_button).performClick();
		assertTrue(leaveMenu() instanceof CrossPromotionActivity);
		assertTrue(leaveMenu() instanceof CrossPromotionActivity);
	}

	@Test
	public void rateNowOpensStorePageAndStopsAskingLaterAsksAgain() {
		Activity rate = leaveMenu();
		assertEquals("Rate " + rate.getString(R.string.app_name), rate.getTitle().toString());
		// The not-now choice is hidden on this prompt.
		assertEquals(View.GONE, rate.findViewById(R.id.rate_not_now_layout).getVisibility());
		// Maybe later closes the prompt without setting dontshowagain, so the rule for odd
		// launches still applies.
		rate.findViewById(R.id.rate_maybe_later_button).performClick();
		assertTrue(rate.isFinishing());
		assertFalse(rate.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));

		rate = Robolectric.buildActivity(RateActivity.class).setup().get();
		rate.findViewById(R.id.rate_now_button).performClick();
		// Rate now opens this package's page through the market scheme and sets dontshowagain.
		assertEquals("market://details?id=" + App.PACKAGENAME, storePage(rate));
		assertTrue(rate.isFinishing());
		assertTrue(rate.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}

	@Test
	public void promotionLinksEachGalleryItemToItsTextAndStorePage() {
		// The first launch gives the rating prompt, the second the promotion.
		leaveMenu();
		Activity promo = leaveMenu();
		TextView text = promo.findViewById(R.id.txtPromo);
		assertNotNull(text.getTypeface());
		Gallery gallery = promo.findViewById(R.id.galleryPromo);
		// 38 items, so 37 is the last index.
		assertEquals(38, gallery.getAdapter().getCount());

		gallery.setSelection(37);
		// Idling lets the selection listener update the text.
		Flow.idle(100);
		assertEquals(promo.getString(App.promoText[37]), text.getText().toString());
		// Tapping the text opens the selected item's store page and plays the correct sound.
		text.performClick();
		assertEquals(App.GOOGLE_PLAY_PREFIX + App.promoLinks[37], storePage(promo));
		assertTrue(Flow.heard(R.raw.correct));

		// Clicking item 12 shows its text in a toast and opens its link.
		gallery.performItemClick(gallery.getSelectedView(), 12, 12);
		assertEquals(promo.getString(App.promoText[12]), ShadowToast.getTextOfLatestToast());
		assertEquals(App.GOOGLE_PLAY_PREFIX + App.promoLinks[12], storePage(promo));

		promo.findViewById(R.id.buy_full_version_button).performClick();
		assertEquals("market://details?id=" + App.FULL_VERSION_PACKAGENAME, storePage(promo));
		promo.findViewById(R.id.our_other_apps_button).performClick();
		assertEquals("market://search?q=pub:" + App.PUBLISHER, storePage(promo));
		promo.findViewById(R.id.not_now_button).performClick();
		assertTrue(promo.isFinishing());
	}

	/** Starts the app, closes its main menu as Android does and returns the screen that this opens. */
	private static Activity leaveMenu() {
		ActivityController<MenuActivity> menu = Flow.startToMenu();
		// Destroying the menu is what starts the next screen.
		menu.pause().stop().destroy();
		return Flow.next(menu.get()).get();
	}

	private static String storePage(Activity from) {
		// Every store link must be an ACTION_VIEW intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
