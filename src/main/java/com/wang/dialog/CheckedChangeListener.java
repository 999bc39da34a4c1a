/*
 * Forwards each checked change of the dialog's check box to the caller's listener, passing the
 * same button. Both branches pass the new state through unchanged.
 */
package com.wang.dialog;

import android.widget.CompoundButton;

class CheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final CommonDialog dialog;
  private final CompoundButton.OnCheckedChangeListener listener;

  CheckedChangeListener(CommonDialog dialog, CompoundButton.OnCheckedChangeListener listener)
  {
    this.dialog = dialog;
    this.listener = listener;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked)
    {
      this.listener.onCheckedChanged(button, true);
      return;
    }
    this.listener.onCheckedChanged(button, false);
  }
}
