/*
 * Confirm action of the search dialog. It reads the typed keyword and asks the picture fragment to
 * load results for the "searchPicture" query with that keyword.
 */
package com.wang.main;

import android.view.View;

import com.wang.dialog.SearchDialog;
import com.wang.picture.PictureFragment;

class SearchConfirmClickListener implements View.OnClickListener {

	final TopBarClickListener parent;
	private final SearchDialog dialog;

	SearchConfirmClickListener(TopBarClickListener parent,SearchDialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		String keyword = dialog.getKeyword();
		((PictureFragment)parent.menu.pictureFragment).loadPictures(
				"searchPicture", keyword);
	}
}
