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
	
	public void onClick(View paramView) {
		switch (menu.selectedIndex) {
		case 0:
			Bitmap bitmap = SharedState.getCroppedBitmap();
			if (bitmap != null) {
				bitmap = ImageUtils.mirror(bitmap);
				SharedState.setCroppedBitmap(bitmap);
			}
			if (SharedState.getCapturedBitmap() != null
					&& SharedState.getCroppedBitmap() != null) {
				if (SharedState.isFullScreen()) {
					((FaceFragment)menu.faceFragment).previewImage.setImageBitmap(ImageUtils.composeWordEscaped(SharedState.getCroppedBitmap(),
									SharedState.getCapturedBitmap(),
									SharedState.getOffsetX(),
									SharedState.getOffsetY(),
									SharedState.getViewWidth(), 
									SharedState.getImagePath(),
									SharedState.getScaleX(), 
									SharedState.getScaleY(), 
									SharedState.getScreenWidth(), 
									SharedState.getScreenHeight()));
				} else {
					((FaceFragment)menu.faceFragment).previewImage
							.setImageBitmap(ImageUtils.composeWord(
									SharedState.getCroppedBitmap(),
									SharedState.getCapturedBitmap(),
									SharedState.getOffsetX(),
									SharedState.getOffsetY(),
									SharedState.getViewWidth(), 
									SharedState.getImagePath(),
									SharedState.getScaleX(), 
									SharedState.getScaleY(), 
									SharedState.getScreenWidth(), 
									SharedState.getScreenHeight()));
				}
			}
			if (SharedState.getCapturedBitmap() == null
					&& SharedState.getCroppedBitmap() != null) {
				((FaceFragment)menu.faceFragment).previewImage
						.setImageBitmap(SharedState.getCroppedBitmap());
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
			if ((PictureAdapter.selectedPaths != null && PictureAdapter.selectedPaths.size() == 0)
					|| PictureAdapter.selectedPaths == null) {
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
