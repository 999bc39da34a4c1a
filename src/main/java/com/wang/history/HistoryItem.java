package com.wang.history;

/**
 * HistoryAdapter decodes picData as Base64 image data. picId is only ever written.
 */
public class HistoryItem {

	private String picData;

	private int picId;

	public String getPicData() {
		return picData;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setPicData(String picData) {
		this.picData = picData;
	}

}
