/*
 * Hosts the GIF picker screen: a thumbnail grid, a preview and exchange/send buttons. onCreateView
 * inflates the layout once, and initViews looks up the views, wires both buttons and starts a
 * QueryInfoTask on a new thread. The task stores its JSON in dataArray and posts a code to
 * handler, which fills the grid or shows the network-error layout. Several fields are
 * package-visible because the handler, listener and task classes read them directly.
 */
package com.wang.gifImage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wangc.face.R;

import org.json.JSONArray;

import pl.droidsonroids.gif.GifImageView;

public class GifImageFragment extends Fragment {

	static final String TAG = GifImageFragment.class.getSimpleName();
	private ImageView sendButton;
	private ImageView exchangeButton;
	GridView gridView;

	GifImageView previewImage;
	View.OnClickListener clickListener = new ButtonClickListener(this);

	/** 加载完成后更新UI */
	Handler handler = new GifFragmentHandler(this);
	/** 当前布局页面 */
	private View rootView;
	Context context;
	LinearLayout networkBadLayout;
	JSONArray dataArray;

	/**
	 * The views must be found before requestInfo runs, because the handler's reply uses gridView,
	 * networkBadLayout and previewImage.
	 */
	public void initViews(View v) {
		context = getActivity();
		gridView = (GridView) v.findViewById(R.id.material_area_linear);
		previewImage = (GifImageView) v.findViewById(R.id.preview_image);
		exchangeButton = (ImageView) v.findViewById(R.id.exchange_button);
		sendButton = (ImageView) v.findViewById(R.id.send_button);
		networkBadLayout = (LinearLayout) v.findViewById(R.id.network_bad);

		exchangeButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);

		requestInfo("gifImage");
	}

	/** 从服务器请求类别对应的数据 */
	public void requestInfo(String type) {
		new Thread(new QueryInfoTask(this, type)).start();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 初始化一级布局文件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView survives view recreation, so the lookups, listener wiring and first query
		// happen only once.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.gif_image, container, false);

			initViews(rootView);
		}
		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
