/*
 * Gives subclasses short sound playback and flip effects on image buttons. Sounds run on three
 * players owned by each instance: mp for single sounds, mp2 for the second half of a chained pair,
 * and mpLoop for a looping track; each request resets its player first. A button changes face
 * either through a 3D turn whose listener swaps the image when the turn ends, or at once, with
 * visibility changes posted to the view. Playback errors reset mp and mp2, and onDestroy releases
 * all three players.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.zalriria.android.fun4kids.funmemorygamelite.memorygame.Flip3DAnimation;
import com.zalriria.android.fun4kids.funmemorygamelite.memorygame.SwapViews;

import java.io.IOException;

public class BaseActivity extends Activity {
	private final MediaPlayer mp = new MediaPlayer();
	private final MediaPlayer mp2 = new MediaPlayer();
	private final MediaPlayer mpLoop = new MediaPlayer();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        initPlayers();
	}
	
	public synchronized void playSound(int resId) {
        playSound(resId, null);
    }
	
	public synchronized void playSoundInLoop(int resId) {
        playSound(mpLoop, resId, null);
    }
	
	public synchronized void playSound2(int resId) {
        playSound2(resId, null);
    }
	
	/**
	 * Plays resId on mp and then resId2 on mp2 when the first ends; a later request on mp replaces
	 * the listener, so the pending second sound is dropped.
	 */
	public synchronized void playSound(int resId,final int resId2) {
        playSound(resId, resId2, null);
    }


	public void playSound(final int resId, OnCompletionListener completionListener) {
		playSound(mp, resId, completionListener);
	}
	
	protected void playSound2(final int resId,OnCompletionListener completionListener) {
		playSound(mp2, resId, completionListener);
	}
	
	/**
	 * Every call resets the player first, so a new sound cuts off the one still playing on the
	 * same player. The reset also clears looping, so mpLoop is set to loop again.
	 */
	private void playSound(MediaPlayer mPlayer,int resId, OnCompletionListener completionListener) {
		final AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
        try {
		    mPlayer.reset();
		    mPlayer.setLooping(mPlayer == mpLoop);
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mPlayer.prepare();
            mPlayer.start();
            // The listener is set on every call, even to null, which drops any listener an earlier
            // chained call left on this player.
            mPlayer.setOnCompletionListener(completionListener);
        } catch (final IllegalArgumentException e) {
        	onPlayerException(e);
        } catch (final IllegalStateException e) {
        	onPlayerException(e);
        } catch (final IOException e) {
        	onPlayerException(e);
        } 
    }
	
	public void playSound(final int resId, final int resId2, final OnCompletionListener completionListener) {
		this.playSound(resId, new OnCompletionListener() {
	               @Override
	               public void onCompletion(MediaPlayer mp) {
	            	   BaseActivity.this.playSound2(resId2,completionListener);
	               }	
		});
    }
	
	private void initPlayers() {
        mp.reset();
        mp2.reset();
        mpLoop.reset();
        mpLoop.setLooping(true);
    }
	
	/**
	 * On any playback error, mp and mp2 are only stopped and reset, not released, so they stay
	 * usable; mpLoop is left as it is.
	 */
	private void onPlayerException(final Throwable t) {
        releasePlayers();
	}

    private void releasePlayers() {
    	releasePlayer(mp);
    	releasePlayer(mp2);
    }
    
    private void releasePlayer(MediaPlayer mPlayer) {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
            	mPlayer.stop();
            }
            mPlayer.reset();
        }
    }
	
	/**
	 * Turns the button from start to end degrees over animTime ms; fillAfter holds the last frame,
	 * and DisplayImage swaps in imgRes once the turn ends. Width and height are read now, so for a
	 * button not yet laid out the centre values are 0.
	 */
	protected void applyRotation(boolean auto_changed, int visibility,  final ImageButton image, int imgRes, float start, float end, long animTime) {
		// Find the center of image
		final float centerX = image.getWidth() / 2.0f;
		final float centerY = image.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Flip3DAnimation rotation =  new Flip3DAnimation(start, end, centerX, centerY);
		rotation.setDuration(animTime);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayImage(auto_changed, visibility, image,imgRes));

		image.startAnimation(rotation);
	}
	
	protected void applyNone(boolean auto_changed, int visibility,  final ImageButton image, int imgRes) {
		image.setImageResource(imgRes);
		image.post(new UpdateView(visibility, image));
	}
	
	/**
	 * auto_changed picks the direction: true turns 0 to 90 degrees, false 0 to -90, each over 500
	 * ms.
	 */
	public void rotateButton(boolean auto_changed, ImageButton button,int resId,int visibility) {
		if(auto_changed) {
			applyRotation(auto_changed,visibility,button,resId,  0, 90, 500);
		}else {
			applyRotation(auto_changed,visibility,button,resId, 0, -90, 500);
		}
	}
	
	
	/**
	 * INVISIBLE hides the button through a posted update and leaves the image as it is; any other
	 * visibility swaps the image at once with no animation and posts the new visibility.
	 */
	public void changeButton(boolean auto_changed, ImageButton button, int resId, int visibility) {
		if(visibility == View.INVISIBLE) {
			button.post(new UpdateView(View.INVISIBLE, button));						
		} else if(auto_changed) {
			applyNone(auto_changed,visibility,button,resId);
		}else {	
			applyNone(auto_changed,visibility,button,resId);
		}
	}
	
	
	/**
	 * A separate listener is created for each turn, so each one keeps its own button, image and
	 * target visibility.
	 */
	public final class DisplayImage implements Animation.AnimationListener {
		private boolean mCurrentView;
		ImageButton image;
		int imgRes;
		int visibility;
		public DisplayImage(boolean currentView,int visibility, ImageButton image, int imgRes) {
			mCurrentView = currentView;
			this.image = image;
			this.imgRes = imgRes;
			this.visibility = visibility;
		}

		public void onAnimationStart(Animation animation) {
		}

		/**
		 * The new image is set only after the turn ends. INVISIBLE then hides the button, while
		 * any other value hands off to SwapViews with the same button passed as both views.
		 */
		public void onAnimationEnd(Animation animation) {
			image.setImageResource(imgRes);
			if(visibility == View.INVISIBLE) {
				image.post(new UpdateView(visibility, image));
			} else {
				image.post(new SwapViews(mCurrentView, image, image));
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * Runnable that sets a fixed visibility; it is posted to the view, so the change runs on the
	 * UI thread after work already queued.
	 */
	public final class UpdateView implements Runnable {
		private int mVisibility;
		View image;
		public UpdateView(int visibility, View image) {
			mVisibility = visibility;
			this.image = image;
		}

		public void run() {
			image.setVisibility(mVisibility);
		}
	}
	
	@Override
    public void onDestroy() {
         super.onDestroy();
         // The players go with the screen; a sound still playing on mp or mp2 ends first.
         releaseWhenDone(mp);
         releaseWhenDone(mp2);
         // mpLoop is released at once, even if a track is still looping.
         mpLoop.release();
         System.gc();
    }

	/**
	 * Releases the player now, or when the sound that it is still playing ends.
	 */
	protected void releaseWhenDone(MediaPlayer mPlayer) {
		// Replacing the completion listener here drops any chained second sound still pending on
		// mp.
		if (mPlayer.isPlaying()) {
			mPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
		} else {
			mPlayer.release();
		}
	}
}
