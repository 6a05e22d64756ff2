/*
 * Runs a card-matching game. A subclass sets mLayout and calls initializeGame with the grid size,
 * the card set and the drawables, which sizes the cards to the screen, builds a grid of face-down
 * image buttons and deals shuffled pairs. Each click turns a card. Once two different cards are
 * up, a timer posts to UpdateCardsHandler after 1.6 seconds, which hides a matched pair or turns a
 * missed pair back and deducts points. When the last pair's sound finishes, the score screen
 * replaces the board. The static lock guards firstCard and secondCard between the click and the
 * check.
 */
package com.zalriria.android.fun4kids.funmemorygamelite.memorygame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zalriria.android.fun4kids.funmemorygamelite.AboutActivity;
import com.zalriria.android.fun4kids.funmemorygamelite.App;
import com.zalriria.android.fun4kids.funmemorygamelite.BaseActivity;
import com.zalriria.android.fun4kids.funmemorygamelite.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MemoryGameActivity extends BaseActivity {
	private static final String TAG = "Object";
	private static final int PROMO_ACTIVITY = 1;
	/**
	 * Both are set by newGame from the grid size. Because they are static, every instance shares
	 * them.
	 */
	private static int ROW_COUNT = -1;
	private static int COL_COUNT = -1;
	/**
	 * The starting score drops by MISS_POINT on each miss; for example, three misses leave 100 - 3
	 * * 2 = 94.
	 */
	private static int SCORE = 100;
	private static int MISS_POINT = 2;
	private static Object lock = new Object();
	private float scale;
	private float imageWidth;
	private float imageHeight;
	private int mCanvasWidth;
	private int mCanvasHeight;
	/**
	 * A static player, first taken from App.mp. Each sound releases the current player before a
	 * new one is created.
	 */
	public static MediaPlayer mp = App.mp;
	private MemoryCard secondCard;
	private MemoryCard firstCard;
	private LinearLayout mainTable;
	int turns;
	private AnimationDrawable animation;
	private Card[] gameCards;
	private int scoreDrawable;
	private int closedCardDrawable;
	private UpdateCardsHandler handler;
	private ButtonListener buttonListener;
	/**
	 * cards[x][y] holds the gameCards index dealt to column x, row y.
	 */
	private int[][] cards;
	private int mScore = SCORE;
	private int mNumPairs = 0;
	/**
	 * When true, cards turn with rotateButton; otherwise they turn with changeButton.
	 */
	protected boolean isRotateMode = true;
	protected LinearLayout mLayout;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new UpdateCardsHandler();
		Display display = getWindowManager().getDefaultDisplay();
		// The screen size is read only here, and calculateScale, adjustX and adjustY all depend on
		// it, so onCreate must run before initializeGame.
		mCanvasWidth = display.getWidth();
		mCanvasHeight = display.getHeight();
		buttonListener = new ButtonListener();
		context = this;
	}

	public void initializeGame(int CardAcross, int CardDown, Card[] gameCards,
			int scoreDrawable, int closedCardDrawable, int[] animDrawables) {
		this.gameCards = gameCards;
		this.scoreDrawable = scoreDrawable;
		this.closedCardDrawable = closedCardDrawable;

		// Must come before newGame, because createRow sizes each button from imageWidth and
		// imageHeight.
		calculateScale(CardAcross, CardDown);
		newGame(CardAcross, CardDown);
		playSound(R.raw.find_a_match);
		if (animDrawables != null) {
			initAnimation(animDrawables);
		}
	}

	/**
	 * Uses the smaller of the width and height fits so the whole grid fits, then shrinks by 5% as
	 * a gap. Each division by the card count is integer division: with a 480x800 screen, 4 by 5
	 * cards and a 100x120 bitmap, s1 = 120/100 = 1.2 and s2 = 160/120 ≈ 1.33, so scale = 1.2 and
	 * the buttons are 114 by 136.8.
	 */
	private void calculateScale(int CardAcross, int CardDown) {
		Bitmap b = BitmapFactory.decodeResource(getResources(),
				closedCardDrawable);
		float w = b.getWidth();
		float h = b.getHeight();
		float ws = mCanvasWidth / CardAcross;
		float s1 = ws / w;
		float hs = mCanvasHeight / CardDown;
		float s2 = hs / h;
		scale = s2;
		if (s1 < s2) {
			scale = s1;
		}
		imageWidth = w * scale * 0.95f;
		imageHeight = h * scale * 0.95f;
	}

	/**
	 * Each frame lasts 200 ms and the sequence loops. The layout must contain a view with the id
	 * monster_image.
	 */
	private void initAnimation(int[] frames) {
		this.animation = new AnimationDrawable();
		for (int frame : frames) {
			this.animation.addFrame(getResources().getDrawable(frame), 200);
		}
		this.animation.setOneShot(false);
		ImageView imageAnim = (ImageView) findViewById(R.id.monster_image);
		imageAnim.setBackgroundDrawable(this.animation);
		// run image animation after the window has been set up
		imageAnim.post(new Starter());
	}

	@Override
	public void playSound(int soundID) {
		if (mp != null) {
			mp.release();
		}
		mp = MediaPlayer.create(this, soundID);

		if (mp != null) {
			mp.start();
		} else {
			Log.e(TAG, "Cannot create media player!");
		}
	}

	class Starter implements Runnable {
		public void run() {
			if (animation != null)
				animation.start();
		}
	};

	/**
	 * mLayout must already be set. The table takes weight 10 inside it, and each row takes weight
	 * 1.
	 */
	private void newGame(int width, int height) {
		ROW_COUNT = height;
		COL_COUNT = width;
		cards = new int[COL_COUNT][ROW_COUNT];
		mNumPairs = 0;
		mainTable = new LinearLayout(context);
		mainTable.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tableParams.weight = 10;
		this.mLayout.addView(mainTable, tableParams);
		mainTable.setHorizontalGravity(Gravity.CENTER);
		mainTable.setVerticalGravity(Gravity.CENTER);
		for (int y = 0; y < ROW_COUNT; y++) {
			LinearLayout innerTable = this.createRow(y);
			LinearLayout.LayoutParams innerTableParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			innerTableParams.weight = 1;
			innerTableParams.setMargins(0, 0, 0, 0);
			mainTable.addView(innerTable, innerTableParams);
		}
		firstCard = null;
		loadCards();
		turns = 0;
	}

	private void loadCards() {
		try {
			int size = ROW_COUNT * COL_COUNT;
			Log.i("loadCards()", "size=" + size);
			ArrayList<Integer> list = new ArrayList<Integer>();
			// Only indexes 0 to gameCards.length - 2 are dealt. Each is chosen at most once and
			// added twice, so every dealt card appears exactly twice.
			boolean[] used = new boolean[gameCards.length - 1];
			Random rand = new Random();
			int nextCard;
			for (int i = 0; i < (size / 2); i++) {
				do {
					nextCard = rand.nextInt(gameCards.length - 1);
				} while (used[nextCard] == true);

				list.add(nextCard);
				list.add(nextCard);
				used[nextCard] = true;
			}

			// Shuffles while placing: slot i gets a random element from the i + 1 that remain.
			for (int i = size - 1; i >= 0; i--) {
				int t = 0;
				if (i > 0) {
					t = (int) Math.floor(Math.random() * (i + 1));
				}
				int card = list.remove(t).intValue();
				// Slots fill row by row; with COL_COUNT 4, i = 6 goes to cards[2][1].
				cards[i % COL_COUNT][i / COL_COUNT] = card;
				Log.i("loadCards()", "card[" + i % COL_COUNT + "]["
						+ i / COL_COUNT + "]=" + cards[i % COL_COUNT][i
						/ COL_COUNT]);
			}
		} catch (Exception e) {
			// Any exception stops dealing and is only logged.
			Log.e("loadCards()", "" + e);
		}
	}

	private LinearLayout createRow(int y) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				(int) imageWidth, (int) imageHeight);
		rowParams.weight = 1;
		row.setHorizontalGravity(Gravity.CENTER);
		row.setVerticalGravity(Gravity.CENTER);
		row.setPadding(0, 0, 0, 0);
		for (int x = 0; x < COL_COUNT; x++) {
			row.addView(this.createImageButton(x, y), rowParams);
		}
		return row;
	}

	private View createImageButton(int x, int y) {
		ImageButton button = new ImageButton(context);
		button.setImageResource(closedCardDrawable);
		button.setBackgroundResource(android.R.color.transparent);
		// Encodes the position as 100x + y, so x = 2, y = 3 gives 203. ButtonListener decodes it,
		// which needs y below 100.
		button.setId(100 * x + y);
		button.setScaleType(ScaleType.FIT_CENTER);
		button.setPadding(0, 0, 0, 0);
		button.setOnClickListener(buttonListener);
		return button;
	}

	/**
	 * Scales a coordinate from a 480-pixel-wide reference; on a 720-pixel screen, adjustX(100)
	 * returns 150.
	 */
	private int adjustX(int x) {
		float factor = (float) mCanvasWidth / 480;
		return (int) (factor * x);
	}

	/**
	 * The same scaling for height, against 858 pixels.
	 */
	private int adjustY(int y) {
		float factor = (float) mCanvasHeight / 858;
		return (int) (factor * y);
	}

	/**
	 * Clears the board, shows the final score on the score background, and closes the activity on
	 * the next tap.
	 */
	private void finishGame() {
		mLayout.removeAllViews();

		mLayout.setBackgroundResource(scoreDrawable);
		mLayout.setClickable(true);

		TextView tv = new TextView(context);
		tv.setTextColor(Color.DKGRAY);
		tv.setTextSize(60);
		tv.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/porky.ttf"));
		tv.setText(Integer.toString(mScore));
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 80.0f));
		tv.setGravity(Gravity.CENTER);

		mLayout.addView(tv);
		playSound(R.raw.chimes);

		// Wait for player to click
		mLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(R.raw.chimes);
				finish();
			}
		});
	}

	class ButtonListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Clicks are accepted only on cards that are still visible (matched cards become
			// invisible) and only while at most one card is up. The static lock keeps this from
			// interleaving with checkCards.
			synchronized (lock) {
				if (v.getVisibility() != View.INVISIBLE
						&& (firstCard == null || secondCard == null)) {
					int id = v.getId();
					int x = id / 100;
					int y = id % 100;
					playSound(R.raw.ladybug);
					turnCard((ImageButton) v, x, y);
				}
			}
		}

		private void turnCard(ImageButton button, int x, int y) {
			if (isRotateMode) {
				rotateButton(true, button,
						gameCards[cards[x][y]].getImageId(), View.VISIBLE);
			} else {
				changeButton(true, button,
						gameCards[cards[x][y]].getImageId(), View.VISIBLE);
			}
			if (firstCard == null) {
				firstCard = new MemoryCard(button, x, y);
			} else {
				// Clicking the first card again turns it again, but it records no second card, so
				// no turn is counted and no check is scheduled.
				if (firstCard.x != x || firstCard.y != y) {
					secondCard = new MemoryCard(button, x, y);

					// Counts one turn for each pair of different cards turned.
					turns++;
					final Timer timer = new Timer(false);
					TimerTask tt = new TimerTask() {

						public void run() {
							try {
								synchronized (lock) {
									handler.sendEmptyMessage(0);
								}
							} catch (Exception e1) {
								Log.e("E1", e1.getMessage());
							}
							timer.cancel();
						}

					};

					// A new non-daemon Timer is created for each turn and cancelled once its task
					// has run. Its task posts to the handler, so the check runs on the main thread.
					timer.schedule(tt, 1600);
				}
			}
		}
	}

	class UpdateCardsHandler extends Handler {
		UpdateCardsHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			synchronized (lock) {
				checkCards();
			}
		}

		public void checkCards() {
			// The two cards match when they were dealt the same gameCards index.
			if (cards[secondCard.x][secondCard.y] == cards[firstCard.x][firstCard.y]) {
				if (mp != null) {
					mp.release();
				}
				mp = MediaPlayer
						.create(MemoryGameActivity.this,
								gameCards[cards[secondCard.x][secondCard.y]]
										.getSoundId());

				if (mp != null) {
					mp.start();

					// メモリを解放する処理を追加
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							// Runs after mNumPairs has already been incremented below. For
							// example, a 4x4 grid ends when the count reaches 16 / 2 = 8.
							if (mNumPairs == COL_COUNT * ROW_COUNT / 2) {
								finishGame();
							}
						}
					});
				}
				if (isRotateMode) {
					rotateButton(false, secondCard.button,
							closedCardDrawable, View.INVISIBLE);
					rotateButton(false, firstCard.button,
							closedCardDrawable, View.INVISIBLE);
				} else {
					changeButton(false, secondCard.button,
							closedCardDrawable, View.INVISIBLE);
					changeButton(false, firstCard.button,
							closedCardDrawable, View.INVISIBLE);
				}
				mNumPairs++;
			} else {
				// On a miss, both cards turn back face down and stay visible.
				mScore = mScore - MISS_POINT;
				if (isRotateMode) {
					rotateButton(false, secondCard.button,
							closedCardDrawable, View.VISIBLE);
					rotateButton(false, firstCard.button,
							closedCardDrawable, View.VISIBLE);
				} else {
					changeButton(false, secondCard.button,
							closedCardDrawable, View.VISIBLE);
					changeButton(false, firstCard.button,
							closedCardDrawable, View.VISIBLE);
				}
			}
			// Clearing both cards lets ButtonListener accept clicks again.
			firstCard = null;
			secondCard = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result for PROMO_ACTIVITY closes this screen; other request codes are ignored.
		switch (requestCode) {
		case PROMO_ACTIVITY:
			finish();
			break;
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Vibrates for 30 ms each time the options menu is created.
		final Vibrator vibe = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
		vibe.vibrate(30);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.app_options_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Falls back to the superclass when applyMenuChoice does not handle the item.
		return applyMenuChoice(item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Menu selection handling
	 * 
	 * @param item
	 * @return boolean true if item had an action associated with it
	 */
	private boolean applyMenuChoice(MenuItem item) {
		boolean valHand = false;
		switch (item.getItemId()) {
		case R.id.about_menu_item:
			startActivity(new Intent(this, AboutActivity.class));
			valHand = true;
			break;
		}
		return valHand;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Stops the looping card animation and drops the reference before the player is released.
		if (animation != null) {
			animation.stop();
		}

		animation = null;
		// A sound still playing, such as the score screen's chime, ends before the release.
		if (mp != null) {
			releaseWhenDone(mp);
		}

		System.gc();
	}
}
