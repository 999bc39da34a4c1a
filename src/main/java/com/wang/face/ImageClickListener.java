/*
 * Handles a tap on a grid cell by copying the chosen item into SharedState and redrawing the
 * preview. For a body item, all placement and caption fields are parsed before any of them is
 * stored, and then the body flag and bitmap are set. A face item only sets its flag and bitmap.
 */
package com.wang.face;

import android.view.View;

import com.wang.bitmap.SharedState;
import com.wang.image.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tap on a grid cell. A body item stores its layout values and its body bitmap. A
 * face item stores its face bitmap. Once both kinds have been chosen, each tap composes them
 * into the preview.
 */
class ImageClickListener implements View.OnClickListener{
	final ImageAdapter adapter;
	private final JSONObject jsonObject;
	private final String imageUrl;

	ImageClickListener(ImageAdapter adapter, JSONObject jsonObject, String imageUrl){
		this.adapter = adapter;
		this.jsonObject = jsonObject;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		if (adapter.key.equals("body_image_url")) {
			try {
				// A missing field throws before any setter runs, so SharedState keeps its old
				// values and the tap is ignored.
				float faceX = Float.parseFloat(jsonObject.getString("face_center_X"));
				float faceY = Float.parseFloat(jsonObject.getString("face_center_Y"));
				float wordX = Float.parseFloat(jsonObject.getString("word_startX"));
				float wordY = Float.parseFloat(jsonObject.getString("word_startY"));
				float faceScale = Float.parseFloat(jsonObject.getString("face_width"));
				String word = jsonObject.getString("default_word");
				// The text may contain the two characters backslash and n. These become real line
				// breaks, so "Hi\nthere" turns into two lines.
				word = word.replace("\\n", "\n");

				// Any value other than "true", in any letter case, gives false.
				boolean multiply = Boolean.parseBoolean(jsonObject.getString("if_multiply"));
				int wordSize = jsonObject.getInt("word_size");
				int wordColor = jsonObject.getInt("word_color");

				SharedState.setFaceX(faceX);
				SharedState.setFaceY(faceY);
				SharedState.setWordX(wordX);
				SharedState.setWordY(wordY);
				SharedState.setFaceScale(faceScale);
				SharedState.setWord(word);
				SharedState.setMultiply(multiply);
				SharedState.setWordSize(wordSize);
				SharedState.setWordColor(wordColor);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			SharedState.setBodyChosen(true);
			ImageLoader
					.loadImage(imageUrl,
							adapter.imageView,
							adapter.defaultBitmap,
							adapter.defaultBitmap);
			SharedState.setBodyBitmap(ImageLoader.loadedBitmap);
		}

		if (adapter.key.equals("face_image_url")) {
			SharedState.setFaceChosen(true);
			ImageLoader
					.loadImage(imageUrl, adapter.imageView, adapter.defaultBitmap,
							adapter.defaultBitmap);
			SharedState.setFaceBitmap(ImageLoader.loadedBitmap);
		}

		// The flags stay set across taps, so once one body and one face have been tapped, every
		// later tap recomposes the preview.
		if (SharedState.isBodyChosen() && SharedState.isFaceChosen()) {
			adapter.imageView.setImageBitmap(SharedState.compose());
		} else if (adapter.key.equals("body_image_url")) {
			adapter.imageView.setImageBitmap(SharedState.getBodyBitmap());
		} else {
			adapter.imageView.setImageBitmap(SharedState.getFaceBitmap());
		}
	}
}
