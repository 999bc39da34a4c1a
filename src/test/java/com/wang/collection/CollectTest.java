/*
 * One test walks the collection page from start to end. Two one-colour pictures are collected
 * through the share sheet, and drawer item 4 opens the page that lists them. A long press enters
 * choice mode, and taps on a mark add or remove items from the selection. Confirming the top-right
 * question deletes the chosen item. Tapping the picture that is left opens the sheet, whose save
 * writes it for the gallery. A last delete empties the page.
 */
package com.wang.collection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.wang.AppTestCase;
import com.wang.main.SlideMenu;
import com.wangc.face.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saving to the phone stores the picture in the gallery, which needs native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectTest extends AppTestCase {

	@Test
	public void collectedListedChosenDeletedTapShares() throws Exception {
		SlideMenu menu = startAppPastUpdate();
		sharePicture(menu, Color.RED, R.id.save_collect);
		sharePicture(menu, Color.BLUE, R.id.save_collect);
		CollectFragment page = (CollectFragment) choose(menu, 4);
		GridView grid = (GridView) find(page, R.id.grid_view);
		assertEquals(2, grid.getAdapter().getCount());

		// Before choice mode, the top-right text asks the choice_collect_tip question, and
		// confirming it keeps both items.
		assertEquals(menu.getString(R.string.choice_collect_tip), askFromTopRight(menu));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		assertEquals(2, grid.getAdapter().getCount());

		// The long press enters choice mode and also selects item 0, as the count of 2 after the
		// next tap shows.
		cell(grid, 0, R.id.image_one).performLongClick();
		frames(menu, 50);
		assertEquals(View.VISIBLE, cell(grid, 1, R.id.choice_image).getVisibility());
		// Position 1 is rebuilt in the cell that getView made for the chosen position 0. Its mark
		// must switch to image_not_choice and not keep the chosen look.
		View reused = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid); // a chosen item's cell
		Bitmap mark = ((BitmapDrawable) ((ImageView) reused.findViewById(R.id.choice_image)).getDrawable()).getBitmap();
		assertTrue(mark.sameAs(((BitmapDrawable) menu.getDrawable(R.drawable.image_not_choice)).getBitmap()));
		cell(grid, 1, R.id.choice_image).performClick();
		// Each tap on the mark switches item 1: the first tap takes the selection from 1 to 2, the
		// second brings it back to 1.
		assertEquals(2, PictureAdapter.selectedIds.size());
		cell(grid, 1, R.id.choice_image).performClick();
		assertEquals(1, PictureAdapter.selectedIds.size());

		// With a selection made, the question becomes clear_choice_collect, and confirming it
		// deletes the one selected item.
		assertEquals(menu.getString(R.string.clear_choice_collect), askFromTopRight(menu));
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		frames(menu, 50);
		assertEquals(1, grid.getAdapter().getCount());

		cell(grid, 0, R.id.image_one).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.save_phone).performClick();
		List<Intent> scans = shadowOf(app()).getBroadcastIntents(); // the gallery's scan of the saved file
		// The last broadcast is the gallery scan of the file just saved; its path is read and
		// decoded to check the remaining picture is the blue one.
		byte[] png = Files.readAllBytes(Paths.get(scans.get(scans.size() - 1).getData().getPath()));
		assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5));

		cell(grid, 0, R.id.image_one).performLongClick();
		// Here the question's text is not checked; confirming it deletes the last item, so the
		// empty-page layout shows and the grid has no children.
		askFromTopRight(menu);
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
		frames(menu, 50);
		assertEquals(View.VISIBLE, find(page, R.id.no_picture_layout).getVisibility());
		assertEquals(0, grid.getChildCount());
	}

	private static View cell(GridView grid, int position, int id) {
		// The position is used as a child index. This matches the adapter position only while the
		// first visible item is position 0, as it is with two items.
		return grid.getChildAt(position).findViewById(id);
	}
}
