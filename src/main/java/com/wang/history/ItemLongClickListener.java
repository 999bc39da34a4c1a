/*
 * Consumes long presses on history cells by returning true, so the tap listener does not fire
 * afterwards.
 */
package com.wang.history;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener
{

    ItemLongClickListener(HistoryAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view)
    { 
		return true;
	}


    final HistoryAdapter adapter;
}
