package com.wang.history;

/**
 * HistoryAdapter reads picPath as Base64 image data, not as a file path. picId is only ever
 * written.
 */
public class HistoryItem {

	private String picPath;

	private int picId;

	public String getPicPath() {
		return picPath;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

}
