/*
 * Shows a CommonDialog on a plain activity and reads its four text views. One test checks that
 * empty strings fall back to resource strings; the other checks that a title passed to the
 * constructor shows unchanged.
 */
package com.wang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.wang.AppTestCase;
import com.wangc.face.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class CommonDialogTest extends AppTestCase {

	@Test
	public void emptyTextsFallBackToTheirStrings() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The title is null and every setter gets "". Each views[i] is then checked against
		// texts[i]: title to app_name, message to dialog_no_msg, and the buttons to
		// dialog_positive and dialog_negative.
		new CommonDialog(activity, null).setTitle("").setMessage("").setPositiveButton("", null).setNegativeButton("", null).show();
		Dialog shown = ShadowDialog.getLatestDialog();
		int[] views = {R.id.dialog_title, R.id.dialog_msg, R.id.positive_button, R.id.negative_button};
		int[] texts = {R.string.app_name, R.string.dialog_no_msg, R.string.dialog_positive, R.string.dialog_negative};
		for (int i = 0; i < views.length; i++) {
			assertEquals(activity.getString(texts[i]), ((TextView) shown.findViewById(views[i])).getText().toString());
		}
	}

	@Test
	public void titleGivenToTheConstructorShows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// No setTitle call is made, so the shown title can only come from the constructor
		// argument.
		new CommonDialog(activity, "Update?").show();
		assertEquals("Update?", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
	}
}
