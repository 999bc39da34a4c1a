/*
 * Opens a ShareDialog for one history cell. It passes the bitmap decoded when the cell was bound,
 * with no GIF bytes.
 */
package com.wang.history;

import android.graphics.Bitmap;
import android.view.View;

import com.wang.dialog.ShareDialog;

class ImageClickListener implements View.OnClickListener
{

    private final Bitmap bitmap;
	ImageClickListener(HistoryAdapter adapter, Bitmap bitmap)
    {
        this.adapter = adapter;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view)
    {

    		 new ShareDialog(adapter.context,bitmap,null).show();
    		
    }

    final HistoryAdapter adapter;
}
