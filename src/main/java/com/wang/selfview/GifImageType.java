/*
 * Display modes for GifView, each carrying an int code; RefreshableView selects COVER.
 */
package com.wang.selfview;

public enum GifImageType {
	WAIT_FINISH (0),
	SYNC_DECODER (1),
	COVER (2);
	
	GifImageType(int type) {
		value = type;
	}
	
	final int value;
}
