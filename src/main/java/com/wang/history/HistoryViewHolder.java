/*
 * Caches a history cell's ImageView in the view tag for reuse.
 */
package com.wang.history;

import android.widget.ImageView;

class HistoryViewHolder {

    public ImageView imageView;

    HistoryViewHolder(HistoryAdapter adapter)
    {
        this.adapter = adapter;
    }

    final HistoryAdapter adapter;
}
