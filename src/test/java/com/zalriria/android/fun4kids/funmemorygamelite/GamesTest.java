/*
 * Robolectric tests of the three memory games. They open each game from the main menu through its
 * splash, play a whole parrot game to the score screen, check the pairing rules on the jar board,
 * and check the 3D flip on the monster board. Each board is read back from what the game logs, so
 * tests can tap known pairs. The pair check runs from a real-time Timer, so awaitCheck sleeps on
 * the real clock before idling the looper.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalriria.android.fun4kids.funmemorygamelite.memorygame.Flip3DAnimation;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
	@Before
	public void setUp() {
		// Sounds are recorded afresh for each test, so earlier tests cannot satisfy Flow.heard.
		Flow.hearSounds();
	}

	@Test
	public void jarButtonOpensCandyBoard() {
		// The jar board is 4 across by 3 down, which is 12 cards or 6 pairs, the same count that
		// board(6) expects below.
		openGame(R.id.jar_button, JarSplashActivity.class, JarActivity.class, 4, 3, R.drawable.candy_closed);
	}

	@Test
	public void parrotButtonOpensParrotBoard() {
		// The parrot board is 5 by 2, which is 10 cards or 5 pairs.
		openGame(R.id.parrot_button, ParrotSplashActivity.class, ParrotActivity.class, 5, 2, R.drawable.parrot_closed);
	}

	@Test
	public void monsterButtonOpensMonsterBoard() {
		openGame(R.id.monster_button, MonsterSplashActivity.class, MonsterActivity.class, 4, 3, R.drawable.monster_closed);
	}

	@Test
	public void backOnAGameSplashOpensNoGame() {
		// Back on each game's splash must finish it. Idling past the 5 s hand-over after destroy
		// must then start no game.
		MenuActivity menu = Flow.startToMenu().get();
		for (int button : new int[] { R.id.jar_button, R.id.parrot_button, R.id.monster_button }) {
			menu.findViewById(button).performClick();
			ActivityController<Activity> splash = Flow.next(menu);
			splash.get().onBackPressed();
			assertTrue(splash.get().isFinishing());
			splash.pause().stop().destroy();
			Flow.idle(5000);
			assertNull(shadowOf(splash.get()).getNextStartedActivity());
		}
	}

	/**
	 * across is the column count, down the row count, and back the drawable every card shows face
	 * down.
	 */
	private static void openGame(int button, Class<?> splashClass, Class<?> gameClass, int across, int down, int back) {
		MenuActivity menu = Flow.startToMenu().get();
		menu.findViewById(button).performClick();
		Activity splash = Flow.next(menu).get();
		assertEquals(splashClass, splash.getClass());
		LinearLayout splashBg = splash.findViewById(R.id.splash_bg);
		assertNotNull(((TextView) splashBg.getChildAt(0)).getTypeface());
		// A splash has handed over to its game within 5 s.
		Flow.idle(5000);
		assertTrue(splash.isFinishing());
		Activity game = Flow.next(splash).get();
		assertEquals(gameClass, game.getClass());
		// The board is the container's first child: one child per row, one card per cell.
		ViewGroup board = (ViewGroup) ((ViewGroup) game.findViewById(R.id.container)).getChildAt(0);
		assertEquals(down, board.getChildCount());
		for (int y = 0; y < down; y++) {
			ViewGroup row = (ViewGroup) board.getChildAt(y);
			assertEquals(across, row.getChildCount());
			for (int x = 0; x < across; x++) {
				assertEquals(back, face(row.getChildAt(x)));
			}
		}
		// Opening a game plays find_a_match.
		assertTrue(Flow.heard(R.raw.find_a_match));
	}

	@Test
	public void wholeGameEndsOnScoreScreenWithTwoPointsOffForAMiss() throws Exception {
		// The game is built directly, skipping menu and splash, so loadCards has logged only this
		// board.
		Activity game = Robolectric.buildActivity(ParrotActivity.class).setup().get();
		Map<Integer, List<Integer>> board = board(5);
		Integer[] values = board.keySet().toArray(new Integer[0]);
		View a = game.findViewById(board.get(values[0]).get(0));
		View b = game.findViewById(board.get(values[1]).get(0));
		// Two cards of different values make a miss. Both show their faces at once, and the
		// ladybug sound plays.
		a.performClick();
		b.performClick();
		assertEquals(App.parrot[values[0]].getImageId(), face(a));
		assertEquals(App.parrot[values[1]].getImageId(), face(b));
		assertTrue(Flow.heard(R.raw.ladybug));
		awaitCheck();
		// After the check the miss turns a face down again, while b stays on the board because
		// only found pairs are hidden.
		assertEquals(R.drawable.parrot_closed, face(a));
		assertEquals(View.VISIBLE, b.getVisibility());

		// Pairing every value hides both cards of each pair and ends the game.
		for (Integer value : values) {
			View first = game.findViewById(board.get(value).get(0));
			View second = game.findViewById(board.get(value).get(1));
			first.performClick();
			second.performClick();
			awaitCheck();
			assertEquals(View.INVISIBLE, first.getVisibility());
			assertEquals(View.INVISIBLE, second.getVisibility());
		}
		assertTrue(Flow.heard(R.raw.parrot_sound));
		LinearLayout container = game.findViewById(R.id.container);
		assertEquals(R.drawable.parrots_score, shadowOf(container.getBackground()).getCreatedFromResId());
		// With the one miss above, the expected score is 98.
		assertEquals("98", ((TextView) container.getChildAt(0)).getText().toString());
		assertTrue(Flow.heard(R.raw.chimes));
		// Tapping the score screen closes the game.
		container.performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void sameCardTwiceIsNoPairAThirdCardWaitsAndFoundCardsIgnoreTaps() throws Exception {
		Activity game = Robolectric.buildActivity(JarActivity.class).setup().get();
		Map<Integer, List<Integer>> board = board(6);
		Integer[] values = board.keySet().toArray(new Integer[0]);
		View a = game.findViewById(board.get(values[0]).get(0));
		View b = game.findViewById(board.get(values[1]).get(0));
		View c = game.findViewById(board.get(values[0]).get(1));
		// Tapping the same card twice is not a pair: after the check it still shows its face and
		// is neither hidden nor turned back.
		a.performClick();
		a.performClick();
		awaitCheck();
		assertEquals(App.jar[values[0]].getImageId(), face(a));
		// With a and b both up, c is a third card, so its tap is ignored and c stays closed.
		b.performClick();
		c.performClick();
		assertEquals(R.drawable.candy_closed, face(c));
		awaitCheck();
		assertEquals(R.drawable.candy_closed, face(a));
		assertEquals(R.drawable.candy_closed, face(b));

		// a and c share a value, so they pair and that card's own sound plays.
		a.performClick();
		c.performClick();
		awaitCheck();
		assertTrue(Flow.heard(App.jar[values[0]].getSoundId()));
		// A found card ignores taps, so it plays no miss sound.
		Flow.heard.clear();
		a.performClick();
		assertFalse(Flow.heard(R.raw.ladybug));
	}

	@Test
	public void monsterCardsFlipIn3DAndAboutOpensFromTheGame() throws Exception {
		Activity game = Robolectric.buildActivity(MonsterActivity.class).setup().get();
		List<Integer> pair = board(6).values().iterator().next();
		View a = game.findViewById(pair.get(0));
		a.performClick();
		// The tap starts the first half of the flip while the card still shows its back.
		Animation firstHalf = a.getAnimation();
		assertTrue(firstHalf instanceof Flip3DAnimation);
		assertEquals(R.drawable.monster_closed, face(a));
		// Just over 500 ms later the face has swapped and a second Flip3DAnimation has taken over.
		Flow.idle(510);
		assertTrue(face(a) != R.drawable.monster_closed);
		assertTrue(a.getAnimation() instanceof Flip3DAnimation && a.getAnimation() != firstHalf);
		Flow.idle(510);
		assertTrue(a.getAnimation().hasEnded());
		game.findViewById(pair.get(1)).performClick();
		awaitCheck();
		// The extra 1100 ms lets the found pair's ending finish before the card is hidden.
		Flow.idle(1100);
		assertEquals(View.INVISIBLE, a.getVisibility());

		assertTrue(shadowOf(game).clickMenuItem(R.id.about_menu_item));
		assertTrue(Flow.next(game).get() instanceof AboutActivity);
	}

	/** The board that loadCards logs: each card value with the ids 100*x+y of its two places. */
	private static Map<Integer, List<Integer>> board(int pairs) {
		// LinkedHashMap keeps the log order, so values[0] is the first value logged.
		Map<Integer, List<Integer>> board = new LinkedHashMap<>();
		// A log line such as card[2][1]=4 adds id 201 under value 4.
		Pattern cell = Pattern.compile("card\\[(\\d+)\\]\\[(\\d+)\\]=(\\d+)");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("loadCards()")) {
			Matcher m = cell.matcher(item.msg);
			if (m.matches()) {
				board.computeIfAbsent(Integer.valueOf(m.group(3)), v -> new ArrayList<>())
						.add(100 * Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)));
			}
		}
		// Each value must sit in exactly two places.
		assertEquals(pairs, board.size());
		for (List<Integer> places : board.values()) {
			assertEquals(2, places.size());
		}
		return board;
	}

	/** The pair is checked from a Timer 1.6 s of real time after the second card; a found pair's sound lasts 300 ms. */
	private static void awaitCheck() throws InterruptedException {
		// A Timer runs on real time rather than on the looper, so the test sleeps past the 1.6 s
		// check. Idling 400 ms then runs the posted results and covers a found pair's 300 ms
		// sound.
		Thread.sleep(1700);
		Flow.idle(400);
	}

	static int face(View card) {
		// The face is read as the resource id its drawable was created from.
		return shadowOf(((ImageButton) card).getDrawable()).getCreatedFromResId();
	}
}
