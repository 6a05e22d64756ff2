package com.zalriria.android.fun4kids.funmemorygamelite.memorygame;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Second half of a card flip: once the first view has turned edge-on, shows the second view and
 * turns it the rest of the way back flat, in the same direction as the first half (0 to 90 when
 * isFirstView, else 0 to -90).
 */
public final class SwapViews implements Runnable {
	private final boolean mIsFirstView;
	private final ImageView image1;
	private final ImageView image2;

	public SwapViews(boolean isFirstView, ImageView image1, ImageView image2) {
		mIsFirstView = isFirstView;
		this.image1 = image1;
		this.image2 = image2;
	}

	public void run() {
		// The pivot comes from image2, the view about to turn, measured when the swap runs.
		final float centerX = image2.getWidth() / 2.0f;
		final float centerY = image2.getHeight() / 2.0f;
		// image1 is hidden only now, while it is edge-on, so the swap cannot be seen.
		image1.setVisibility(View.GONE);
		image2.setVisibility(View.VISIBLE);

		// Starting at -90 or 90 means image2 begins edge-on and carries on the first half's turn.
		final Flip3DAnimation rotation = new Flip3DAnimation(mIsFirstView ? -90 : 90, 0, centerX, centerY);
		rotation.setDuration(500);
		// Keeps the flat end pose after the 500 ms instead of snapping back.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		image2.startAnimation(rotation);
	}
}
