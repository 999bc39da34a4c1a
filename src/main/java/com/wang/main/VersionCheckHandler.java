/*
 * Runs on the UI thread and turns AppInfoQueryTask's message into a dialog. For what 0 it shows a
 * network error notice. For what 1 it reads the first object of menu.queryResult, saves its share
 * URL, and offers an update when the server version differs from both stored preferences. The
 * update dialog wires in UpdateCheckedListener and UpdateClickListener, which write those
 * preferences.
 */
package com.wang.main;

import android.os.Handler;
import android.os.Message;

import com.wang.dialog.CommonDialog;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			CommonDialog commonDialog = new CommonDialog(menu, null);
			commonDialog.setTitle("");
			commonDialog.setMessage(menu.getString(R.string.network_is_bad));
			commonDialog.setPositiveButton("",null);
			commonDialog.setNegativeButton("", null);
			commonDialog.show();
			break;
		case 1:
			try {
				// The share URL is saved before the version comparison, so it is refreshed even
				// when no dialog appears.
				JSONObject jsonObject = menu.queryResult.getJSONObject(0);
				final String shareUrl = jsonObject.getString("share_url");
				AppUtils.putPreference(menu, shareUrl, SlideMenu.shareUrlKey);
				final String version_id = jsonObject.getString("version_id");
				final String originalVersion = AppUtils.getPreference(menu, menu.versionKey, "1.0.0");
				// Example: with versionKey unset (read as "1.0.0") and noUpdateKey unset (read as
				// that same value), a server version of "1.1.0" differs from both and shows the
				// dialog. After the user skips it, noUpdateKey holds "1.1.0" and no dialog
				// appears.
				if (!version_id.equals(originalVersion)
						&& !version_id
								.equals(AppUtils.getPreference(menu, menu.noUpdateKey, originalVersion))) {
					String version_features = jsonObject.getString("version_features");
					// Literal backslash-n pairs in the text become real line breaks in the
					// message.
					version_features = version_features.replace("\\n", "\n");
					final String download_url = jsonObject.getString("download_url");
					final CommonDialog dialog = new CommonDialog(menu,null);
					dialog.setTitle(menu.getString(R.string.app_version) + version_id);
					dialog.setMessage(version_features);
					dialog.setCheckBox(menu.getString(R.string.app_not_update), new UpdateCheckedListener(this,version_id,dialog,originalVersion));
					dialog.setPositiveButton(menu.getString(R.string.app_update), new UpdateClickListener(this,download_url,version_id));
					dialog.setNegativeButton("", null);
					dialog.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	final SlideMenu menu;
	
	VersionCheckHandler(SlideMenu main){
		this.menu = main;
	}
}
