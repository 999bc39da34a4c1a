package com.wang.face;

import android.view.View;

import com.wang.bitmap.SharedState;
import com.wang.image.ImageUtils;
import com.wang.image.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tap on a grid cell. A body item stores its layout values and its captured bitmap. A
 * face item stores its cropped bitmap. Once both kinds have been chosen, each tap composes them
 * into the preview.
 */
class ImageClickListener implements View.OnClickListener{
	final ImageAdapter adapter;
	private final JSONObject jsonObject;
	private final String imageUrl;

	ImageClickListener(ImageAdapter _adapter, JSONObject _jsonObject, String _imageUrl){
		this.adapter = _adapter;
		this.jsonObject = _jsonObject;
		this.imageUrl = _imageUrl;
	}

	@Override
	public void onClick(View v) {
		if (adapter.key.equals("body_image_url")) {
			try {
				// These values arrive as strings and must parse as floats.
				float centerX = Float.parseFloat(jsonObject.getString("face_center_X"));
				float centerY = Float.parseFloat(jsonObject.getString("face_center_Y"));
				float sx = Float.parseFloat(jsonObject.getString("word_startX"));
				float sy = Float.parseFloat(jsonObject.getString("word_startY"));
				float viewWidth = Float.parseFloat(jsonObject.getString("face_width"));
				String word = jsonObject.getString("default_word");
				// Turns a literal backslash-n in the JSON text into a real line break, so "a\nb"
				// shows on two lines.
				word = word.replace("\\n", "\n");

				// Only "true", in any case, gives true. Anything else gives false.
				boolean ifFullScreen = Boolean.parseBoolean(jsonObject.getString("if_multiply"));
				int screenWidth = jsonObject.getInt("word_size");
				int screenHeight = jsonObject.getInt("word_color");

				SharedState.setOffsetX(centerX);
				SharedState.setOffsetY(centerY);
				SharedState.setScaleX(sx);
				SharedState.setScaleY(sy);
				SharedState.setViewWidth(viewWidth);
				SharedState.setImagePath(word);
				SharedState.setFullScreen(ifFullScreen);
				SharedState.setScreenWidth(screenWidth);
				SharedState.setScreenHeight(screenHeight);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}

			SharedState.setCropEnabled(true);
			ImageLoader
					.loadImage(imageUrl,
							adapter.imageView,
							adapter.defaultBitmap,
							adapter.defaultBitmap);
			SharedState.setCapturedBitmap(ImageLoader.loadedBitmap);
		}

		if (adapter.key.equals("face_image_url")) {
			SharedState.setEditEnabled(true);
			ImageLoader
					.loadImage(imageUrl, adapter.imageView, adapter.defaultBitmap,
							adapter.defaultBitmap);
			SharedState.setCroppedBitmap(ImageLoader.loadedBitmap);
		}

		// Both flags stay set across taps, so after one body tap and one face tap every later tap
		// recomposes.
		if (SharedState.isCropEnabled() && SharedState.isEditEnabled()) {
			// Both branches pass the same arguments. The fullscreen flag only picks which compose
			// method runs.
			if (SharedState.isFullScreen()) {
				adapter.imageView.setImageBitmap(ImageUtils.composeWordEscaped(
						SharedState.getCroppedBitmap(),
						SharedState.getCapturedBitmap(),
						SharedState.getOffsetX(),
						SharedState.getOffsetY(),
						SharedState.getViewWidth(),
						SharedState.getImagePath(),
						SharedState.getScaleX(),
						SharedState.getScaleY(),
						SharedState.getScreenWidth(),
						SharedState.getScreenHeight()));
			} else {
				adapter.imageView.setImageBitmap(ImageUtils.composeWord(SharedState.getCroppedBitmap(),
						SharedState.getCapturedBitmap(),
						SharedState.getOffsetX(),
						SharedState.getOffsetY(),
						SharedState.getViewWidth(),
						SharedState.getImagePath(),
						SharedState.getScaleX(),
						SharedState.getScaleY(),
						SharedState.getScreenWidth(),
						SharedState.getScreenHeight()));
			}
		} else if (adapter.key.equals("body_image_url")) {
			// Only one kind has been chosen so far, so the preview shows that piece alone.
			adapter.imageView.setImageBitmap(SharedState.getCapturedBitmap());
		} else {
			adapter.imageView.setImageBitmap(SharedState.getCroppedBitmap());
		}
	}
}
