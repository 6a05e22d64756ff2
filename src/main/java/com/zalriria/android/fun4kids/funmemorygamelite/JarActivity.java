/*
 * Runs the memory game with App's jar deck, its own layout and two drawables, with rotation mode
 * off, and hands setup to the inherited initializeGame.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalriria.android.fun4kids.funmemorygamelite.memorygame.MemoryGameActivity;

public class JarActivity extends MemoryGameActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jar);
        isRotateMode = false;
        mLayout = (LinearLayout) findViewById(R.id.container);
        // The container is made unclickable, so it takes no taps itself.
        mLayout.setOnClickListener(null);
        mLayout.setClickable(false);
        initializeGame(4,3,App.jar,R.drawable.jar_score,R.drawable.candy_closed,null);
	}
}
