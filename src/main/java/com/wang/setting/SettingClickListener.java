/*
 * Routes clicks on the settings rows by view id. It can confirm and clear the cache, open the
 * question, feedback or about screens, show a share dialog, or start a version query. Ids with no
 * case, such as the loading row, do nothing.
 */
package com.wang.setting;

import android.content.Intent;
import android.view.View;

import com.wang.config.ShareHelper;
import com.wang.dialog.CommonDialog;
import com.wang.dialog.ShareDialog;
import com.wang.main.SlideMenu;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

/*************************************************** 设置界面item监听类 *****************************************************/

class SettingClickListener implements View.OnClickListener {

	final SettingFragment fragment;

	SettingClickListener(SettingFragment settingFragment){
		this.fragment = settingFragment;
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
			case R.id.clear_cache:
				// The confirmation dialog appears only when the shown size text differs from
				// "0.00K". Otherwise the user just gets the no-cache toast.
				if (!fragment.cacheSizeText.getText().equals("0.00K")) {
					CommonDialog commonDialog = new CommonDialog(fragment.context, null);
					commonDialog.setTitle("");
					commonDialog.setMessage(fragment.getString(R.string.check_clear_cache));
					// ClearCacheListener gets this listener so that it can reach the fragment's
					// context and cache label.
					commonDialog.setPositiveButton("", new ClearCacheListener(this));
					commonDialog.setNegativeButton("", null);
					commonDialog.show();
				} else {
					AppUtils.showToast(fragment.getString(R.string.no_cache));
				}
				break;
			case R.id.problem:
				i = new Intent(fragment.context, QuestionActivity.class);
				fragment.startActivity(i);
				break;
			case R.id.advice:
				i = new Intent(fragment.context, AdviceActivity.class);
				fragment.startActivity(i);
				break;
			case R.id.about_app:
				i = new Intent(fragment.context, AboutUsActivity.class);
				fragment.startActivity(i);
				break;
			case R.id.share_app:
				// The share link comes from the stored preference, with ShareHelper.shareUrl used
				// as the default.
				new ShareDialog(fragment.context, AppUtils.getPreference(fragment.context, SlideMenu.shareUrlKey, ShareHelper.shareUrl)).show();
				break;
			case R.id.check_version:
				// "appVersion" is both the server script name and the only type that
				// VersionQueryRunnable maps to message code 1.
				fragment.queryServer("appVersion");
				break;
		}
	}
}
