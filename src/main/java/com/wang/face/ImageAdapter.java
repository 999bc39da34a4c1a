/*
 * Feeds the grid with one cell per material entry, each showing the image found at that entry's
 * URL under the given key. The constructor collects all URLs up front with parseUrls and decodes a
 * placeholder bitmap, which is passed to ImageLoader as both of its fallback images. getView
 * reuses cells through ViewHolder and attaches an ImageClickListener that carries the entry's JSON
 * object and URL.
 */
package com.wang.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

/**
 * 
 * @ClassName: ImageAdapter
 * @Description: 图片适配器
 * 
 */
public class ImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private JSONArray materials;
    /**
     * Filled once in the constructor, in the same order as materials. Its size is the item count.
     */
    private ArrayList<String> urls;
    /**
     * Either face_image_url or body_image_url, as chosen by FaceHandler. ImageClickListener
     * branches on this key.
     */
    String key;
    /**
     * This is the preview, not a grid cell. Clicks draw the chosen image into it.
     */
    ImageView imageView;
    private Context context;
    Bitmap defaultBitmap;

    public ImageAdapter(Context context, JSONArray materials, String key, ImageView imageView) {
        this.inflater = LayoutInflater.from(context);
        this.materials = materials;
        this.key = key;
        this.context = context;
        this.imageView = imageView;
        defaultBitmap = loadBitmap(R.drawable.default_image);
        // If materials is null or an entry lacks the key, urls stays null, but getCount then
        // returns 0, so getView is never called.
        if (materials != null) {
            try {
                this.urls = parseUrls(materials);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析URL
     */
    private ArrayList<String> parseUrls(JSONArray jsons) throws JSONException {
        ArrayList<String> urls = new ArrayList<String>();
        // The length is read once. getJSONObject and getString throw on a non-object entry or a
        // missing key, which ends the loop.
        for(int i = 0, len = jsons.length(); i < len ; i++) {
            String url = jsons.getJSONObject(i).getString(key);
            urls.add(url);
        }
        return urls;
    }

    public Bitmap loadBitmap(int imageId) {
        // try-with-resources closes the raw stream. decodeStream gives null for data it cannot
        // decode, and an IOException also yields null.
        try (InputStream in = context.getResources().openRawResource(imageId)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public int getCount() {
        return urls != null ? urls.size() : 0;
    }

    @Override
    public Object getItem(int idx) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new cell; otherwise the holder stored in the recycled cell's
        // tag is reused.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.image_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image_one);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // parseUrls has already read every entry as an object, so this lookup succeeds for every
        // position that getCount allows.
        JSONObject jsonObject = null;
        try {
            jsonObject = materials.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String url = urls.get(position);

        holder.image.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(url, holder.image, defaultBitmap, defaultBitmap);
        // A new listener is attached on every bind, because a recycled cell must carry the entry
        // of its current position.
        holder.image.setOnClickListener(new ImageClickListener(this,jsonObject,url));
        return convertView;
    }
}
