/*
 * Handles taps in the share dialog: the tapped view id picks the target, and host.type picks the
 * content, which is a bitmap, raw image bytes, or the webpage URL for any other type. Each app
 * target first checks that the app's package is installed and shows a toast if it is not.
 * File-based shares call AppUtils.saveBitmap or saveGif first, then pass qqSharePath or
 * gifSharePath to the ShareHelper method. QQ SDK shares create ShareDialog.tencent on first use
 * and reuse it afterwards. Every case except default dismisses host.dialog, and most bitmap
 * branches also record the bitmap in history.
 */
package com.wang.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.wang.config.ShareHelper;
import com.wang.main.SlideMenu;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import java.io.IOException;

class ShareOptionClickListener implements View.OnClickListener{
	
	/**
	 * The dialog whose context, type, bitmap, imageBytes and dialog fields every branch reads.
	 */
	final ShareDialog host;
	
	ShareOptionClickListener(ShareDialog host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.weixin_chat:
			// The package check runs before any file is written, so nothing is saved when WeChat
			// is absent.
			if (!AppUtils.isPackageInstalled("com.tencent.mm", host.context)) {
				AppUtils.showToast(host.context.getString(R.string.no_wechat_package));
			} else {
				if(host.type == ShareDialog.TYPE_BITMAP){
			    	try {
						// The save runs before the share so the file at the shared path is
						// current. An IOException skips both the share and saveToHistory.
						AppUtils.saveBitmap(host.bitmap, null);
						ShareHelper.shareImageToWechatApp(AppUtils.qqSharePath, host.context);
						ShareHelper.saveToHistory(host.context, host.bitmap);
					} catch (IOException e) {
						e.printStackTrace();
						AppUtils.showToast(host.context.getString(R.string.qq_share_error));
					}
			    }else if(host.type == ShareDialog.TYPE_BYTES){
			    	// Raw bytes go to a WeChat chat as an emoji message, with no file written.
			    	ShareHelper.shareEmojiToSession(host.imageBytes, host.context);
			    }else{
			    	ShareHelper.shareWebpageToSession(host.context);
			    }
			}
			host.dialog.dismiss();
			break;

		case R.id.weixin_circle:
			if (!AppUtils.isPackageInstalled("com.tencent.mm", host.context)) {
				AppUtils.showToast(host.context.getString(R.string.no_wechat_package));
			} else {
				if(host.type == ShareDialog.TYPE_BITMAP){
			    	// The timeline bitmap share embeds the bitmap, so no file is saved first.
			    	ShareHelper.shareImageToTimeline(host.bitmap,host.context);
        			ShareHelper.saveToHistory(host.context,host.bitmap);
			    }else if(host.type == ShareDialog.TYPE_BYTES){
			    	try {
						// The GIF is written to gifSharePath, which is then passed as the image
						// path, with the same bytes as the thumbnail.
						AppUtils.saveGif(host.imageBytes, null);
						ShareHelper.shareImageFileToTimeline(host.imageBytes,AppUtils.gifSharePath, host.context);
					} catch (IOException e) {
						e.printStackTrace();
						AppUtils.showToast(host.context.getString(R.string.qq_share_error));
					}
			    }else{
			    	ShareHelper.shareWebpageToTimeline(host.context);
			    }
			}
			host.dialog.dismiss();
			break;

		case R.id.qq_chat:
			if (!AppUtils.isPackageInstalled("com.tencent.mobileqq", host.context)) {
				AppUtils.showToast(host.context.getString(R.string.no_qq_package));
			} else {
				if(host.type == ShareDialog.TYPE_BITMAP){
			    	try {
						AppUtils.saveBitmap(host.bitmap, null);
						ShareHelper.shareImageToQqApp(AppUtils.qqSharePath, host.context);
					} catch (IOException e) {
						e.printStackTrace();
						AppUtils.showToast(host.context.getString(R.string.qq_share_error));
					}
			    	// Unlike the WeChat chat case, saveToHistory sits outside the try, so the
			    	// bitmap is recorded even when the save throws.
			    	ShareHelper.saveToHistory(host.context, host.bitmap);
			    }else if(host.type == ShareDialog.TYPE_BYTES){
			    	try {
						AppUtils.saveGif(host.imageBytes, null);
						ShareHelper.shareImageToQqApp(AppUtils.gifSharePath, host.context);
					} catch (IOException e) {
						e.printStackTrace();
						AppUtils.showToast(host.context.getString(R.string.qq_share_error));
					}
			    }else{
			    	// The Tencent instance is created once and kept in the static
			    	// ShareDialog.tencent for later QQ and Qzone shares.
			    	if(ShareDialog.tencent == null){
			    		ShareDialog.tencent = Tencent.createInstance(ShareHelper.qqAppId,host.context);
	    			}
	    			ShareHelper.shareWebpageToQq(host.context,ShareDialog.tencent);
			    }
			}
			host.dialog.dismiss();
			break;

		case R.id.qq_zone:
			if (!AppUtils.isPackageInstalled("com.tencent.mobileqq", host.context)) {
				AppUtils.showToast(host.context.getString(R.string.no_qq_package));
			} else {
				if(host.type == ShareDialog.TYPE_BITMAP){
			    	try {
			    		AppUtils.saveBitmap(host.bitmap, null);
			    		// The instance is created only after the save succeeds, so an IOException
			    		// leaves tencent untouched.
			    		if(ShareDialog.tencent == null){
			    			ShareDialog.tencent = Tencent.createInstance(ShareHelper.qqAppId,host.context);
		    			}
			    		 ShareHelper.shareImageToQzone(AppUtils.qqSharePath, host.context, ShareDialog.tencent);
			    		 ShareHelper.saveToHistory(host.context, host.bitmap);
					} catch (IOException e) {
						e.printStackTrace();
						AppUtils.showToast(host.context.getString(R.string.qq_share_error));
					}
			    }else if(host.type == ShareDialog.TYPE_BYTES){
			    	try {
			    		AppUtils.saveGif(host.imageBytes, null);
			    		if(ShareDialog.tencent == null){
			    			ShareDialog.tencent = Tencent.createInstance(ShareHelper.qqAppId,host.context);
		    			}
			    		 ShareHelper.shareImageToQzone(AppUtils.gifSharePath, host.context, ShareDialog.tencent);
					} catch (IOException e) {
						e.printStackTrace();
						AppUtils.showToast(host.context.getString(R.string.qq_share_error));
					}
			    }else{
			    	if(ShareDialog.tencent == null){
			    		ShareDialog.tencent = Tencent.createInstance(ShareHelper.qqAppId,host.context);
	    			}
			    	ShareHelper.shareWebpageToQzone(host.context, ShareDialog.tencent);
			    }
			}
			host.dialog.dismiss();
			break;
			
		case R.id.save_phone:
			if(host.type == ShareDialog.TYPE_BITMAP){
    			ShareHelper.saveBitmapToGallery(host.context, host.bitmap);
    			ShareHelper.saveToHistory(host.context, host.bitmap);
    		}else if(host.type == ShareDialog.TYPE_BYTES){
    			// GIF bytes go to the gallery as a .gif file; no history entry is made for them.
    			ShareHelper.saveGifToGallery(host.context, host.imageBytes);
    		}else{
				// For webpage type, this button copies the share URL to the clipboard instead of
				// saving a file.
				ClipboardManager clipboardManager = (ClipboardManager) host.context.getSystemService(Activity.CLIPBOARD_SERVICE);
	            String shareUrl = AppUtils.getPreference(host.context, SlideMenu.shareUrlKey, ShareHelper.shareUrl);
	            clipboardManager.setText(shareUrl);
	            AppUtils.showToast(host.context.getString(R.string.copy_link_success));
    		}
			host.dialog.dismiss();
			break;
			
		case R.id.save_collect:
			// The database is opened and closed around the single insert. Only a non-null bitmap
			// is collected, but saveToHistory always receives host.bitmap.
			SlideMenu.dataBaseHelper.initDatabase();
			if(host.bitmap != null)
				SlideMenu.dataBaseHelper.saveCollect(host.bitmap);
			SlideMenu.dataBaseHelper.close();
			host.dialog.dismiss();
			ShareHelper.saveToHistory(host.context, host.bitmap);
			break;
			
		case R.id.sina_weibo:
			if (!AppUtils.isPackageInstalled("com.sina.weibo", host.context)) {
				AppUtils.showToast(host.context.getString(R.string.no_sina_weibo_package));
			} else {
				if(host.type == ShareDialog.TYPE_BITMAP){
				
					// Only bitmaps and webpages go to Weibo; GIF bytes are refused with a toast.
					ShareHelper.shareImageToWeibo(host.context, host.bitmap);
					
			    }else if(host.type == ShareDialog.TYPE_BYTES){
			    	AppUtils.showToast(host.context.getString(R.string.share_gif_error));
			    }else{
			    	ShareHelper.shareWebpageToWeibo(host.context);
			    }
			}
			host.dialog.dismiss();
			break;
			
		case R.id.share_all:
			// Saves to the same fixed paths as the direct shares, then lets the user pick any app.
			if(host.type == ShareDialog.TYPE_BITMAP){
				try {
					AppUtils.saveBitmap(host.bitmap, null);
					ShareHelper.shareImageChooser(AppUtils.qqSharePath, host.context);
				} catch (IOException e) {
					e.printStackTrace();
					AppUtils.showToast(host.context.getString(R.string.qq_share_error));
				}
			}
			else if(host.type == ShareDialog.TYPE_BYTES){
				try {
					AppUtils.saveGif(host.imageBytes, null);
					ShareHelper.shareImageChooser(AppUtils.gifSharePath, host.context);
				} catch (IOException e) {
					e.printStackTrace();
					AppUtils.showToast(host.context.getString(R.string.qq_share_error));
				}
			}else{
				// Webpage type shares the stored or default URL as plain text through the chooser.
				String shareUrl = AppUtils.getPreference(host.context, SlideMenu.shareUrlKey, ShareHelper.shareUrl);
				ShareHelper.shareTextChooser(shareUrl, host.context);
			}
	    	host.dialog.dismiss();
			break;
			
		case R.id.cancel:
			host.dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
