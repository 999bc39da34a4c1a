/*
 * Checks startup: the default uncaught-exception handler is the CrashHandler instance, the
 * launcher opens on the face page, and its grid fills with the server's two bodies.
 */
package com.wang.main;

import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.wang.AppTestCase;
import com.wang.crash.CrashHandler;
import com.wang.face.FaceFragment;
import com.wangc.face.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

	@Test
	public void launcherOpensFaceMakerWithServerBodies() {
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		SlideMenu menu = startApp();
		Fragment shown = menu.getSupportFragmentManager().findFragmentById(R.id.content_layout);
		assertTrue(shown instanceof FaceFragment);
		GridView grid = (GridView) find(shown, R.id.material_area_linear);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
	}
}
