/*
 * Checks the history page: a red picture saved to the phone through the share sheet appears as the
 * first cell, tapping it opens a sheet that offers saving again, a second save appears only after
 * pull-to-refresh, and clearing from the top right empties the list and shows the no-picture
 * layout.
 */
package com.wang.history;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.wang.AppTestCase;
import com.wang.main.SlideMenu;
import com.wang.selfview.RefreshableView;
import com.wangc.face.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Saving to the phone stores the picture in the gallery, which needs native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest extends AppTestCase {

	@Test
	public void savedPicturesListedTapSharesPullReloadsClearEmpties() {
		SlideMenu menu = startAppPastUpdate();
		sharePicture(menu, Color.RED, R.id.save_phone);
		HistoryFragment history = (HistoryFragment) choose(menu, 3);
		GridView grid = (GridView) find(history, R.id.grid_view);
		ImageView cell = (ImageView) grid.getChildAt(0).findViewById(R.id.image_one);
		// Pixel 5,5 holds red, so the cell shows the saved picture itself.
		assertEquals(Color.RED, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(5, 5));

		cell.performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing() && sheet.findViewById(R.id.save_phone) != null);
		sheet.dismiss();

		sharePicture(menu, Color.BLUE, R.id.save_phone);
		// The list still holds one item until the pull, so the page does not reload on its own.
		assertEquals(1, grid.getAdapter().getCount());
		pull((RefreshableView) find(history, R.id.refreshable_view));
		waitFor(() -> grid.getAdapter().getCount() == 2);

		// The top-right action asks to clear the whole history; the positive button confirms it.
		assertEquals(menu.getString(R.string.clear_all_history), askFromTopRight(menu));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		// Runs the main looper's pending work before the emptied page is checked.
		idle(0);
		assertEquals(View.VISIBLE, find(history, R.id.no_picture_layout).getVisibility());
		assertEquals(0, grid.getAdapter().getCount());
	}
}
