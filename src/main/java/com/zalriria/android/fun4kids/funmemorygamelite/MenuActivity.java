/*
 * Main menu: runs a looping frame animation on the monster image and wires six image buttons. Jar,
 * parrot and monster each open a splash screen that leads to a game, while animal, turtle and bear
 * show a lite-only toast and play a sound. onResume starts a self-restarting background sound and
 * a Timer that plays a monkey sound. onPause plays a chime and cancels that Timer, so the two
 * calls must stay paired. The options menu vibrates briefly and leads to the About screen.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class MenuActivity extends BaseActivity {

	private static final String TAG = "MenuActivity";
	/**
	 * Points at this menu from onCreate until onDestroy sets it back to null.
	 */
	private static Activity currentActivity;
	/**
	 * Read from App.mp once, when the class is initialized, so later reassignments of App.mp are
	 * not reflected here.
	 */
	public static MediaPlayer mp = App.mp;
	private AnimationDrawable animation;
	private Timer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		setContentView(R.layout.activity_menu);

		// The frames swing from corner1 through three branches (9–10, 2–4, 5–8) and back: 18
		// frames of 300 ms plus a final 100 ms frame, so one cycle lasts 5400 + 100 = 5500 ms.
		animation = new AnimationDrawable();
		animation.addFrame(getResources().getDrawable(R.drawable.corner1), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner9), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner10), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner9), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner1), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner2), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner3), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner4), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner3), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner2), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner1), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner5), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner6), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner7), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner8), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner7), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner6), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner5), 300);
		animation.addFrame(getResources().getDrawable(R.drawable.corner1), 100);
		// Not one-shot, so the cycle repeats until the animation is stopped.
		animation.setOneShot(false);

		ImageView imageAnim = (ImageView) findViewById(R.id.monster_image);
		imageAnim.setBackgroundDrawable(animation);
		// start the animation!
		imageAnim.post(new Starter());

		ImageButton animalButton = (ImageButton) findViewById(R.id.animal_button);
		ImageButton turtleButton = (ImageButton) findViewById(R.id.turtle_button);
		ImageButton parrotButton = (ImageButton) findViewById(R.id.parrot_button);
		ImageButton monsterButton = (ImageButton) findViewById(R.id.monster_button);
		ImageButton bearButton = (ImageButton) findViewById(R.id.bear_button);
		ImageButton jarButton = (ImageButton) findViewById(R.id.jar_button);

		// Animal, turtle and bear share the same lite-only response: a long toast plus the cute
		// sound.
		animalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(MenuActivity.this, getString(R.string.unavailable_in_lite), Toast.LENGTH_LONG).show();
				playSound(R.raw.cute_sound);
			}
		});

		jarButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent jarIntent = new Intent(MenuActivity.this, JarSplashActivity.class);
    			startActivity(jarIntent);
			}
		});

		turtleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(MenuActivity.this, getString(R.string.unavailable_in_lite), Toast.LENGTH_LONG).show();
				playSound(R.raw.cute_sound);
			}
		});

		parrotButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent parrotIntent = new Intent(MenuActivity.this, ParrotSplashActivity.class);
    			startActivity(parrotIntent);
			}
		});

		monsterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent monsterIntent = new Intent(MenuActivity.this, MonsterSplashActivity.class);
    			startActivity(monsterIntent);
			}
		});

		bearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(MenuActivity.this, getString(R.string.unavailable_in_lite), Toast.LENGTH_LONG).show();
				playSound(R.raw.cute_sound);
			}
		});

	}

	// Plays the background sound and starts it again when it completes
	private void playLoop() {
		// The completion listener calls playLoop again, so the background sound restarts each time
		// it ends.
		playSound(R.raw.forest2, new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playLoop();
			}
		});
	}

	/**
	 * Timer tasks run on the Timer's own background thread, not on the UI thread.
	 */
	class PlayMonsterSoundTask extends TimerTask {

		@Override
		public void run() {
			playSound2(R.raw.monkey_sound);		
		}

	}

	/**
	 * Posted to the image view from onCreate so the animation starts on the UI thread once the
	 * view has been queued for display, rather than during onCreate.
	 */
	class Starter implements Runnable {
		@Override
		public void run() {
			animation.start();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Vibrates for 30 ms each time the system builds the options menu.
		Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(30);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.app_options_menu, menu);
		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {    	
        // A choice this class handles returns true; any other choice falls through to the
        // superclass.
        return applyMenuChoice(item) || super.onOptionsItemSelected(item);
    }
 
    /**
     * Only the About item is handled here; it opens AboutActivity, and every other item returns
     * false.
     */
    private boolean applyMenuChoice( MenuItem item ) {
        switch (item.getItemId()) {
            case R.id.about_menu_item:            	
            	startActivity(new Intent(this, AboutActivity.class));
                return true;
        }        
        return false;
    }

	@Override
	public void onPause() {
		super.onPause();
		playSound(R.raw.chimes);
		// The timer was created in onResume, which always runs before onPause, so it is non-null
		// here; nulling it drops the cancelled instance.
		timer.cancel();
		timer = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a new background loop and a new timer, matching the cancel in
		// onPause.
		playLoop();
		timer = new Timer();
		// The first monkey sound plays 5000 ms after resume, then again every 120000 ms (two
		// minutes), with each delay measured from the previous run.
		timer.schedule(new PlayMonsterSoundTask(), 5000, 120000);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static field no longer holds the closed menu.
		currentActivity = null;
		// Runs AppRater's launch hook with this activity as context as the menu goes away.
		AppRater.app_launched(this);
		System.gc();
		finish();
	}
}
