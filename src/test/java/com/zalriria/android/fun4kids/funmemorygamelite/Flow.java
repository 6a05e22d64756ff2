package com.zalriria.android.fun4kids.funmemorygamelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helper: joins the screens as Android does, from the launcher on, and hears which sounds the
 * app hands its players (each one 300 ms long).
 */
final class Flow {
	/**
	 * Shared by all tests. hearSounds clears it, so each test's setUp calls hearSounds first.
	 */
	static final List<DataSource> heard = new ArrayList<>();

	static void hearSounds() {
		heard.clear();
		// File-descriptor sources are told apart by offset only, so a raw resource equals the
		// source heard() builds for it.
		DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			heard.add(source);
			// Every player is 300 ms long and is prepared with no delay.
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
	}

	static boolean heard(int rawId) {
		Context context = RuntimeEnvironment.getApplication();
		try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawId)) {
			// A raw sound counts as heard whether it was handed over by file descriptor or by
			// android.resource URI.
			return heard.contains(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()))
					|| heard.contains(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + rawId));
		} catch (IOException e) {
			// An unreadable resource fails the test instead of reading as not heard.
			throw new AssertionError(e);
		}
	}

	static void idle(long millis) {
		// Moves only the main looper's clock; Timer threads run on real time and are not advanced.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the launcher activity, as the launcher's intent resolves it. */
	static Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		return build(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
	}

	/** Starts the launcher activity and lets the splash hand over to the main menu. */
	static ActivityController<MenuActivity> startToMenu() {
		Activity splash = launch();
		// 2000 ms is the splash delay. StartAndMenuTest checks that 1900 ms is not enough.
		idle(2000);
		return next(splash);
	}

	/** Builds and sets up the activity that from started last, resolved through the manifest. */
	static <T extends Activity> ActivityController<T> next(Activity from) {
		// Each call takes the started intent off the queue, so a second call on the same activity
		// gets the one after it.
		return Flow.<T>build(shadowOf(from).getNextStartedActivity()).setup();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> build(Intent intent) {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving through the package manager checks the manifest entry, not just the class.
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(name), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
