/*
 * Binds a grid of GIF thumbnails from a JSON array. The constructor reads each entry's
 * "gif_image_url" into a URL list, and each cell loads its URL through ImageLoader. Tapping a cell
 * starts a download through ItemClickListener, which stores the bytes in the static gifBytes and
 * posts message 1 to handler. GifDecodeHandler then decodes those bytes into previewImage. The
 * handler takes the looper of the thread that builds the adapter, which is GifFragmentHandler's
 * thread while it handles a message.
 */
package com.wang.gifImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wang.image.ImageLoader;
import com.wangc.face.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class GifAdapter extends BaseAdapter {

	private static final String TAG = GifAdapter.class.getSimpleName();

	private ArrayList<String> gifUrls;
	private LayoutInflater inflater;
	private Context context;
	private Bitmap defaultBitmap;

	/**
	 * GifDecodeHandler sets the decoded GIF on this view, so it must be the fragment's preview.
	 */
	GifImageView previewImage;
	/**
	 * This is static, so ButtonClickListener can send the latest download. Every successful
	 * download overwrites it.
	 */
	public static byte[] gifBytes;
	private JSONArray itemsJson;

	/** 加载完成后更新UI */
	Handler handler = new GifDecodeHandler(this);

	public GifAdapter(Context appContext, JSONArray itemsJson, GifImageView previewImage) {
		inflater = LayoutInflater.from(appContext);
		this.context = appContext;
		this.itemsJson = itemsJson;
		this.previewImage = previewImage;

		// Every cell uses this bitmap both while loading and on failure. It is null when
		// decodeResource catches an IOException.
		defaultBitmap = decodeResource(R.drawable.default_image); 

		// 解析json文件，取得gif图片URL列表
		try {
			gifUrls = parseUrls(itemsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Keeps array order, so grid position i shows entry i. getJSONObject or getString throws on a
	 * bad entry, which abandons the whole list.
	 */
	private ArrayList<String> parseUrls(JSONArray itemsJson) throws JSONException {
		ArrayList<String> urls = new ArrayList<String>();

		for (int i = 0; i < itemsJson.length(); i++) {
			JSONObject jsonOne = itemsJson.getJSONObject(i);

			String gif_image_url = jsonOne.getString("gif_image_url");

			urls.add(gif_image_url);

		}
		return urls;

	}

	/**
	 * Try-with-resources closes the stream after decoding. An IOException, including one raised on
	 * close, gives null instead of a bitmap.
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
		// The count comes from the parsed URLs, so it is 0 when any entry lacked its URL.
		return gifUrls != null ? gifUrls.size() : 0;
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

		GifViewHolder viewHolder = null;

		// A holder is created only for a freshly inflated cell. A recycled cell brings its holder
		// back through the view tag.
		if (convertView == null) {
			viewHolder = new GifViewHolder(this);
			convertView = inflater.inflate(R.layout.image_item, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_one);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GifViewHolder) convertView.getTag();
		}

		// getView is only asked for positions below getCount, so gifUrls is non-null here.
		String url = gifUrls.get(position);

		viewHolder.imageView.setVisibility(View.VISIBLE);

		ImageLoader.displayImage(url, viewHolder.imageView, defaultBitmap, defaultBitmap);

		// A new listener is attached on every bind, so a recycled cell downloads the URL of its
		// current position.
		viewHolder.imageView.setOnClickListener(new ItemClickListener(this, url));

		return convertView;

	}

}
