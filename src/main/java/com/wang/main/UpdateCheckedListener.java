/*
 * Handles the "don't update" checkbox in the version dialog. It writes either the offered version
 * or the local version under noUpdateKey, and enables the update button only while the box is
 * unchecked.
 */
package com.wang.main;

import android.widget.CompoundButton;

import com.wang.dialog.CommonDialog;
import com.wang.utils.AppUtils;

class UpdateCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final CommonDialog dialog;
	private final String localVersion;
	private final String version;
	
	final VersionCheckHandler handler;
	
	UpdateCheckedListener(VersionCheckHandler handler, String version,CommonDialog dialog, String localVersion){
		this.handler = handler;
		this.version = version;
		this.dialog = dialog;
		this.localVersion = localVersion;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		// Saving the offered version makes VersionCheckHandler skip it on later checks; unchecking
		// writes the local version back, which removes that skip.
		if (isChecked) {
			AppUtils.putPreference(handler.menu, version, handler.menu.noUpdateKey);
			dialog.setPositiveEnabled(false);
		} else {
			AppUtils.putPreference(handler.menu, localVersion, handler.menu.noUpdateKey);
			dialog.setPositiveEnabled(true);
		}

	}

}
