/*
 * Drives the face-maker page under native graphics: each test starts the app, taps cells in the
 * material grid and the page's buttons, then checks the preview bitmap, the top bar and the values
 * the page writes into SharedState. In the first test the default tab's cell becomes the body, a
 * face tapped on the face tab is composed onto it, a caption redraws it, and the top-right text
 * mirrors the face. The other tests cover the multiply blend, the network banner when the server
 * is down, an answer that arrives for a tab already left, and the button bar hiding when the root
 * shrinks.
 */
package com.wang.face;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.wang.AppTestCase;
import com.wang.bitmap.SharedState;
import com.wang.image.ImageUtils;
import com.wang.main.SlideMenu;
import com.wangc.face.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceFragmentTest extends AppTestCase {

	@Test
	public void bodyAndFaceComposeCaptionedPreviewThatMirrorsAndSends() {
		SlideMenu menu = startApp();
		Fragment page = page(menu);
		ImageView preview = (ImageView) find(page, R.id.preview_image);
		// Sending before any cell is tapped gives the empty-preview toast instead of the share
		// dialog.
		find(page, R.id.send_button).performClick();
		assertEquals(menu.getString(R.string.previewImage_null), ShadowToast.getTextOfLatestToast());

		tapCell(menu, page, 0);
		// The body preview is kept as the reference for the size and difference checks after the
		// face is added.
		Bitmap body = shown(preview);
		find(page, R.id.face_button).performClick();
		// On the face tab the top-right text becomes the mirror action, which is used further
		// down.
		assertEquals(menu.getString(R.string.fece_image_symmetry_y), SlideMenu.rightText.getText().toString());
		tapCell(menu, page, 0);
		Bitmap composed = shown(preview);
		// The composed picture keeps the body's width and height while its pixels differ, so the
		// face is drawn onto the body.
		assertEquals(body.getWidth(), composed.getWidth());
		assertEquals(body.getHeight(), composed.getHeight());
		assertFalse(composed.sameAs(body));

		find(page, R.id.word_button).performClick();
		assertEquals(View.VISIBLE, find(page, R.id.word_layout).getVisibility());
		EditText word = (EditText) find(page, R.id.word);
		// The word box opens with the default caption, which holds a real newline between its two
		// lines.
		assertEquals("Me when\nit builds", word.getText().toString());
		word.setText("Hi");
		// Confirming stores the typed word in SharedState and redraws the preview, so it no longer
		// equals the uncaptioned composition.
		find(page, R.id.input).performClick();
		assertEquals("Hi", SharedState.getWord());
		assertFalse(shown(preview).sameAs(composed));
		find(page, R.id.reset).performClick();
		assertEquals("", word.getText().toString());

		find(page, R.id.face_button).performClick();
		// The face is taken before mirroring so the result can be compared with ImageUtils.mirror
		// of that same bitmap.
		Bitmap face = SharedState.getFaceBitmap();
		Bitmap captioned = shown(preview);
		menu.findViewById(R.id.right_bt_text).performClick();
		assertTrue(SharedState.getFaceBitmap().sameAs(ImageUtils.mirror(face)));
		// Mirroring the face also redraws the preview.
		assertFalse(shown(preview).sameAs(captioned));

		find(page, R.id.send_button).performClick();
		// Once a preview exists, send opens a dialog instead of the toast.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bodyThatMultipliesComposesWithEscapedCaption() {
		SlideMenu menu = startApp();
		Fragment page = page(menu);
		// The face is picked before the body here, and body cell 1 is the one after which the
		// multiply flag is set.
		find(page, R.id.face_button).performClick();
		tapCell(menu, page, 0);
		find(page, R.id.body_button).performClick();
		tapCell(menu, page, 1);
		assertTrue(SharedState.isMultiply());
		// The expected picture is built from every value in SharedState, so the preview must match
		// the escaped compose exactly.
		Bitmap expected = ImageUtils.composeWordEscaped(SharedState.getFaceBitmap(), SharedState.getBodyBitmap(),
				SharedState.getFaceX(), SharedState.getFaceY(), SharedState.getFaceScale(), SharedState.getWord(),
				SharedState.getWordX(), SharedState.getWordY(), SharedState.getWordSize(), SharedState.getWordColor());
		assertTrue(shown((ImageView) find(page, R.id.preview_image)).sameAs(expected));
	}

	@Test
	public void faceTabShowsNetworkBannerWithoutServerAndHidesItOnceFacesLoad() {
		SlideMenu menu = startApp();
		Fragment page = page(menu);
		GridView grid = (GridView) find(page, R.id.material_area_linear);
		View banner = find(page, R.id.network_bad);
		// The default tab's first load must finish first, so the later failure belongs to the face
		// tab alone.
		waitFor(() -> grid.getAdapter() != null);
		serverUp(false);
		find(page, R.id.face_button).performClick();
		waitFor(() -> banner.getVisibility() == View.VISIBLE);
		serverUp(true);
		// Pressing the face button again retries the load, now against a running server.
		find(page, R.id.face_button).performClick();
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(View.GONE, banner.getVisibility());
		// The server lists two faces.
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void lateAnswerForTheTabLeftBehindIsDropped() {
		SlideMenu menu = startApp();
		FaceFragment page = (FaceFragment) page(menu);
		GridView grid = (GridView) find(page, R.id.material_area_linear);
		// Both tabs have loaded before the two answers are replayed directly on the test thread.
		waitFor(() -> grid.getAdapter() != null);
		find(page, R.id.face_button).performClick();
		waitFor(() -> grid.getAdapter() != null);
		new QueryRunnable(page, "faceImage").run();
		new QueryRunnable(page, "bodyImage").run(); // the body tab's answer comes after the face tab's
		// Lets the main looper handle whatever the two runs queued before the grid is read.
		idle(0);
		ImageAdapter shown = (ImageAdapter) grid.getAdapter();
		// The grid still holds the face tab's adapter, so the body answer that came last was
		// ignored.
		assertEquals("face_image_url", shown.key);
		assertEquals(2, shown.getCount());
	}

	@Test
	public void keyboardShownHidesButtonBarAndHiddenShowsIt() {
		SlideMenu menu = startApp();
		Fragment page = page(menu);
		View root = find(page, R.id.root_layout);
		View bar = find(page, R.id.all_layout);
		// Layout runs first so getHeight returns the real height that the next line subtracts 300
		// px from.
		frames(menu, 50);
		root.getLayoutParams().height = root.getHeight() - 300;
		root.requestLayout();
		frames(menu, 50);
		// A root 300 px shorter than its laid-out height is read by the page as the keyboard being
		// shown, and the bar is hidden.
		assertEquals(View.GONE, bar.getVisibility());
		// Giving the root its full height back makes the bar visible again.
		root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		root.requestLayout();
		frames(menu, 50);
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	private static Fragment page(SlideMenu menu) {
		return menu.getSupportFragmentManager().findFragmentById(R.id.content_layout);
	}

	/** Waits for the grid's items, lays them out and taps the cell's image. */
	private static void tapCell(SlideMenu menu, Fragment page, int position) {
		GridView grid = (GridView) find(page, R.id.material_area_linear);
		waitFor(() -> grid.getAdapter() != null);
		// Layout frames give the grid its child views; getChildAt uses child indexes, which match
		// adapter positions only while the grid is at its top.
		frames(menu, 50);
		grid.getChildAt(position).findViewById(R.id.image_one).performClick();
	}

	private static Bitmap shown(ImageView image) {
		// The preview must hold a BitmapDrawable; any other drawable throws ClassCastException
		// here.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}
}
