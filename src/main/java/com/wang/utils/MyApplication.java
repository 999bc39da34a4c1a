/*
 * Application subclass that stores itself in a static field and installs the crash handler when
 * the process starts.
 */
package com.wang.utils;

import android.app.Application;

import com.wang.crash.CrashHandler;

public class MyApplication extends Application{

	private static MyApplication instance;

	public static MyApplication getInstance(){
		// Before onCreate has run, this returns a newly constructed MyApplication instead of the
		// stored one.
		return instance==null?new MyApplication():instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(MyApplication.this);
	}
}
