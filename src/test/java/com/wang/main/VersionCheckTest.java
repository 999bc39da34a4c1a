/*
 * Checks the update check at start: the dialog for version 1.1.0 and the share URL it saves, the
 * "don't update" box storing a skipped version and disabling Update, the download intent, and the
 * network error message on no answer or an empty version list. Restarts then show that a stored or
 * skipped version opens no new dialog.
 */
package com.wang.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.wang.AppTestCase;
import com.wang.stub.StubServer;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VersionCheckTest extends AppTestCase {

	@Test
	public void newVersionShowsDialogAndUpdateOpensDownload() {
		SlideMenu menu = startApp();
		Dialog dialog = shownDialog();
		// The title is the app_version string followed by the new version.
		assertEquals(menu.getString(R.string.app_version) + "1.1.0", text(dialog, R.id.dialog_title));
		assertEquals("1. Two new bodies\n2. Picture search", text(dialog, R.id.dialog_msg));
		assertEquals("http://server.example/share/face.html", pref(SlideMenu.shareUrlKey));
		// "don't update" ticked, then unticked: the skip goes back to the installed version
		View update = dialog.findViewById(R.id.positive_button);
		dialog.findViewById(R.id.checkbox).performClick();
		dialog.findViewById(R.id.checkbox).performClick();
		assertEquals("1.0.0", pref("noUpdate"));
		// After the box is unticked, Update is clickable again.
		assertTrue(update.isClickable());

		update.performClick();
		// Update opens a VIEW intent on the APK address and stores 1.1.0 as the version.
		Intent download = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://server.example/download/face-1.1.0.apk", download.getDataString());
		assertEquals("1.1.0", pref("version"));
		assertFalse(dialog.isShowing());
		// the stored version asks no more
		assertNoDialogOnRestart(dialog);
	}

	@Test
	public void dontUpdateStoresSkipAndDisablesUpdate() {
		startApp();
		Dialog dialog = shownDialog();
		dialog.findViewById(R.id.checkbox).performClick();
		// Ticking alone stores the offered version 1.1.0 as skipped.
		assertEquals("1.1.0", pref("noUpdate"));
		assertFalse(dialog.findViewById(R.id.positive_button).isClickable());
		// the skipped version asks no more
		assertNoDialogOnRestart(dialog);
	}

	@Test
	public void noAnswerOrEmptyAnswerShowsNetworkIsBad() throws Exception {
		serverUp(false);
		SlideMenu menu = startApp();
		assertEquals(menu.getString(R.string.network_is_bad), text(shownDialog(), R.id.dialog_msg));

		// a server whose version list is empty
		StubServer empty = startServerWith("version.json", "[]");
		try {
			// Clears the recorded dialog so shownDialog waits for one from this start instead of
			// returning the first.
			ShadowDialog.reset();
			startApp();
			assertEquals(menu.getString(R.string.network_is_bad), text(shownDialog(), R.id.dialog_msg));
		} finally {
			empty.stop();
		}
	}

	private static Dialog shownDialog() {
		// The dialog may come after startApp returns, so this waits before checking it.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static void assertNoDialogOnRestart(Dialog before) {
		// Clearing the share URL and waiting for it to be saved again shows that the restart's
		// check has finished; the latest dialog is then still the old one.
		AppUtils.putPreference(app(), null, SlideMenu.shareUrlKey);
		startApp();
		waitFor(() -> pref(SlideMenu.shareUrlKey) != null);
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	private static String pref(String key) {
		// Gives null for a key that was never stored.
		return AppUtils.getPreference(app(), key, null);
	}
}
