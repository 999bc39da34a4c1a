package com.wang.dialog;

import android.view.View;

/**
 * Runs the caller's click listener when one was given, then always dismisses the owning dialog. A
 * null listener therefore still closes it.
 */
class NegativeClickListener
  implements View.OnClickListener
{
  final CommonDialog dialog;
  private final View.OnClickListener listener;

  NegativeClickListener(CommonDialog dialog, View.OnClickListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }

  public void onClick(View view)
  {
    if (this.listener != null)
      this.listener.onClick(view);
    dialog.dialog.dismiss();
  }
}
