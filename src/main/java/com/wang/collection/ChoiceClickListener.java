/*
 * Handles a tap on a grid cell's choice icon and flips that item between chosen and not chosen.
 * Unchoosing clears its flag in selected, drops its id from the shared selectedIds list and shows
 * the not-chosen drawable. Choosing sets the flag, appends the id and shows the chosen drawable.
 */
package com.wang.collection;

import android.view.View;

import com.wangc.face.R;

import java.util.Iterator;

/**
 * Toggles one item's selection, keeping adapter.selected and the static selectedIds in step and
 * swapping the icon.
 */
class ChoiceClickListener
  implements View.OnClickListener
{
  final PictureAdapter adapter;
  private final int position;
  private final String id;
  private final ViewHolder holder;

  ChoiceClickListener(PictureAdapter adapter, int position, String id, ViewHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.id = id;
    this.holder = holder;
  }

  public void onClick(View view)
  {
    if (adapter.selected[this.position])
    {
      adapter.selected[this.position] = false;
      // The scan does not stop at the first match, so every copy of the id is removed. A long
      // press on an item that is already chosen can add the same id a second time.
      Iterator<String> iterator = PictureAdapter.selectedIds.iterator();
      while (iterator.hasNext())
      {
        if (iterator.next().equals(this.id))
          iterator.remove();
      }
      holder.choiceView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.image_not_choice));
      return;
    }
    adapter.selected[this.position] = true;
    PictureAdapter.selectedIds.add(this.id);
    holder.choiceView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.image_choice));
  }
}
