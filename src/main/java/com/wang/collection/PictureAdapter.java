/*
 * Binds each collected picture to a grid cell. It decodes the Base64 data into an image and wires
 * three listeners per cell: a tap opens the share dialog, a long press enters choice mode, and a
 * tap on the choice icon toggles selection. Cells are recycled through a ViewHolder kept as the
 * view tag. In choice mode each cell shows the chosen or not-chosen icon according to selected;
 * otherwise the icon is hidden.
 */
package com.wang.collection;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.wang.utils.AppUtils;
import com.wangc.face.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for collected items. selected is per instance, while choiceMode and selectedIds
 * are static and shared by all instances.
 */
public class PictureAdapter extends BaseAdapter
{
	private static final String TAG = PictureAdapter.class.getSimpleName();
	
	public static boolean choiceMode = false;
	
	private LayoutInflater inflater;
	
	private List<PictureItem> items;
	
	Context context;
	
	Vibrator vibrator;
	
	public static List<String> selectedIds;
	
	boolean[] selected;
	
	public PictureAdapter(Context context, List<PictureItem> items)
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		
		// Every new adapter replaces the shared selectedIds list. Rebuilding the adapter, as
		// CollectHandler does, therefore starts with no selected ids.
		selectedIds = new ArrayList<String>();
		// Sized once from items, so items must be non-null when the adapter is built. Positions
		// index this array directly.
		selected = new boolean[items.size()];
	}

	@Override
	public int getCount()
	{
		return (items != null) ? items.size() : 0 ;
	}

	@Override
	public Object getItem(int index)
	{
		// getItem and getItemId carry no data; cells read items by position instead.
		return null;
	}

	@Override
	public long getItemId(int index)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup)
	{
		ViewHolder viewHolder;
		Log.d(TAG, "position->"+position);
		
		// A null view gets a fresh inflate and a new holder stored as its tag. A recycled view
		// hands back its holder.
		if(view == null)
		{
			viewHolder = new ViewHolder(PictureAdapter.this);
			view = inflater.inflate(R.layout.image_item, null);
			viewHolder.imageView = (ImageView)view.findViewById(R.id.image_one);
			viewHolder.choiceView = (ImageView)view.findViewById(R.id.choice_image);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)view.getTag();
		}
		
		if(choiceMode)
		{
			viewHolder.choiceView.setVisibility(View.VISIBLE);
			if(selected[position])
			{
				viewHolder.choiceView.setImageDrawable(context.getResources().getDrawable(R.drawable.image_choice));
			}
			else
			{
				viewHolder.choiceView.setImageDrawable(context.getResources().getDrawable(R.drawable.image_not_choice));
			}
		}
		else
		{
			viewHolder.choiceView.setVisibility(View.GONE);
		}
		
		String data = items.get(position).getData();
		// The item id as text is what the choice and long-press listeners store in selectedIds.
		final String id = String.valueOf(items.get(position).getId());
		// When data is null, bitmap stays null and the preview listener receives null.
		Bitmap bitmap = null;
		if(data != null)
		{
			viewHolder.imageView.setVisibility(View.VISIBLE);
			// data is decoded by AppUtils.base64ToBitmap on every bind, and the preview shares it.
			bitmap = AppUtils.base64ToBitmap(data);
			viewHolder.imageView.setImageBitmap(bitmap);
		}
		
		// New listeners are made on every bind so each one captures this cell's position, id and
		// bitmap.
		viewHolder.imageView.setOnClickListener(new PreviewClickListener(PictureAdapter.this, bitmap));
		
		viewHolder.choiceView.setOnClickListener(new ChoiceClickListener(PictureAdapter.this, position, id, viewHolder));
		
		viewHolder.imageView.setOnLongClickListener(new LongPressListener(PictureAdapter.this, position, id));

		return view;
	}

}
