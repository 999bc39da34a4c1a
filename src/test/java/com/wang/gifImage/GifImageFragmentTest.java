/*
 * Checks the GIF page: the list from the server, a tapped cell downloading its GIF into the static
 * GifAdapter.gifBytes, the share dialog writing those bytes to the share path, and the network
 * banner when the lists are empty or the server is down. Because gifBytes is static, clear()
 * empties it after each test and stops the extra server if a test started one.
 */
package com.wang.gifImage;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.wang.AppTestCase;
import com.wang.main.SlideMenu;
import com.wang.stub.StubServer;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifImageFragmentTest extends AppTestCase {
	private StubServer emptyServer;

	@After
	public void clear() {
		// Without this, bytes from one test would still be there for the next test's assertions.
		GifAdapter.gifBytes = null;
		if (emptyServer != null) {
			emptyServer.stop();
		}
	}

	@Test
	public void tapDownloadsGifAndSendSharesItsBytes() throws Exception {
		SlideMenu menu = startApp();
		// Drawer index 2 opens the GIF page.
		Fragment page = choose(menu, 2);
		GridView grid = (GridView) find(page, R.id.material_area_linear);
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		find(page, R.id.send_button).performClick();
		assertEquals(menu.getString(R.string.previewImage_null), ShadowToast.getTextOfLatestToast());

		frames(menu, 50);
		GifAdapter adapter = (GifAdapter) grid.getAdapter();
		// Taps the second cell, whose download is gif2.gif.
		grid.getChildAt(1).findViewById(R.id.image_one).performClick();
		// The main looper must not handle message 1: its GifDrawable needs native code no JVM loads.
		for (int i = 0; i < 200 && !adapter.handler.hasMessages(1); i++) {
			// Polls up to 200 times every 25 ms, about 5 s, for the download to post message 1.
			Thread.sleep(25);
		}
		// Removing the message stops the main looper from ever running it.
		adapter.handler.removeMessages(1);
		byte[] gif = Files.readAllBytes(Paths.get("stubs/server/data/files/gif2.gif"));
		// The stored bytes equal the file on disk byte for byte.
		assertArrayEquals(gif, GifAdapter.gifBytes);
		String missing = "http://images.example/files/missing.gif"; // a later tap whose download fails
		// A later failed download leaves the earlier bytes in place, so send still shares the last
		// good GIF.
		new GifDownloadTask(new ItemClickListener(adapter, missing), missing).run();
		assertArrayEquals(gif, GifAdapter.gifBytes);

		// A plain colour drawable leaves the preview non-empty, so send opens the dialog instead
		// of the toast.
		adapter.previewImage.setImageDrawable(new ColorDrawable(0xFF00FF00));
		find(page, R.id.send_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.share_all).performClick();
		// Sharing writes the stored GIF bytes unchanged to AppUtils.gifSharePath.
		assertArrayEquals(gif, Files.readAllBytes(Paths.get(AppUtils.gifSharePath)));
	}

	@Test
	public void emptyOrNoAnswerShowsNetworkBannerUntilExchangeReloads() throws Exception {
		// A second stand-in server whose body and GIF lists are empty.
		emptyServer = startServerWith("bodies.json", "[]", "gifs.json", "[]");

		SlideMenu menu = startApp();
		Fragment face = menu.getSupportFragmentManager().findFragmentById(R.id.content_layout);
		// With an empty body list the face page shows its banner too.
		waitFor(() -> find(face, R.id.network_bad).getVisibility() == View.VISIBLE);
		Fragment page = choose(menu, 2);
		View banner = find(page, R.id.network_bad);
		waitFor(() -> banner.getVisibility() == View.VISIBLE);

		serverUp(true);
		GridView grid = (GridView) find(page, R.id.material_area_linear);
		// After serverUp(true) the exchange button reloads: two GIFs arrive and the banner hides.
		find(page, R.id.exchange_button).performClick();
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(2, grid.getAdapter().getCount());

		serverUp(false);
		// Without a server answer, exchange shows the banner again.
		find(page, R.id.exchange_button).performClick();
		waitFor(() -> banner.getVisibility() == View.VISIBLE);
	}
}
