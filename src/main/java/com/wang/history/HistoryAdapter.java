/*
 * Binds saved pictures into the history grid. The bitmap decoded for a cell also goes to its
 * ImageClickListener, so sharing uses the image on screen. A long press goes to
 * ItemLongClickListener. HistoryFragmentHandler builds a new adapter of this kind on each refresh.
 */
package com.wang.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wang.utils.AppUtils;
import com.wangc.face.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Adapter over HistoryItem entries whose picData holds Base64 image data. The data is decoded to a
 * bitmap on every bind.
 */
public class HistoryAdapter extends BaseAdapter {
	private static final String TAG = HistoryAdapter.class.getSimpleName();

	private List<HistoryItem> items;
	private LayoutInflater inflater;
	private Bitmap defaultBitmap;
	Context context;


	public HistoryAdapter(Context appContext, List<HistoryItem> items) {
		inflater = LayoutInflater.from(appContext);
		this.context = appContext;
		this.items = items;

		defaultBitmap = decodeResource(R.drawable.default_image);

	}

	/**
	 * Try-with-resources closes the raw stream. An IOException gives null.
	 */
	public Bitmap decodeResource(int resourceId) {
		/** 解析文件流 */
		try (InputStream in = context.getResources().openRawResource(resourceId)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}

	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "position->" + position);

		HistoryViewHolder viewHolder = null;

		// Inflates and tags a new cell only when no recycled view is given. Otherwise it reuses
		// the holder stored in the tag.
		if (convertView == null) {
			viewHolder = new HistoryViewHolder(this);
			convertView = inflater.inflate(R.layout.image_item, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_one);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HistoryViewHolder) convertView.getTag();
		}

		String data = items.get(position).getPicData();

		viewHolder.imageView.setVisibility(View.VISIBLE);

		// Decodes the item's image data into a bitmap for this cell.
		Bitmap bitmap = AppUtils.base64ToBitmap(data);

		viewHolder.imageView.setImageBitmap(bitmap);

		viewHolder.imageView.setOnClickListener(new ImageClickListener(this, bitmap));
		// Both listeners are replaced on every bind, so a recycled cell shares and handles the
		// item now at its position.
		viewHolder.imageView.setOnLongClickListener(new ItemLongClickListener(this));

		return convertView;

	}

}
