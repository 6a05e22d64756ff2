package com.zalriria.android.fun4kids.funmemorygamelite.memorygame;

/**
 * A card face drawable and the sound played when its pair is found.
 */
public class Card {
	private final int imageId;
	private final int soundId;

	/**
	 * Both values are resource ids, kept as given without checks.
	 */
	public Card(int imageId, int soundId) {
		this.imageId = imageId;
		this.soundId = soundId;
	}

	public int getImageId() {
		return imageId;
	}

	public int getSoundId() {
		return soundId;
	}
}
