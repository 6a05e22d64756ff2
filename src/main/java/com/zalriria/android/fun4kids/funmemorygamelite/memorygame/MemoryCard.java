package com.zalriria.android.fun4kids.funmemorygamelite.memorygame;

import android.widget.ImageButton;

/**
 * A turned card: its button and its column x and row y on the board.
 */
public class MemoryCard {
	public ImageButton button;
	public int x;
	public int y;

	/**
	 * Fields are public and mutable; x and y are board column and row, not pixels.
	 */
	public MemoryCard(ImageButton button, int x, int y) {
		this.button = button;
		this.x = x;
		this.y = y;
	}
}
