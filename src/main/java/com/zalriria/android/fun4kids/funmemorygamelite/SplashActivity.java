/*
 * Shows the splash layout with a progress indicator, then after SPLASH_TIME milliseconds starts
 * the main screen through an action string and closes itself. The delayed task is posted in
 * onCreate and removed in onDestroy.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashActivity extends BaseActivity {
	private static final int SPLASH_TIME = 2000;
	private final Handler handler = new Handler();
	/**
	 * Appended to the package name to form the intent action, so the action is the package name
	 * followed by ".action.ACTION_MAIN".
	 */
	private static final String MAIN_ACTIVITY = ".action.ACTION_MAIN";

	@Override
	public void onCreate(Bundle savedStateInstance) {
		// スーパークラスのメソッドを呼ぶ
		super.onCreate(savedStateInstance);
		// ActionBar上にProgressBarを表示する
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// レイアウトを設定する
		setContentView(R.layout.activity_splash);
		// Handlerを使用して処理を遅らせる
		handler.postDelayed(new Runnable() {
			public void run() {
				// インデターミネイト動作の設定
				setProgressBarIndeterminateVisibility(false);

				// Intentのインスタンス生成
				Intent intent = new Intent(getPackageName() + MAIN_ACTIVITY);
				// Intentを使ってアクティビティ起動
				startActivity(intent);
				// このアクティビティを終了する
				finish();
			}
			// SPLASH_TIME後に実行する
		}, SPLASH_TIME);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the splash before its time is up cancels the main screen's start.
		handler.removeCallbacksAndMessages(null);
	}

}
