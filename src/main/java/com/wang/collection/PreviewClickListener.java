/*
 * Opens a ShareDialog for the cell's bitmap on tap. With a null bitmap and null bytes, neither
 * type branch in ShareDialog matches and type stays 0.
 */
package com.wang.collection;

import android.graphics.Bitmap;
import android.view.View;

import com.wang.dialog.ShareDialog;

class PreviewClickListener
  implements View.OnClickListener
{
  final PictureAdapter adapter;
  private final Bitmap bitmap;

  PreviewClickListener(PictureAdapter adapter, Bitmap bitmap)
  {
    this.adapter = adapter;
    this.bitmap = bitmap;
  }

  public void onClick(View view)
  {
    new ShareDialog(adapter.context, this.bitmap, null).show();
  }
}
