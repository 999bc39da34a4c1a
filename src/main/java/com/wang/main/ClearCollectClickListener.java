/*
 * Confirm action of the clear-collection dialog. It deletes the rows whose ids are in the static
 * PictureAdapter.selectedIds, closes the database, then makes the collect fragment reload so the
 * list matches the table.
 */
package com.wang.main;

import android.view.View;

import com.wang.collection.CollectFragment;
import com.wang.collection.PictureAdapter;

class ClearCollectClickListener implements View.OnClickListener {

	 ClearCollectClickListener(TopBarClickListener parent){
		this.parent = parent;
	}
	
	final TopBarClickListener parent;
	
	@Override
	public void onClick(View view) {
		// The shared helper is opened before each use and closed right after, so no connection is
		// held between clicks.
		SlideMenu.dataBaseHelper.initDatabase();
		SlideMenu.dataBaseHelper
				.deleteCollects(PictureAdapter.selectedIds);
		SlideMenu.dataBaseHelper.close();
		((CollectFragment)parent.menu.collectFragment).loadItems();
	}

}
