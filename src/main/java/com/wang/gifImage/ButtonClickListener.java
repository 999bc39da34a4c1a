/*
 * Handles taps on the GIF screen's two buttons. The exchange button starts a new "gifImage" query.
 * The send button shares the last downloaded GIF bytes.
 */
package com.wang.gifImage;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.wang.dialog.ShareDialog;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

class ButtonClickListener implements View.OnClickListener {

    final GifImageFragment fragment;

    ButtonClickListener(GifImageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
    	switch (view.getId())
        {
   		case R.id.exchange_button:
	   			fragment.requestInfo("gifImage");
	   		break;
   			
   		case R.id.send_button:

   			Drawable drawable = fragment.previewImage.getDrawable();
   			
			// An empty preview only shows a toast. Otherwise the dialog gets no bitmap, only the
			// static gifBytes.
			if (drawable == null) {
				
				AppUtils.showToast(fragment.getString(R.string.previewImage_null));
			} else {
				
				new ShareDialog(fragment.context, null, GifAdapter.gifBytes).show();
				
			}

   			break;
        }
    }
}
