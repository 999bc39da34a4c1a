/*
 * Each test builds sheets for one of three kinds of content: a red 30×30 picture, the bytes of the
 * stub data's gif1.gif, or the share link the app stored under SlideMenu.shareUrlKey. It taps one
 * item and then inspects the Intent started for another app, the latest toast, the clipboard, the
 * collection database or the gallery scan broadcasts. A target app counts as present only after
 * install registers its package; otherwise its item starts nothing. Before every test the app is
 * started and its update dialog closed.
 */
package com.wang.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.wang.AppTestCase;
import com.wang.main.SlideMenu;
import com.wang.utils.AppUtils;
import com.wang.utils.DataBaseHelper;
import com.wangc.face.R;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Saving to the phone stores the picture in the gallery, which needs native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogTest extends AppTestCase {
	private SlideMenu menu;
	private String shareUrl;
	private Bitmap picture;
	private byte[] gif;

	@Before
	public void openApp() {
		menu = startAppPastUpdate();
		shareUrl = AppUtils.getPreference(menu, SlideMenu.shareUrlKey, null);
		// At 30 by 30, pixel (5, 5) lies inside the picture. The red fill means any decoded copy
		// must read back as Color.RED.
		picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		// The path is relative to the working directory the tests run in.
		gif = read("stubs/server/data/files/gif1.gif");
	}

	@Test
	public void wechatChatAndTimelineGetPictureGifAndLink() {
		install("com.tencent.mm");
		// The chat intent names the WeChat package in its component and streams a file. The
		// timeline intent carries the image bytes in imageData along with the scene extra.
		Intent chat = tap(pictureSheet(), R.id.weixin_chat);
		assertEquals("com.tencent.mm", chat.getComponent().getPackageName());
		assertEquals(Color.RED, pixel(streamed(chat)));
		Intent timeline = tap(pictureSheet(), R.id.weixin_circle);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.getIntExtra("scene", -1));
		assertEquals(Color.RED, pixel(timeline.getByteArrayExtra("imageData")));

		// For the gif, chat gets the raw bytes as emojiData, while timeline gets a file path whose
		// content must equal those bytes.
		assertArrayEquals(gif, tap(gifSheet(), R.id.weixin_chat).getByteArrayExtra("emojiData"));
		assertArrayEquals(gif, read(tap(gifSheet(), R.id.weixin_circle).getStringExtra("imagePath")));

		// Link sheets pass the url as webpageUrl, with the Session scene for chat and Timeline for
		// the circle.
		chat = tap(linkSheet(), R.id.weixin_chat);
		assertEquals(SendMessageToWX.Req.WXSceneSession, chat.getIntExtra("scene", -1));
		assertEquals(shareUrl, chat.getStringExtra("webpageUrl"));
		timeline = tap(linkSheet(), R.id.weixin_circle);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.getIntExtra("scene", -1));
		assertEquals(shareUrl, timeline.getStringExtra("webpageUrl"));
	}

	@Test
	public void qqChatAndZoneGetPictureGifAndLink() {
		install("com.tencent.mobileqq");
		Intent chat = tap(pictureSheet(), R.id.qq_chat);
		assertEquals("com.tencent.mobileqq", chat.getComponent().getPackageName());
		assertEquals(Color.RED, pixel(streamed(chat)));
		Intent zone = tap(pictureSheet(), R.id.qq_zone);
		assertEquals(1, zone.getIntExtra("cflag", 0)); // QQ's flags: 1 opens the zone, 2 hides it
		assertEquals(Color.RED, pixel(read(zone.getStringExtra("imageLocalUrl"))));

		// The gif goes to QQ chat as a streamed file and to the zone as a local path, and both
		// must hold exactly the gif's bytes.
		assertArrayEquals(gif, streamed(tap(gifSheet(), R.id.qq_chat)));
		assertArrayEquals(gif, read(tap(gifSheet(), R.id.qq_zone).getStringExtra("imageLocalUrl")));

		chat = tap(linkSheet(), R.id.qq_chat);
		assertEquals(2, chat.getIntExtra("cflag", 0));
		assertEquals(shareUrl, chat.getStringExtra("targetUrl"));
		zone = tap(linkSheet(), R.id.qq_zone);
		assertEquals(1, zone.getIntExtra("cflag", 0));
		assertEquals(shareUrl, zone.getStringExtra("targetUrl"));
	}

	@Test
	public void unwritableShareFileHandsNothingOnAndToasts() throws IOException {
		install("com.tencent.mobileqq");
		// The app's share folder is moved aside and a plain file takes its path, so the sheet
		// cannot write the gif there. The finally deletes that file before renaming the folder
		// back, and it runs even when an assertion fails.
		File folder = new File(AppUtils.appDirPath);
		File aside = new File(folder.getPath() + ".aside");
		folder.renameTo(aside);
		folder.createNewFile(); // a file where the share folder should be
		try {
			// Null means no activity was started for QQ.
			assertNull(tap(gifSheet(), R.id.qq_chat));
			assertEquals(menu.getString(R.string.qq_share_error), ShadowToast.getTextOfLatestToast());
		} finally {
			folder.delete();
			aside.renameTo(folder);
		}
	}

	@Test
	public void weiboGetsPictureAndLinkButNoGif() {
		install("com.sina.weibo");
		Intent weibo = tap(pictureSheet(), R.id.sina_weibo);
		// Weibo is reached by intent package, not by component, so getPackage is checked here.
		assertEquals("com.sina.weibo", weibo.getPackage());
		assertEquals(Color.RED, pixel(weibo.getByteArrayExtra("imageData")));
		assertEquals(shareUrl, tap(linkSheet(), R.id.sina_weibo).getStringExtra("actionUrl"));

		// Weibo has no way to take a gif: nothing is started and share_gif_error is toasted.
		assertNull(tap(gifSheet(), R.id.sina_weibo));
		assertEquals(menu.getString(R.string.share_gif_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingAppsToastAndGetNothing() {
		// No app is installed in this test, so each item toasts its own missing-package message
		// and starts nothing.
		assertNull(tap(pictureSheet(), R.id.weixin_chat));
		assertEquals(menu.getString(R.string.no_wechat_package), ShadowToast.getTextOfLatestToast());
		assertNull(tap(gifSheet(), R.id.qq_zone));
		assertEquals(menu.getString(R.string.no_qq_package), ShadowToast.getTextOfLatestToast());
		assertNull(tap(linkSheet(), R.id.sina_weibo));
		assertEquals(menu.getString(R.string.no_sina_weibo_package), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveToPhoneKeepsPictureAndGifInGalleryAndCopiesLink() {
		tap(pictureSheet(), R.id.save_phone);
		assertEquals(menu.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		// The toast record is cleared so the gif's check cannot pass on the picture's toast.
		ShadowToast.reset();
		tap(gifSheet(), R.id.save_phone);
		assertEquals(menu.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		List<Intent> scans = shadowOf(app()).getBroadcastIntents();
		// Scans come in tap order: index 0 is the picture's file and index 1 the gif's. The
		// picture is saved in a folder named after app_name under external storage.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scans.get(1).getAction());
		File folder = new File(Environment.getExternalStorageDirectory(), menu.getString(R.string.app_name));
		assertEquals(folder, new File(scans.get(0).getData().getPath()).getParentFile());
		assertEquals(Color.RED, pixel(read(scans.get(0).getData().getPath())));
		assertArrayEquals(gif, read(scans.get(1).getData().getPath()));

		// For a link, save_phone copies the url to the clipboard instead of writing a file.
		tap(linkSheet(), R.id.save_phone);
		assertEquals(shareUrl, ((ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals(menu.getString(R.string.copy_link_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectStoresOnceShareAllOpensChooserCancelCloses() {
		tap(pictureSheet(), R.id.save_collect);
		String collected = ShadowToast.getTextOfLatestToast();
		// Collecting the same picture again gives a different toast, and the database still holds
		// a single collect.
		tap(pictureSheet(), R.id.save_collect);
		assertNotEquals(collected, ShadowToast.getTextOfLatestToast()); // already collected
		assertEquals(1, new DataBaseHelper(menu).getCollects().size());

		// share_all wraps the real intent in a chooser. The inner EXTRA_INTENT streams the picture
		// file, or for a link carries the url as EXTRA_TEXT.
		Intent chooser = tap(pictureSheet(), R.id.share_all);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent picked = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Color.RED, pixel(streamed(picked)));
		picked = tap(linkSheet(), R.id.share_all).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(shareUrl, picked.getStringExtra(Intent.EXTRA_TEXT));

		// cancel closes the sheet, which tap asserts, and starts nothing.
		assertNull(tap(pictureSheet(), R.id.cancel));
	}

	@Test
	public void qqAnswerReachesItsToast() {
		install("com.tencent.mobileqq");
		Intent share = tap(linkSheet(), R.id.qq_zone);
		String[] answers = {"complete", "error", "cancel"};
		int[] toasts = {R.string.qq_share_success, R.string.qq_share_error, R.string.qq_share_cancel};
		for (int i = 0; i < answers.length; i++) {
			// The same QQ intent gets a result three times. Each "result" extra maps in order to
			// its toast: complete to success, error to error, cancel to cancel.
			shadowOf(menu).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra("result", answers[i]));
			assertEquals(menu.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
		}
	}

	private ShareDialog pictureSheet() {
		return new ShareDialog(menu, picture, null);
	}

	private ShareDialog gifSheet() {
		return new ShareDialog(menu, null, gif);
	}

	private ShareDialog linkSheet() {
		return new ShareDialog(menu, shareUrl);
	}

	/** Shows the sheet, taps an item, and returns what was handed to another app, if anything. */
	private static Intent tap(ShareDialog sheet, int item) {
		sheet.show();
		sheet.dialog.findViewById(item).performClick();
		// Every item must close the sheet, including those that start nothing.
		assertFalse(sheet.dialog.isShowing());
		// getNextStartedActivity removes the intent it returns, so each tap sees only its own
		// intent, or null.
		return shadowOf(app()).getNextStartedActivity();
	}

	private static void install(String name) {
		PackageInfo app = new PackageInfo();
		// Only the package name is set; that is enough for these tests to treat the app as
		// installed.
		app.packageName = name;
		shadowOf(app().getPackageManager()).installPackage(app);
	}

	private static byte[] streamed(Intent intent) {
		// The EXTRA_STREAM Uri's path is read as a plain file path.
		return read(((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	private static byte[] read(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			// The IOException is rethrown unchecked so the helper can be used inside expressions
			// in tests without a throws clause.
			throw new UncheckedIOException(e);
		}
	}

	private static int pixel(byte[] png) {
		// Decodes whatever image the bytes hold and reads pixel (5, 5), which lies inside the
		// 30×30 picture.
		return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5);
	}
}
