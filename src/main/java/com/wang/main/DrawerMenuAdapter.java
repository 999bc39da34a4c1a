/*
 * Feeds the drawer ListView rows that each pair a title with the icon at the same array index, in
 * the order SlideMenu's index cases use. getView recycles rows through a MenuItemHolder stored as
 * the view's tag.
 */
package com.wang.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wangc.face.R;

public class DrawerMenuAdapter extends BaseAdapter {

	/**
	 * Row count. Positions 0 to 5 index titles and icons in parallel, so this count must not
	 * exceed the shorter array.
	 */
	private int count = 6;
	private LayoutInflater inflater;
	private String titles[] = {"表情制作","懒人图库","魔性动图","历史记录","我的收藏","设置"};
	private int icons[] = {R.drawable.face_diy,R.drawable.picture,
			               R.drawable.gif_image,R.drawable.history,
			               R.drawable.my_collect,R.drawable.setting, 
			               R.drawable.ad};
	
	public DrawerMenuAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed, since SlideMenu reacts only to the clicked position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemHolder menuItemHolder = null;
        // A fresh row is inflated and its child views are looked up once. A recycled row reuses
        // the holder from its tag and only gets new text and a new image.
        if(convertView == null){
        	menuItemHolder = new MenuItemHolder(this);
        	convertView = inflater.inflate(R.layout.drawer_menu_list, null);
        	menuItemHolder.icon = (ImageView) convertView.findViewById(R.id.drawer_icon);
    		menuItemHolder.title = (TextView) convertView.findViewById(R.id.drawer_title);
            convertView.setTag(menuItemHolder);
        }
		else {
			menuItemHolder = (MenuItemHolder)convertView.getTag();
		}
        menuItemHolder.title.setText(titles[position]);
		menuItemHolder.icon.setImageResource(icons[position]);
		return convertView;
	}
	
}
