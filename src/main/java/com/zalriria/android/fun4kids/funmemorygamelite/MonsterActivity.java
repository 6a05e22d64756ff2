/*
 * Monster memory game: sets the monster layout, makes its container ignore taps, and starts the
 * inherited game with 4 and 3, the App.monster set and the monster score and closed-card
 * drawables.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalriria.android.fun4kids.funmemorygamelite.memorygame.MemoryGameActivity;

public class MonsterActivity extends MemoryGameActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monster);
		mLayout = (LinearLayout) findViewById(R.id.container);
		// setOnClickListener marks a view clickable even when given null, so setClickable(false)
		// must come after it.
		mLayout.setOnClickListener(null);
		mLayout.setClickable(false);
		initializeGame(4,3, App.monster, R.drawable.monster_score, R.drawable.monster_closed, null);
	}


}
