/*
 * Handles the top bar's right-hand label, with the action chosen by SlideMenu.selectedIndex at
 * click time. Index 0 mirrors the face image, 1 opens picture search, 3 confirms clearing history
 * and 4 confirms deleting the selected collects. Indices 2 and 5 do nothing.
 */
package com.wang.main;

import android.graphics.Bitmap;
import android.view.View;

import com.wang.bitmap.SharedState;
import com.wang.collection.PictureAdapter;
import com.wang.dialog.CommonDialog;
import com.wang.dialog.SearchDialog;
import com.wang.face.FaceFragment;
import com.wang.image.ImageUtils;
import com.wangc.face.R;

class TopBarClickListener implements View.OnClickListener {
	
	TopBarClickListener(SlideMenu main){
		this.menu = main;
	}

	final SlideMenu menu;
	
	public void onClick(View view) {
		switch (menu.selectedIndex) {
		case 0:
			// Mirrors the stored face bitmap and saves the result, so each click flips it back and
			// forth.
			Bitmap bitmap = SharedState.getFaceBitmap();
			if (bitmap != null) {
				bitmap = ImageUtils.mirror(bitmap);
				SharedState.setFaceBitmap(bitmap);
			}
			// With both a body and a face present, the preview shows the composed image; with only
			// a face, it shows the face. With no face, the preview is left as is.
			if (SharedState.getBodyBitmap() != null
					&& SharedState.getFaceBitmap() != null) {
				((FaceFragment)menu.faceFragment).previewImage.setImageBitmap(SharedState.compose());
			}
			if (SharedState.getBodyBitmap() == null
					&& SharedState.getFaceBitmap() != null) {
				((FaceFragment)menu.faceFragment).previewImage
						.setImageBitmap(SharedState.getFaceBitmap());
			}
			break;
		case 1:
			final SearchDialog searchDialog = new SearchDialog(menu);
			searchDialog.setSearchListener(new SearchConfirmClickListener(this,searchDialog));
			searchDialog.show();
			break;
		case 3:
			final CommonDialog clearHistoryDialog = new CommonDialog(menu, null);
			clearHistoryDialog.setTitle("");
			clearHistoryDialog.setMessage(menu.getString(R.string.clear_all_history));
			clearHistoryDialog.setPositiveButton("",new ClearHistoryClickListener(this));
			clearHistoryDialog.setNegativeButton("", null);
			clearHistoryDialog.show();
			break;
		case 4:
			final CommonDialog clearCollectDialog = new CommonDialog(menu, null);
			clearCollectDialog.setTitle("");
			// A null or empty selection gets a tip dialog whose positive button has no action;
			// only a non-empty selection wires the delete listener.
			if ((PictureAdapter.selectedIds != null && PictureAdapter.selectedIds.size() == 0)
					|| PictureAdapter.selectedIds == null) {
				clearCollectDialog.setMessage(menu.getString(R.string.choice_collect_tip));
				clearCollectDialog.setPositiveButton("",null);
			} else {
				clearCollectDialog.setMessage(menu.getString(R.string.clear_choice_collect));
				clearCollectDialog.setPositiveButton("", new ClearCollectClickListener(this));
			}
			clearCollectDialog.setNegativeButton("", null);
			clearCollectDialog.show();
			break;
		}
	}
}
