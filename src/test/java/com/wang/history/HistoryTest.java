package com.wang.history;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.AppTestCase;
import com.wang.dialog.ShareDialog;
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
		savePicture(menu, Color.RED);
		HistoryFragment history = (HistoryFragment) choose(menu, 3);
		GridView grid = (GridView) find(history, R.id.grid_view);
		ImageView cell = (ImageView) grid.getChildAt(0).findViewById(R.id.image_one);
		assertEquals(Color.RED, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(5, 5));

		cell.performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing() && sheet.findViewById(R.id.save_phone) != null);
		sheet.dismiss();

		savePicture(menu, Color.BLUE);
		assertEquals(1, grid.getAdapter().getCount());
		pull((RefreshableView) find(history, R.id.refreshable_view));
		waitFor(() -> grid.getAdapter().getCount() == 2);

		menu.findViewById(R.id.right_bt_text).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(menu.getString(R.string.clear_all_history), ((TextView) ask.findViewById(R.id.dialog_msg)).getText().toString());
		ask.findViewById(R.id.positive_button).performClick();
		idle(0);
		assertEquals(View.VISIBLE, find(history, R.id.no_picture_layout).getVisibility());
	}

	private static void savePicture(SlideMenu menu, int color) {
		Bitmap picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		new ShareDialog(menu, picture, null).show();
		ShadowDialog.getLatestDialog().findViewById(R.id.save_phone).performClick();
	}
}
