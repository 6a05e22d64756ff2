/*
 * Shows a splash screen for five seconds, then opens the parrot memory game and closes itself.
 * onCreate adds a large white TextView in a custom asset font and posts a delayed runnable on the
 * activity's own Handler. That runnable starts ParrotActivity and finishes the splash. onDestroy
 * empties the Handler's queue, so leaving early means the game never opens.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ParrotSplashActivity extends BaseActivity {

	private static final String MAIN_ACTIVITY = ".action.ACTION_MAIN";
	/**
	 * Delay in milliseconds before the game opens: 5000 ms is five seconds.
	 */
	private static final int SPLASH_TIME = 5000;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; requesting a window feature after content is added
		// throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_parrot_splash);

		LinearLayout mLayout = (LinearLayout) findViewById(R.id.splash_bg);

		TextView tv = new TextView(this);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(50);
		tv.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/porky.ttf"));
		// The weight of 80 makes the text view share free space in the LinearLayout in proportion
		// to its siblings' weights.
		tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 80));
		tv.setGravity(Gravity.CENTER);
		mLayout.addView(tv);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ParrotSplashActivity.this.setProgressBarIndeterminateVisibility(false);
				Intent birdIntent = new Intent(ParrotSplashActivity.this, ParrotActivity.class);
				ParrotSplashActivity.this.startActivity(birdIntent);
				// Finishing removes the splash from the back stack, so Back from the game skips
				// it.
				ParrotSplashActivity.this.finish();
			}
		}, SPLASH_TIME);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the splash before its time is up cancels the game's start.
		handler.removeCallbacksAndMessages(null);
	}
}
