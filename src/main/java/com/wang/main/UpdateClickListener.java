/*
 * Update button of the version dialog. It opens the download URL and records the offered version
 * under versionKey, after which VersionCheckHandler treats that version as current and stops
 * offering it.
 */
package com.wang.main;

import android.view.View;

import com.wang.utils.AppUtils;

class UpdateClickListener implements View.OnClickListener {

	final VersionCheckHandler handler;
	private final String downloadUrl;
	private final String version;
	
	UpdateClickListener(VersionCheckHandler handler, String downloadUrl, String version){
		this.handler = handler;
		this.downloadUrl = downloadUrl;
		this.version = version;
	}
	
	@Override
	public void onClick(View view) {
		AppUtils.openUrl(downloadUrl, handler.menu);
		AppUtils.putPreference(handler.menu, version,handler.menu.versionKey);
	}

}
