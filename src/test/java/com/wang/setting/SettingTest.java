/*
 * Runs the settings page and the advice screen against the stub server, which serverUp switches on
 * and off. The first test covers the cache size and clearing it, the page each row opens, sending
 * advice and the update offer. The second covers the version check when the app is current, when
 * the server is down and when the page is removed before the answer comes. The third covers the
 * advice send button and failed sends.
 */
package com.wang.setting;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wang.AppTestCase;
import com.wang.main.SlideMenu;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestCase {

	@Test
	public void cacheClearedPagesOpenAdviceSentUpdateOffered() throws IOException {
		SlideMenu menu = startAppPastUpdate();
		File cached = new File(menu.getCacheDir(), "images/a.png");
		cached.getParentFile().mkdirs();
		// 2048 zero bytes make the page show 2048 / 1024 = 2.00K.
		Files.write(cached.toPath(), new byte[2048]);
		SettingFragment page = (SettingFragment) choose(menu, 5);
		TextView size = (TextView) find(page, R.id.cache_size);
		assertEquals("2.00K", size.getText().toString());

		find(page, R.id.clear_cache).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(menu.getString(R.string.check_clear_cache), text(ask, R.id.dialog_msg));
		ask.findViewById(R.id.positive_button).performClick();
		assertEquals("0.00K", size.getText().toString());
		find(page, R.id.clear_cache).performClick();
		assertEquals(menu.getString(R.string.no_cache), ShadowToast.getTextOfLatestToast());
		// With nothing cached, the second click only shows a toast; the latest dialog is still the
		// confirmation, so no new dialog was opened.
		assertSame(ask, ShadowDialog.getLatestDialog());

		find(page, R.id.problem).performClick();
		assertEquals(QuestionActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		find(page, R.id.about_app).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		find(page, R.id.advice).performClick();
		Intent advicePage = shadowOf(app()).getNextStartedActivity();
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class, advicePage).setup().get();
		// A random suffix ties the last stored line to this run, since advice.txt may already hold
		// lines from earlier runs.
		String words = "更多的猫 " + UUID.randomUUID();
		send(advice, words);
		waitFor(() -> advice.getString(R.string.advice_success).equals(ShadowToast.getTextOfLatestToast()));
		// The stub server's store directory comes from the system property stub.store, or
		// target/stub-server when it is not set.
		List<String> stored = Files.readAllLines(Paths.get(System.getProperty("stub.store", "target/stub-server"), "advice.txt"), StandardCharsets.UTF_8);
		assertEquals(words, stored.get(stored.size() - 1));

		find(page, R.id.share_app).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals(menu.getString(R.string.share_app), text(share, R.id.dialog_title));
		share.dismiss();
		find(page, R.id.check_version).performClick();
		// The share dialog is dismissed first so that this wait can tell the version dialog apart
		// from it by identity.
		waitFor(() -> ShadowDialog.getLatestDialog() != share);
		assertEquals(menu.getString(R.string.app_version) + "1.1.0", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
	}

	@Test
	public void checkVersionToastsWhenCurrentAndNetworkDialogWithoutServer() {
		SlideMenu menu = startApp();
		// A dialog appears after start; it is kept so later assertions can check that no other
		// dialog replaced it.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog start = ShadowDialog.getLatestDialog();
		start.dismiss();
		SettingFragment page = (SettingFragment) choose(menu, 5);
		// With 1.1.0 stored under the page's versionKey, the check must end in the not-needed
		// toast and open no dialog.
		AppUtils.putPreference(menu, "1.1.0", page.versionKey);
		find(page, R.id.check_version).performClick();
		waitFor(() -> menu.getString(R.string.version_do_not_need_update).equals(ShadowToast.getTextOfLatestToast()));
		assertSame(start, ShadowDialog.getLatestDialog());

		serverUp(false);
		find(page, R.id.check_version).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != start);
		assertEquals(menu.getString(R.string.network_is_bad), text(ShadowDialog.getLatestDialog(), R.id.dialog_msg));

		serverUp(true);
		// Clearing toasts first keeps the earlier not-needed toast from satisfying the wait below.
		ShadowToast.reset();
		find(page, R.id.check_version).performClick();
		menu.getSupportFragmentManager().beginTransaction().remove(page).commitNow(); // left before the answer
		waitFor(() -> menu.getString(R.string.version_do_not_need_update).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void adviceNeedsTextAndFailsOnOtherAnswerOrNoServer() {
		AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		TextView sendButton = (TextView) advice.findViewById(R.id.right_bt_text);
		// The send button starts disabled and is enabled only while the field holds text.
		assertFalse(sendButton.isEnabled());
		((EditText) advice.findViewById(R.id.edittext)).setText("cats");
		assertTrue(sendButton.isEnabled());
		((EditText) advice.findViewById(R.id.edittext)).setText("");
		assertFalse(sendButton.isEnabled());

		String fail = advice.getString(R.string.advice_fail);
		send(advice, "   "); // the server answers "empty advice"
		waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
		// The reset makes the next wait look for a new failure toast, not the one just shown.
		ShadowToast.reset();
		serverUp(false);
		send(advice, "cats");
		waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Fills the advice field, then clicks right_bt_text, the send button checked above.
	 */
	private static void send(AdviceActivity advice, String words) {
		((EditText) advice.findViewById(R.id.edittext)).setText(words);
		advice.findViewById(R.id.right_bt_text).performClick();
	}
}
