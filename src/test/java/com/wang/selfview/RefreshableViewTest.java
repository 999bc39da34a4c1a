/*
 * Drives the running app's pull-to-refresh page through one full cycle. Once the grid below the
 * header has an adapter, a pull must bring the view to REFRESHING with the listener called once,
 * and the header GIF must move off its cover bitmap. finishRefresh must then slide the header back
 * to its hidden top margin, set DONE and show the cover again.
 */
package com.wang.selfview;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.wang.AppTestCase;
import com.wang.main.SlideMenu;
import com.wangc.face.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefreshableViewTest extends AppTestCase {

	@Test
	public void pullPastHeaderPlaysGifAndRefreshesUntilFinished() {
		SlideMenu menu = startApp();
		Fragment page = choose(menu, 1);
		RefreshableView view = (RefreshableView) find(page, R.id.refreshable_view);
		GifView gif = (GifView) view.getChildAt(0).findViewById(R.id.refresh_gif);
		Bitmap cover = gif.currentImage;
		assertNotNull(cover);
		AtomicInteger calls = new AtomicInteger();
		view.setOnRefreshListener(calls::incrementAndGet, 0);

		GridView grid = (GridView) view.getChildAt(1);
		waitFor(() -> grid.getAdapter() != null);
		frames(menu, 50);
		pull(view);
		waitFor(() -> view.status == RefreshableView.REFRESHING && calls.get() == 1);
		// Gives the GIF up to 100 rounds of 32 frames to change its image before the assertion
		// below fails.
		for (int i = 0; i < 100 && gif.currentImage == cover; i++) {
			frames(menu, 32);
		}
		assertNotSame(cover, gif.currentImage);

		view.finishRefresh();
		waitFor(() -> view.headerParams.topMargin == view.hiddenTopMargin);
		assertEquals(RefreshableView.DONE, view.status);
		assertSame(cover, gif.currentImage);
		gif.isRun = false;
	}
}
