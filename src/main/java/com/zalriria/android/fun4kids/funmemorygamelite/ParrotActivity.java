/*
 * Parrot memory game: sets the parrot layout and clears the inherited isRotateMode flag. It makes
 * the container ignore taps, then starts the game with 5 and 2, the App.parrot set and the parrot
 * score and closed-card drawables.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalriria.android.fun4kids.funmemorygamelite.memorygame.MemoryGameActivity;

public class ParrotActivity extends MemoryGameActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parrot);
		isRotateMode = false;
		mLayout = (LinearLayout) findViewById(R.id.container);
		// setOnClickListener marks a view clickable even when given null, so setClickable(false)
		// has to follow it.
		mLayout.setOnClickListener(null);
		mLayout.setClickable(false);
		initializeGame(5,2, App.parrot, R.drawable.parrots_score, R.drawable.parrot_closed, null);
	}

}
