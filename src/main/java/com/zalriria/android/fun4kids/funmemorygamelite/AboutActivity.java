package com.zalriria.android.fun4kids.funmemorygamelite;

import android.os.Bundle;

/**
 * About screen, opened from the options menu of the main menu and of the games.
 */
public class AboutActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// StartAndMenuTest reads this layout's root back as the about text view.
		setContentView(R.layout.activity_about);
	}
}
