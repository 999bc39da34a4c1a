/*
 * Hosts the picture grid inside a pull-to-refresh container and drives its loading. Each load runs
 * QueryRunnable on a new thread, which stores the JSON result in pictureInfo and messages
 * PictureHandler. The handler then, on the thread that created the fragment, installs a new
 * PictureAdapter or shows the no-picture layout. Loads start from initViews, from the refresh
 * button and from a finished pull gesture. The static isScrolling flag is shared with
 * PictureAdapter and PictureScrollListener to defer image loading while the grid moves.
 */
package com.wang.picture;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.bitmap.ScreenUtils;
import com.wang.selfview.RefreshableView;
import com.wangc.face.R;

import org.json.JSONArray;

public class PictureFragment extends Fragment {
	private View rootView;
	private TextView noPictureText;
	/**
	 * Height in dp taken off the grid in addition to the status bar.
	 */
	private int offsetHeight = 50;

	Context context;

	RefreshableView refreshableView;
	GridView gridView;
	View noPictureLayout;
	ImageView refreshButton;
	Animation refreshAnimation;

	/**
	 * Static, so it is shared by every fragment and adapter instance; in this code only
	 * PictureScrollListener writes it.
	 */
	public static boolean isScrolling = false;
	
	/**
	 * Written on the worker thread by QueryRunnable before it sends its message, then read by
	 * PictureHandler when that message is handled.
	 */
	JSONArray pictureInfo;
	static final String TAG = PictureFragment.class.getSimpleName();

	/**
	 * Handler's no-argument constructor binds to the creating thread's Looper, so results are
	 * handled on the thread that constructs the fragment.
	 */
	Handler handler = new PictureHandler(this);

	AbsListView.OnScrollListener scrollListener = new PictureScrollListener(this);
	View.OnClickListener refreshClickListener = new RefreshClickListener(this);

	public void initViews(View rootView) {
		this.context = getActivity();

		this.refreshableView = (RefreshableView) rootView.findViewById(R.id.refreshable_view);
		this.gridView = (GridView) rootView.findViewById(R.id.grid_view);

		this.refreshButton = (ImageView) rootView.findViewById(R.id.refresh_btn);
		this.refreshButton.setOnClickListener(this.refreshClickListener);
		this.gridView.setOnScrollListener(scrollListener);

		this.noPictureLayout = rootView.findViewById(R.id.no_picture_layout);
		this.noPictureText = (TextView) this.noPictureLayout
				.findViewById(R.id.no_picture_text);
		this.noPictureText.setText(R.string.load_image_fail);

		this.refreshAnimation = AnimationUtils.loadAnimation(context,
		        R.anim.refresh_rotate);
		LinearInterpolator interpolator = new LinearInterpolator();
		this.refreshAnimation.setInterpolator(interpolator);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay()
		        .getMetrics(displayMetrics);
		// Example: a 1920 px screen with a 72 px status bar and 50 dp at 3x density (150 px) gives
		// a grid 1698 px tall.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels,
		        displayMetrics.heightPixels - ScreenUtils.getStatusBarHeight()
		                - ScreenUtils.dpToPx(this.offsetHeight));
		
		this.gridView.setLayoutParams(layoutParams);

		// The first load starts as soon as the views exist; its result arrives later through the
		// handler.
		this.loadPictures("picture", null);
		
		/**
		 * 下拉刷新
		 */
		this.refreshableView.setOnRefreshListener(
			new RefreshScrollFinishListener(this), 0);
	}

	/**
	 * Each call starts a new thread. key becomes the query key and type the page name; a null
	 * key sends no key.
	 */
	public void loadPictures(String type, String key) {
		new Thread(new QueryRunnable(this, key, type)).start();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// rootView is kept when the view is recreated, so initViews and its first load run only
		// once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.picture, container, false);
			initViews(rootView);
		}

		return rootView;
	}

}
