/*
 * Checks the back key on the main activity: two presses within two seconds exit the process, a
 * slower second press only warns again, and back in the collection page's choice mode leaves that
 * mode without a toast or finishing.
 */
package com.wang.main;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.wang.AppTestCase;
import com.wang.collection.PictureAdapter;
import com.wang.utils.DataBaseHelper;
import com.wangc.face.R;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class BackKeyTest extends AppTestCase {

	@Test
	public void secondBackWithinTwoSecondsExits() {
		SlideMenu menu = startApp();
		SecurityManager previous = System.getSecurityManager();
		// This security manager turns System.exit into a SecurityException whose message holds the
		// status, so the JVM stays up; checkPermission allows everything else, and the finally
		// block restores the previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back(menu);
			assertEquals(menu.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
			// a press after more than 2 s (the app reads the wall clock) only warns again
			idle(2100);
			back(menu);
			assertEquals(2, ShadowToast.shownToastCount());
			assertFalse(menu.isFinishing());
			// The third press comes right after the second, so it reaches exit with status 0.
			assertEquals("exit 0", assertThrows(SecurityException.class, () -> back(menu)).getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// The activity is marked finishing even though the exit call was blocked.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backInCollectionChoiceModeLeavesIt() {
		SlideMenu menu = startApp();
		DataBaseHelper db = new DataBaseHelper(menu);
		db.initDatabase();
		// One collected 4x4 bitmap gives the collection page a cell to long-press.
		db.saveCollect(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		GridView grid = (GridView) find(choose(menu, 4), R.id.grid_view);
		// A long press on the cell enters choice mode, which shows the cell's choice mark after
		// layout.
		grid.getChildAt(0).findViewById(R.id.image_one).performLongClick();
		frames(menu, 100);
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.choice_image).getVisibility());
		// The toast count is saved so the test can show that back adds no toast in choice mode.
		int toasts = ShadowToast.shownToastCount();

		back(menu);
		frames(menu, 100);
		// The choice mode flag is a static on PictureAdapter, so this reads the same state the
		// grid uses.
		assertFalse(PictureAdapter.choiceMode);
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.choice_image).getVisibility());
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(menu.isFinishing());
	}

	private static void back(SlideMenu menu) {
		// Only a down event is sent; no matching up event follows.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
