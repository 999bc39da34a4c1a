/*
 * Rebinds the history grid when refreshList sends message 1, reading historyItems at handling
 * time. Any other code only reaches the base handler.
 */
package com.wang.history;

import android.os.Handler;
import android.os.Message;

class HistoryFragmentHandler extends Handler
{

   final HistoryFragment fragment;

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            default:
                break;

            // Builds a fresh adapter over historyItems, which may be empty.
            case 1:
		HistoryAdapter adapter = new HistoryAdapter(fragment.context,fragment.historyItems);
		fragment.gridView.setAdapter(adapter);
        }

        super.handleMessage(msg);
    }

    HistoryFragmentHandler(HistoryFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
}
