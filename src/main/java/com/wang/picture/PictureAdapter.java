/*
 * Feeds the picture grid from a JSON array, one cell per entry's picture_url. The constructor
 * parses the URLs once. getView then either loads a cell's image at once through ImageLoader, or
 * shows the shared placeholder and stores the URL in the ImageView's tag; the second path is taken
 * while the grid scrolls or images are off and the URL is not cached. The tag is the contract with
 * PictureScrollListener: "1" marks a cell already handed to ImageLoader, and anything else is a
 * URL still to load.
 */
package com.wang.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class PictureAdapter extends BaseAdapter {
    private static final String TAG = PictureAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private JSONArray pictureArray;
    private ArrayList<String> pictureUrls;

    Context context;
    /**
     * Static, so one switch covers every adapter; when false, getView displays only URLs
     * ImageLoader reports as cached.
     */
    public static boolean showImages = true;
    /**
     * Static and replaced by each new adapter's constructor, so PictureScrollListener can read it
     * without an adapter instance.
     */
    public static Bitmap defaultBitmap;

    public PictureAdapter(Context context, JSONArray pictureArray) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.pictureArray = pictureArray;
        this.defaultBitmap = this.decodeResource(R.drawable.default_image);

        try {
            // A JSONException from any entry, such as one missing picture_url, leaves pictureUrls
            // null, so getCount reports zero cells instead of a partial list.
            this.pictureUrls = this.parseUrls(pictureArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> parseUrls(JSONArray jsonArray) throws JSONException {
        ArrayList<String> urls = new ArrayList<String>();

        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject picture = jsonArray.getJSONObject(i);

            urls.add(picture.getString("picture_url"));
        }

        return urls;
    }

    public Bitmap decodeResource(int resourceId) {
        // Returns null if closing the raw resource stream throws; BitmapFactory itself returns
        // null for data it cannot decode.
        try (InputStream is = context.getResources().openRawResource(resourceId)) {

            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return pictureUrls != null ? pictureUrls.size() : 0;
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

        ViewHolder holder;

        // A recycled cell reuses its holder from the view tag, so every branch below must reset
        // the image tag and click listener for the new position.
        if (convertView == null) {
            holder = new ViewHolder(this);

            convertView = inflater.inflate(R.layout.image_item, null);

            holder.image = (ImageView) convertView.findViewById(R.id.image_one);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String url = pictureUrls.get(position);
        holder.image.setVisibility(View.VISIBLE);

        // isScrolling is written by PictureScrollListener as the scroll state changes; loading is
        // deferred only during a touch scroll or fling.
        if (PictureAdapter.showImages && !PictureFragment.isScrolling) {
            ImageLoader.displayImage(url, holder.image, this.defaultBitmap, this.defaultBitmap);
            holder.image.setTag("1");

            holder.image.setOnClickListener(new AdapterImageClickListener(this, holder));
        } else {
            // While loading is deferred, a URL ImageLoader reports as cached is displayed at once
            // and marked "1", so the scroll listener skips it later.
            if (ImageLoader.isImageCached(url)) {
                ImageLoader.displayImage(url, holder.image, this.defaultBitmap, this.defaultBitmap);
                holder.image.setTag("1");

                holder.image.setOnClickListener(new AdapterImageTapListener(this, holder));
            } else {
                // Shows the placeholder for now; PictureScrollListener loads the url kept in the
                // tag once scrolling stops. A recycled cell drops its earlier click listener.
                holder.image.setImageBitmap(this.defaultBitmap);
                holder.image.setTag(url);
                holder.image.setOnClickListener(null);
            }
            
        }

        return convertView;
    }
}
