/*
 * Shows the collected pictures in a pull-to-refresh grid. onCreateView inflates the layout once
 * and calls initViews, which opens the database, sizes the grid and fills it. Later, onResume and
 * each finished pull call loadItems. loadItems re-reads the collection and posts message 1 to
 * CollectHandler, which builds a fresh PictureAdapter over items. The fragment owns the
 * DataBaseHelper and closes it in onDestroy.
 */
package com.wang.collection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wang.bitmap.ScreenUtils;
import com.wang.selfview.RefreshableView;
import com.wang.utils.DataBaseHelper;
import com.wangc.face.R;

import java.util.List;

/**
 * 收藏（表情）页面
 */
public class CollectFragment extends Fragment
{
	private static final String TAG = CollectFragment.class.getSimpleName();
	
	/**
	 * Kept across onCreateView calls, so inflation and initViews run only once per fragment
	 * instance.
	 */
	private View rootView;
	
	private View noPictureLayout;
	
	private ImageView refreshButton;
	
	/**
	 * 从网格高度中扣除的dp值
	 */
	private int offsetHeight = 50;
	
	Context context;
	
	RefreshableView refreshableView;
	
	GridView gridView;
	
	List<PictureItem> items;
	
    private DataBaseHelper dbHelper = null;
	
	/**
	 * CollectHandler reads context, items and gridView back from this fragment, so those fields
	 * must be set before it handles message 1.
	 */
	private Handler handler = new CollectHandler(CollectFragment.this);
	
	/**
	 * Re-reads the collection on every call. An empty result shows the no-picture layout. Either
	 * way the adapter is rebuilt through message 1.
	 */
	public void loadItems()
	{
		items = dbHelper.getCollects();
		if(items.size() == 0)
		{
			if(noPictureLayout.getVisibility() != View.VISIBLE)
			{
				noPictureLayout.setVisibility(View.VISIBLE);
			}
			// Both branches send message 1. On an empty list the new adapter is built over zero
			// items, which replaces any adapter still showing older pictures.
			handler.sendEmptyMessage(1);
		}
		else
		{
			if(noPictureLayout.getVisibility() == View.VISIBLE)
			{
				noPictureLayout.setVisibility(View.GONE);
			}
			
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}
	
	public void initViews(View rootView)
	{
		context = getActivity();
		
		refreshableView = (RefreshableView)rootView.findViewById(R.id.refreshable_view);
		
		gridView = (GridView)rootView.findViewById(R.id.grid_view);
		
		noPictureLayout = rootView.findViewById(R.id.no_picture_layout);
		
		refreshButton = (ImageView)rootView.findViewById(R.id.refresh_btn);
		
		// The button is hidden, so a refresh comes only from the pull gesture wired up below.
		refreshButton.setVisibility(View.GONE);
		
		DisplayMetrics dm = new DisplayMetrics();  
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // Grid height is screen height minus status bar minus offsetHeight dp. For example, 1920 - 75
        // - 150 = 1695 px, with a 75 px status bar and 50 dp converting to 150 px.
        gridView.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, dm.heightPixels - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(offsetHeight)));
		
		//初始化数据库
		dbHelper = new DataBaseHelper(context);  
		// initDatabase must run before the first getCollects. Later loadItems calls reuse this
		// same helper.
		dbHelper.initDatabase();  
		items = dbHelper.getCollects(); //返回结果是List<PictureItem>  
		// On this first load an empty collection gets no adapter at all. Only loadItems later sets
		// one.
		if(items.size() == 0)
		{
			noPictureLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			PictureAdapter adapter = new PictureAdapter(context, items);
			gridView.setAdapter(adapter);
		}
		
		refreshableView.setOnRefreshListener(new RefreshListener(this), 0);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState)
	{
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	// A view that already exists is returned unchanged, so the database and listeners are not
    	// set up twice.
    	if (rootView == null) 
    	{
			rootView = inflater.inflate(R.layout.picture, container, false);
			initViews(rootView);
    	} 
    	
    	return rootView;
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	
    	// dbHelper is only assigned in initViews, so this close relies on onCreateView having run.
    	dbHelper.close();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	
    	//每次Resume的时候更新数据
		loadItems();
    }
}
