package com.wang.main;

import android.view.View;

import com.wang.utils.AppUtils;

class UpdateClickListener implements View.OnClickListener {

	final VersionCheckHandler handler;
	private final String downloadUrl;
	private final String version;
	
	UpdateClickListener(VersionCheckHandler handler, String paramDownLoadUrl, String paramVersion){
		this.handler = handler;
		this.downloadUrl = paramDownLoadUrl;
		this.version = paramVersion;
	}
	
	@Override
	public void onClick(View paramView) {
		AppUtils.openUrl(downloadUrl, handler.menu);
		AppUtils.putPreference(handler.menu, version,handler.menu.versionKey);
	}

}
