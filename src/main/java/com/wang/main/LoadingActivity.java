/*
 * Splash screen that shows the enter_app layout and, 2000 ms later, runs LaunchMainTask to open
 * SlideMenu and close itself.
 */
package com.wang.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.wangc.face.R;

public class LoadingActivity extends Activity {

	private static final String TAG = LoadingActivity.class.getSimpleName();
	private final int delayMillis = 2000;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_app);
		// The no-argument Handler binds to the UI thread's looper here, so the task runs on that
		// thread.
		new Handler().postDelayed(new LaunchMainTask(this), delayMillis);
	}
	
}
