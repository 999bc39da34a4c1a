/*
 * Confirm action of the clear-history dialog. It opens the shared database helper, deletes all
 * history and closes it, then refreshes the history fragment so the emptied list shows.
 */
package com.wang.main;

import android.view.View;

import com.wang.history.HistoryFragment;

class ClearHistoryClickListener implements View.OnClickListener {

	ClearHistoryClickListener(TopBarClickListener parent){
		this.parent = parent;
	}
	
	final TopBarClickListener parent;
	
	@Override
	public void onClick(View view) {
		SlideMenu.dataBaseHelper.initDatabase();
		SlideMenu.dataBaseHelper.clearHistory();
		SlideMenu.dataBaseHelper.close();
		((HistoryFragment)parent.menu.historyFragment).refreshList();
	}

}
