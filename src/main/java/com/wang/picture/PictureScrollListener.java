/*
 * Tracks the grid's scroll state in the static PictureFragment.isScrolling and swaps the refresh
 * button's background with it. When scrolling stops, it loads each visible cell whose image was
 * deferred, using the URL PictureAdapter left in the ImageView tag.
 */
package com.wang.picture;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.wang.image.ImageLoader;
import com.wangc.face.R;

class PictureScrollListener implements AbsListView.OnScrollListener {

	final PictureFragment fragment;
	
	PictureScrollListener(PictureFragment fragment) {
		this.fragment = fragment;
	}
	
    @Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState) {
		/** 
		 * 停止状态
		 */
		case SCROLL_STATE_IDLE:
			PictureFragment.isScrolling = false;
			this.fragment.refreshButton.setBackgroundResource(R.drawable.refresh_face);
			// Only attached children are visited; positions off screen are loaded by getView when
			// they come back into view while idle.
			int childCount = view.getChildCount();
			
			for (int i = 0; i < childCount; i++) {
				View child = view.getChildAt(i);
				ImageView imageView = (ImageView) child.findViewById(R.id.image_one);
				
				// The tag is never null here because getView sets it on each of its three paths;
				// "1" means already loaded.
				if (!imageView.getTag().equals("1") && !PictureFragment.isScrolling) {
					ImageLoader.displayImage(imageView.getTag().toString(),
							imageView,
							PictureAdapter.defaultBitmap,
							PictureAdapter.defaultBitmap);
					imageView.setTag("1");
					imageView.setOnClickListener(new ImageClickListener(this, imageView));
				}
			}
			
			break;
		/** 
         * 触摸滑动状态
         */
		case SCROLL_STATE_TOUCH_SCROLL:
			PictureFragment.isScrolling = true;
			this.fragment.refreshButton.setBackgroundResource(R.drawable.refresh_scroll_face);
			break;
		/** 
         * 滑动惯性状态
         */
		case SCROLL_STATE_FLING:
			PictureFragment.isScrolling = true;
			this.fragment.refreshButton.setBackgroundResource(R.drawable.refresh_scroll_face);
			break;
		default:
			break;
		}

	}

    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

}
