package com.wang.collection;

import android.view.View;

import com.wangc.face.R;

import java.util.Iterator;

/**
 * Toggles one item's selection, keeping adapter.selected and the static selectedPaths in step and
 * swapping the icon.
 */
class ChoiceClickListener
  implements View.OnClickListener
{
  final PictureAdapter adapter;
  private final int position;
  private final String path;
  private final ViewHolder holder;

  ChoiceClickListener(PictureAdapter adapter, int position, String path, ViewHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.path = path;
    this.holder = holder;
  }

  public void onClick(View view)
  {
    if (adapter.selected[this.position])
    {
      adapter.selected[this.position] = false;
      // Removes every equal entry, so a value added twice (long press, then click) is fully
      // cleared.
      Iterator<String> iterator = PictureAdapter.selectedPaths.iterator();
      while (iterator.hasNext())
      {
        if (iterator.next().equals(this.path))
          iterator.remove();
      }
      holder.choiceView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.image_not_choice));
      return;
    }
    adapter.selected[this.position] = true;
    PictureAdapter.selectedPaths.add(this.path);
    holder.choiceView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.image_choice));
  }
}
