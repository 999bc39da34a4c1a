/*
 * Checks the picture page: a three-entry list, cell images loaded by ImageLoader into
 * TransitionDrawables, taps opening the share dialog with what the cell shows, the no-picture
 * layout and refresh button, pull-to-refresh, search, deferring uncached loads while scrolling,
 * and entries without their URL in all three grids. ImageLoader's static cache and pendingUrls are
 * read by reflection. PictureFragment.isScrolling is static, so stopScrolling clears it after each
 * test. The menu and grid fields carry the activity and the current picture grid between helpers.
 */
package com.wang.picture;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.wang.AppTestCase;
import com.wang.image.ImageLoader;
import com.wang.main.SlideMenu;
import com.wang.selfview.RefreshableView;
import com.wang.stub.StubServer;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureFragmentTest extends AppTestCase {
	/**
	 * Set by a test that has to start the app itself, or by open() when still null.
	 */
	private SlideMenu menu;
	private GridView grid;

	@After
	public void stopScrolling() {
		// A test that fails while scrolling would otherwise leave later tests with deferred loads.
		PictureFragment.isScrolling = false;
	}

	@Test
	public void listLoadsCellImagesAndTapSharesThatPicture() throws Exception {
		open();
		waitFor(() -> grid.getAdapter() != null);
		// The server lists three pictures.
		assertEquals(3, grid.getAdapter().getCount());
		frames(menu, 50);
		waitFor(() -> loaded(0) && loaded(1) && loaded(2));
		// Layer 1 of the cell's TransitionDrawable holds the loaded picture; it must equal
		// picture2.png decoded from disk.
		Bitmap shown = ((BitmapDrawable) ((TransitionDrawable) image(1).getDrawable()).getDrawable(1)).getBitmap();
		assertTrue(shown.sameAs(decode(new File("stubs/server/data/files/picture2.png"))));

		image(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.share_all).performClick();
		// Sharing writes the shown bitmap to qqSharePath, which decodes back to the same pixels.
		assertTrue(decode(new File(AppUtils.qqSharePath)).sameAs(shown));
	}

	@Test
	public void tapOnAPictureStillLoadingOrFailedSharesWhatTheCellShows() throws Exception {
		((LruCache<?, ?>) imageLoaderField("cache")).evictAll();
		menu = startApp();
		// A server that serves the list but none of its picture files (404).
		StubServer noFiles = startServerWith("pictures.json", Files.readString(Paths.get("stubs/server/data/pictures.json")));
		open();
		waitFor(() -> grid.getAdapter() != null);
		frames(menu, 50);
		// Cell 0 is tapped while its picture is still loading, and the dialog still opens.
		image(0).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		Map<?, ?> waiting = (Map<?, ?>) imageLoaderField("pendingUrls");
		// Once cell 1 has left pendingUrls its failed load is over, so it keeps defaultBitmap,
		// which is then what gets shared.
		waitFor(() -> !waiting.containsKey(image(1)));
		image(1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_all).performClick();
		assertTrue(decode(new File(AppUtils.qqSharePath)).sameAs(PictureAdapter.defaultBitmap));
		noFiles.stop();
	}

	@Test
	public void failureShowsNoPictureUntilSpinningRefreshButtonReloads() {
		menu = startApp();
		serverUp(false);
		Fragment page = open();
		View none = find(page, R.id.no_picture_layout);
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		serverUp(true);
		View refresh = find(page, R.id.refresh_btn);
		refresh.performClick();
		// The refresh button spins while the reload runs; the animation is cleared when the list
		// arrives.
		assertNotNull(refresh.getAnimation());
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, none.getVisibility());
		assertNull(refresh.getAnimation());
	}

	@Test
	public void pullToRefreshReloadsTheList() {
		Fragment page = open();
		waitFor(() -> grid.getAdapter() != null);
		frames(menu, 50);
		Object first = grid.getAdapter();
		RefreshableView view = (RefreshableView) find(page, R.id.refreshable_view);
		pull(view);
		// A new adapter object and the DONE status together show that the pull finished a reload.
		waitFor(() -> grid.getAdapter() != first && view.status == RefreshableView.DONE);
		serverUp(false);
		pull(view);
		View none = find(page, R.id.no_picture_layout);
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		assertEquals(RefreshableView.DONE, view.status); // a failed reload ends the refresh too
		// Detaching the header's GIF ends its decode thread.
		((ViewGroup) view.getChildAt(0)).removeAllViews();
	}

	@Test
	public void searchShowsOnlyMatchingPictures() {
		open();
		waitFor(() -> grid.getAdapter() != null);
		// Two of the three entries match this keyword.
		search("猫");
		waitFor(() -> grid.getAdapter().getCount() == 2);
		// A keyword that matches nothing shows the no-picture layout.
		search("fish");
		View none = menu.findViewById(R.id.no_picture_layout);
		waitFor(() -> none.getVisibility() == View.VISIBLE);
	}

	@Test
	public void whileScrollingUncachedCellsWaitUntilScrollingStops() throws Exception {
		((LruCache<?, ?>) imageLoaderField("cache")).evictAll();
		// After the cache is emptied, picture1 is fetched ahead so that cell 0 is the only cell
		// with its picture cached while scrolling.
		ImageLoader.loadImage("http://pictures.example/files/picture1.png", null, null, null);
		PictureFragment.isScrolling = true;
		open();
		waitFor(() -> grid.getAdapter() != null);
		frames(menu, 50);
		idle(300);
		assertTrue(loaded(0));
		// Cells 1 and 2 hold no TransitionDrawable yet because uncached loads wait while
		// scrolling.
		assertFalse(image(1).getDrawable() instanceof TransitionDrawable);
		assertFalse(image(2).getDrawable() instanceof TransitionDrawable);

		// Dragging a cell up scrolls by touch; lifting the finger stops the scroll.
		touch(grid, MotionEvent.ACTION_DOWN, 80);
		// The touch moves from y 80 to 40 to 0, an upward drag of 80 px.
		touch(grid, MotionEvent.ACTION_MOVE, 40);
		touch(grid, MotionEvent.ACTION_MOVE, 0);
		touch(grid, MotionEvent.ACTION_UP, 0);
		// Lifting the finger clears isScrolling, and the waiting cells then load.
		assertFalse(PictureFragment.isScrolling);
		waitFor(() -> loaded(1) && loaded(2));
		image(2).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The tapped cell, reused while scrolling for a picture not cached, is tapped again.
		((LruCache<?, ?>) imageLoaderField("cache")).evictAll();
		PictureFragment.isScrolling = true;
		// Passing child 2 as the reusable view rebinds that view to position 0 while scrolling,
		// with nothing cached.
		grid.getAdapter().getView(0, grid.getChildAt(2), grid);
		Dialog opened = ShadowDialog.getLatestDialog();
		image(2).performClick();
		assertSame(opened, ShadowDialog.getLatestDialog()); // like a fresh waiting cell, it does nothing
	}

	@Test
	public void entryWithoutItsUrlLeavesBodyGifAndPictureGridsEmpty() throws Exception {
		// Bodies hold one entry with its URL and one without, GIFs one empty entry, and pictures
		// one entry with words but no URL.
		StubServer lacking = startServerWith("bodies.json", "[{\"body_image_url\": \"http://material.example/files/body1.png\"}, {}]",
				"gifs.json", "[{}]", "pictures.json", "[{\"words\": \"cat\"}]");
		menu = startApp();
		// Each grid gets an adapter yet lays out no cell, even the body grid with one complete
		// entry.
		assertEmpty((GridView) find(menu.getSupportFragmentManager().findFragmentById(R.id.content_layout), R.id.material_area_linear));
		assertEmpty((GridView) find(choose(menu, 2), R.id.material_area_linear));
		open();
		assertEmpty(grid);
		lacking.stop();
	}

	private Fragment open() {
		// A test that had to start the app before its server keeps that activity.
		if (menu == null) {
			menu = startApp();
		}
		// Drawer index 1 is the picture page.
		Fragment page = choose(menu, 1);
		grid = (GridView) find(page, R.id.grid_view);
		return page;
	}

	private void assertEmpty(GridView grid) {
		waitFor(() -> grid.getAdapter() != null);
		frames(menu, 50);
		assertEquals(0, grid.getChildCount());
	}

	private void search(String keyword) {
		menu.findViewById(R.id.right_bt_text).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.search_edit)).setText(keyword);
		dialog.findViewById(R.id.search_btn).performClick();
		// Searching closes the dialog.
		assertFalse(dialog.isShowing());
	}

	private ImageView image(int position) {
		// Child index equals adapter position only while the grid is scrolled to its top.
		return (ImageView) grid.getChildAt(position).findViewById(R.id.image_one);
	}

	/** Whether the cell shows a loaded picture: a TransitionDrawable with the picture, not the placeholder, as layer 1. */
	private boolean loaded(int position) {
		return image(position).getDrawable() instanceof TransitionDrawable
				&& ((BitmapDrawable) ((TransitionDrawable) image(position).getDrawable()).getDrawable(1)).getBitmap() != PictureAdapter.defaultBitmap;
	}

	private static Object imageLoaderField(String name) throws Exception {
		Field field = ImageLoader.class.getDeclaredField(name);
		// The field is private, so access is opened first; get(null) reads it as a static.
		field.setAccessible(true);
		return field.get(null);
	}

	private static Bitmap decode(File file) throws Exception {
		byte[] bytes = Files.readAllBytes(file.toPath());
		// decodeByteArray gives null for bytes that are not an image, which makes the later sameAs
		// call throw.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
