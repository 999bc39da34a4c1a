/*
 * Reads and logs the typed keyword, runs the caller's listener if one was set, and then dismisses
 * the dialog. The listener can therefore still call getKeyword.
 */
package com.wang.dialog;

import android.util.Log;
import android.view.View;

class SearchClickListener
  implements View.OnClickListener
{
  final SearchDialog dialog;
  private final View.OnClickListener listener;

  SearchClickListener(SearchDialog dialog, View.OnClickListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }

  public void onClick(View view)
  {
    String key = dialog.editText.getText().toString();
    Log.d("key", key + "sss");
    
    if (this.listener != null) {
    	this.listener.onClick(view);
    }
    
    dialog.dialog.dismiss();
  }
}
