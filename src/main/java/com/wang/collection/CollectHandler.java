/*
 * Handles message 1 by building a new PictureAdapter over the fragment's current items and setting
 * it on the grid. Any other message code only reaches the base handler.
 */
package com.wang.collection;

import android.os.Handler;
import android.os.Message;

class CollectHandler extends Handler
{
	final CollectFragment fragment;

	CollectHandler(CollectFragment fragment)
	{
		this.fragment = fragment;
	}

	public void handleMessage(Message message)
	{
		switch(message.what)
		{
			case 1:
				PictureAdapter adapter = new PictureAdapter(fragment.context, fragment.items);
				fragment.gridView.setAdapter(adapter);
				break;
		}
        super.handleMessage(message);
	}
}
