package com.wang;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wang.bitmap.SharedState;
import com.wang.collection.PictureAdapter;
import com.wang.dialog.ShareDialog;
import com.wang.main.LoadingActivity;
import com.wang.main.SlideMenu;
import com.wang.selfview.RefreshableView;
import com.wang.stub.StubServer;
import com.wang.utils.DataBaseHelper;
import com.wangc.face.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the stand-in servers reached through the JVM's HTTP proxy,
 * and clears the app's static state between tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestCase {
	protected static StubServer server;
	private static File sdcard;

	@Before
	public void resetApp() {
		if (server == null) {
			server = StubServer.start(0);
		}
		serverUp(true);
		// One external storage folder for the whole run, as a phone has, since the app keeps
		// paths to it in statics.
		if (sdcard == null) {
			sdcard = Environment.getExternalStorageDirectory();
		}
		sdcard.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DataBaseHelper.database = null;
		SlideMenu.dataBaseHelper = null;
		PictureAdapter.choiceMode = false;
		PictureAdapter.selectedIds = null;
		ShareDialog.tencent = null;
		SharedState.setBodyBitmap(null);
		SharedState.setFaceBitmap(null);
		SharedState.setWord(null);
		SharedState.setBodyChosen(false);
		SharedState.setFaceChosen(false);
		SharedState.setMultiply(false);
	}

	/** Points the proxy at the stand-in servers, or at a closed port so that requests fail. */
	protected static void serverUp(boolean up) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(up ? server.port() : 1));
	}

	/**
	 * Starts a second stand-in server whose data folder holds only the given lists (file name, then
	 * text), so that anything else answers 404, and points the proxy at it. The caller stops it.
	 */
	protected static StubServer startServerWith(String... files) throws IOException {
		Path data = Files.createTempDirectory("stub-data");
		for (int i = 0; i < files.length; i += 2) {
			Files.writeString(data.resolve(files[i]), files[i + 1]);
		}
		System.setProperty("stub.data", data.toString());
		StubServer other = StubServer.start(0);
		System.clearProperty("stub.data");
		System.setProperty("http.proxyPort", String.valueOf(other.port()));
		return other;
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity and lets its splash start SlideMenu. */
	protected static SlideMenu startApp() {
		Robolectric.buildActivity(LoadingActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(app()).getNextStartedActivity();
		return Robolectric.buildActivity(SlideMenu.class, next).setup().get();
	}

	/** Starts the app and closes the update dialog that the start's version check shows. */
	protected static SlideMenu startAppPastUpdate() {
		SlideMenu menu = startApp();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().dismiss();
		return menu;
	}

	/** Idles the main looper until the condition holds, while background threads finish. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			idle(50);
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	protected static void idle(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets time pass on the main looper and draws the window at each frame, as the screen would,
	 * so that scrolls and animations run.
	 */
	protected static void frames(Activity activity, long millis) {
		View decor = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
		for (long t = 0; t < millis; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			decor.draw(canvas);
		}
	}

	/** Opens the drawer, chooses an item and lets the drawer close, which switches the page. */
	protected static Fragment choose(SlideMenu menu, int position) {
		menu.findViewById(R.id.more_icon).performClick();
		frames(menu, 600);
		ListView list = (ListView) menu.findViewById(R.id.left_drawer);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		frames(menu, 600);
		return menu.getSupportFragmentManager().findFragmentById(R.id.content_layout);
	}

	/** Drags a page's grid down past twice the pull-down header's height and lets go. */
	protected static void pull(RefreshableView page) {
		View grid = page.getChildAt(1);
		int distance = 2 * page.getChildAt(0).getHeight() + 40;
		touch(grid, MotionEvent.ACTION_DOWN, 100);
		touch(grid, MotionEvent.ACTION_MOVE, 100 + distance);
		touch(grid, MotionEvent.ACTION_MOVE, 120 + distance);
		touch(grid, MotionEvent.ACTION_UP, 120 + distance);
	}

	protected static void touch(View view, int action, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, 50, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Opens the share dialog for a picture of one colour and taps one of its items. */
	protected static void sharePicture(SlideMenu menu, int color, int item) {
		Bitmap picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		new ShareDialog(menu, picture, null).show();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
	}

	/** Taps the top-right text and returns the question its dialog asks. */
	protected static String askFromTopRight(SlideMenu menu) {
		menu.findViewById(R.id.right_bt_text).performClick();
		return text(ShadowDialog.getLatestDialog(), R.id.dialog_msg);
	}

	protected static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	protected static View find(Fragment fragment, int id) {
		return fragment.getView().findViewById(id);
	}
}
