/*
 * Tests of the first screens: the launcher splash handing over to the menu after two seconds, the
 * menu's animated corner, its sounds and how it releases its players, the buttons locked in the
 * lite build, and the options menu.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {
	@Before
	public void setUp() {
		Flow.hearSounds();
	}

	@Test
	public void launcherShowsSplashForTwoSecondsThenOpensMenu() {
		Activity splash = Flow.launch();
		assertTrue(splash instanceof SplashActivity);
		// At 1900 ms nothing has started; at 2000 ms the splash finishes and the menu follows.
		Flow.idle(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Flow.idle(100);
		assertTrue(splash.isFinishing());
		assertTrue(Flow.next(splash).get() instanceof MenuActivity);
	}

	@Test
	public void menuAnimatesCornerPlaysItsSoundsAndReleasesItsPlayersWhenClosed() {
		Activity splash = Flow.launch();
		Flow.idle(2000);
		List<MediaPlayer> players = new ArrayList<>();
		// The listener is set before the menu is built, so every player the menu creates is
		// caught.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ActivityController<MenuActivity> menu = Flow.next(splash);
		AnimationDrawable corner = (AnimationDrawable) menu.get().findViewById(R.id.monster_image).getBackground();
		assertEquals(19, corner.getNumberOfFrames());
		// The corner animation is running once the looper idles 100 ms.
		Flow.idle(100);
		assertTrue(corner.isRunning());
		assertTrue(Flow.heard(R.raw.forest2));
		// Opening plays forest2, and pausing plays chimes.
		menu.pause();
		assertTrue(Flow.heard(R.raw.chimes));
		menu.stop().destroy();
		// Right after destroy the first player is still playing. After 400 ms, longer than the 300
		// ms each sound lasts here, every player is at END.
		assertEquals(State.STARTED, shadowOf(players.get(0)).getState());
		Flow.idle(400);
		for (MediaPlayer player : players) {
			assertEquals(State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void lockedButtonsShowLiteNoticeAndPlayCuteSound() {
		MenuActivity menu = Flow.startToMenu().get();
		for (int id : new int[] { R.id.animal_button, R.id.turtle_button, R.id.bear_button }) {
			// Both records are reset for each button, so the toast and sound belong to this tap.
			ShadowToast.reset();
			Flow.heard.clear();
			menu.findViewById(id).performClick();
			assertEquals(menu.getString(R.string.unavailable_in_lite), ShadowToast.getTextOfLatestToast());
			assertTrue(Flow.heard(R.raw.cute_sound));
			assertNull(shadowOf(menu).getNextStartedActivity());
		}
	}

	@Test
	public void optionsMenuVibratesAndOpensAbout() {
		MenuActivity menu = Flow.startToMenu().get();
		// By the time the menu is up, the vibrator was last asked for 30 ms.
		assertEquals(30, shadowOf((Vibrator) menu.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(shadowOf(menu).clickMenuItem(R.id.about_menu_item));
		Activity about = Flow.next(menu).get();
		assertTrue(about instanceof AboutActivity);
		// The about screen's content is a single TextView holding about_text.
		TextView text = (TextView) shadowOf(about).getContentView();
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}
}
