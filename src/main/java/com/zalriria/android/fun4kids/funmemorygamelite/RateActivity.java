package com.zalriria.android.fun4kids.funmemorygamelite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Asks the user to rate the app. Its three buttons open the store page, close for now, or close
 * for good. The flag "dontshowagain" in the "apprater" preferences records the last two choices
 * that persist.
 */
public class RateActivity extends Activity implements View.OnClickListener {

	// for debugging
	private static final String TAG = "AboutActivity";
	private static String APP_TITLE;
	public static MediaPlayer mp = new MediaPlayer();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Resources appR = this.getResources();
		APP_TITLE = appR.getText(
				appR.getIdentifier("app_name", "string", getPackageName()))
				.toString();

		SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
		// finish() does not return, so the rest of onCreate still runs and the layout is still
		// built once before the activity closes.
		if (prefs.getBoolean("dontshowagain", false)) {
			finish();
		}
		// Retrieve the SharedPreferences editor to commit changes
		final SharedPreferences.Editor editor = prefs.edit();

		setContentView(R.layout.rate);

		// Get the button references
		ImageButton rateNowButton = (ImageButton) findViewById(R.id.rate_now_button);
		ImageButton rateLaterButton = (ImageButton) findViewById(R.id.rate_maybe_later_button);
		ImageButton rateNotNowButton = (ImageButton) findViewById(R.id.rate_not_now_button);
		
		LinearLayout rateNotNowLayout = (LinearLayout) findViewById(R.id.rate_not_now_layout);
		// The "not now" row is hidden, so only the store and later buttons can be pressed unless
		// something shows it again.
		rateNotNowLayout.setVisibility(View.GONE);

		// set the title
		setTitle("Rate " + APP_TITLE);

		// Set the button listeners
		rateNowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.zalriria.android.fun4kids.funmemorygamelite")));
				} catch (ActivityNotFoundException e) {
					// No store app on the device: the choice is still saved below.
				}
				// Save the remember preference
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				// Kill Activity
				finish();
			}
		});
		rateLaterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Kill Activity
				finish();
			}
		});
		rateNotNowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The editor is final and assigned before the listeners are created, so this check
				// never fails.
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				// Kill Activity
				finish();
			}
		});

	};

	/**
	 * Listener for the activity itself; none of the buttons registered above use it and they close
	 * the activity on their own.
	 */
	@Override
	public void onClick(View v) {
		// Kill Activity
		finish();
		return;
	}

	/**
	 * Releases the static player before replacing it, and each player releases itself when its
	 * sound ends.
	 */
	public void playSound(int soundID) {
		if (mp != null) {
			mp.release();
		}
		mp = MediaPlayer.create(this, soundID);
		if (mp != null) {
			mp.start();

			// メモリを解放する処理を追加
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		} else {
			Log.e(TAG, "Cannot create media player!");
		}
	}

}
