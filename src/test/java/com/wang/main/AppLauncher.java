/*
 * Boots a stub server, routes the app's HTTP through it, launches the manifest's launcher
 * activity, lets the splash time pass, then builds the activity it started and prints how many
 * body items the face grid received.
 */
package com.wang.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.wang.stub.StubServer;
import com.wangc.face.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, under Robolectric (its host here), with the stand-in
 * servers running: the application, then the manifest's launcher activity, past its splash. Not a
 * test; README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(0);
		// HttpURLConnection sends plain http requests for any host through this proxy, so the
		// app's example hosts reach the local stub server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));

		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launch intent, so the run follows whichever activity
		// the manifest declares.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();
		System.out.println("Started " + app.getClass().getName() + ", then " + launcher.getSimpleName());

		// Two seconds of main-looper time let the splash start its next activity; Robolectric
		// records that intent instead of starting it, so it is built by hand next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(app).getNextStartedActivity();
		SlideMenu menu = Robolectric.buildActivity(SlideMenu.class, next).setup().get();
		Fragment shown = menu.getSupportFragmentManager().findFragmentById(R.id.content_layout);
		GridView grid = (GridView) shown.getView().findViewById(R.id.material_area_linear);
		// Polls up to 100 times every 100 ms, about 10 s; idle() runs the main looper's queued
		// tasks so the load's result can reach the grid.
		for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Showing " + menu.getClass().getSimpleName() + " with " + shown.getClass().getSimpleName()
				+ ", " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount()) + " body items from the server");
		server.stop();
	}
}
