/*
 * A long press vibrates briefly, marks the item chosen, turns on the shared choice mode and
 * records its id. It then notifies the adapter so every visible cell redraws with its choice icon.
 */
package com.wang.collection;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class LongPressListener
  implements View.OnLongClickListener
{
  final PictureAdapter adapter;
  private final int position;
  private final String id;

  LongPressListener(PictureAdapter adapter, int position, String id)
  {
    this.adapter = adapter;
    this.position = position;
    this.id = id;
  }

  public boolean onLongClick(View view)
  {
    adapter.vibrator = ((Vibrator)adapter.context.getSystemService(Context.VIBRATOR_SERVICE));
    // The pattern {0, 100} means no delay, then 100 ms of vibration. A repeat index of -1 plays it
    // once.
    long[] pattern = new long[2];
    pattern[1] = 100L;
    adapter.vibrator.vibrate(pattern, -1);
    adapter.selected[this.position] = true;
    PictureAdapter.choiceMode = true;
    PictureAdapter.selectedIds.add(this.id);
    adapter.notifyDataSetChanged();
    return true;
  }
}
