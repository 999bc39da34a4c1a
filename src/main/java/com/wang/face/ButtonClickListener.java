/*
 * Handles clicks for the main screen's tab buttons, its send button and the caption editor's input
 * and reset controls. The body and face tabs clear the grid, show it, and start a query through
 * loadImages, whose result later reaches FaceHandler. The word tab shows the caption editor
 * instead. Each tab case sets all four button images so that only the chosen one shows its pressed
 * drawable. The face button's tag records which image it carries, and faceTabChosen reads that tag
 * to decide which query results may fill the grid.
 */
package com.wang.face;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wang.bitmap.SharedState;
import com.wang.dialog.ShareDialog;
import com.wang.main.SlideMenu;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

class ButtonClickListener implements View.OnClickListener {
	/**
	 * One instance is shared by every button of the fragment and reaches the fragment's
	 * package-private views through this field.
	 */
	final FaceFragment fragment;

	ButtonClickListener(FaceFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.body_button:
				// Dropping the old adapter empties the grid at once, so the previous tab's images
				// vanish while the new query runs.
				if (fragment.materialGrid.getAdapter() != null) {
					fragment.materialGrid.setAdapter(null);
				}
				fragment.wordLayout.setVisibility(View.INVISIBLE);
				fragment.materialGrid.setVisibility(View.VISIBLE);
				fragment.loadImages("bodyImage");
				// Only the face tab shows text in the slide menu, so the other tabs clear it.
				SlideMenu.rightText.setText("");
				fragment.bodyButton.setImageResource(R.drawable.body_btn_press);
				FaceFragment.faceButton.setImageResource(R.drawable.face_button_change);
				// The tag must change together with the image. While it is not face_btn_press,
				// FaceHandler accepts body results and drops face results.
				FaceFragment.faceButton.setTag(R.drawable.face_button_change);
				fragment.wordButton.setImageResource(R.drawable.word_button_change);
				fragment.sendButton.setImageResource(R.drawable.send_button_change);
				break;

			case R.id.face_button:
				if (fragment.materialGrid.getAdapter() != null) {
					fragment.materialGrid.setAdapter(null);
				}
				fragment.wordLayout.setVisibility(View.INVISIBLE);
				fragment.materialGrid.setVisibility(View.VISIBLE);
				fragment.loadImages("faceImage");
				SlideMenu.rightText.setText(fragment.context.getString(R.string.fece_image_symmetry_y));
				fragment.bodyButton.setImageResource(R.drawable.body_button_change);
				FaceFragment.faceButton.setImageResource(R.drawable.face_btn_press);
				// With the tag now equal to face_btn_press, FaceHandler accepts face results and
				// drops any body result still in flight.
				FaceFragment.faceButton.setTag(R.drawable.face_btn_press);
				fragment.wordButton.setImageResource(R.drawable.word_button_change);
				fragment.sendButton.setImageResource(R.drawable.send_button_change);
				break;

			case R.id.word_button:
				fragment.wordLayout.setVisibility(View.VISIBLE);
				fragment.materialGrid.setVisibility(View.INVISIBLE);
				// The caption editor needs no query, so the network banner is hidden.
				if (fragment.networkBadLayout.getVisibility() == View.VISIBLE) {
					fragment.networkBadLayout.setVisibility(View.GONE);
				}
				// word holds the caption text, taken from default_word or from input. The
				// cursor is placed after its last character.
				if (SharedState.getWord() != null) {
					fragment.wordEdit.setText(SharedState.getWord());
					fragment.wordEdit.setSelection(SharedState.getWord().length());
				}
				SlideMenu.rightText.setText("");
				fragment.bodyButton.setImageResource(R.drawable.body_button_change);
				FaceFragment.faceButton.setImageResource(R.drawable.face_button_change);
				FaceFragment.faceButton.setTag(R.drawable.face_button_change);
				fragment.wordButton.setImageResource(R.drawable.word_btn_press);
				fragment.sendButton.setImageResource(R.drawable.send_button_change);
				break;

			case R.id.send_button:
				// Without a preview drawable there is nothing to share, so only a toast is shown.
				if (fragment.previewImage.getDrawable() == null) {
					AppUtils.showToast(fragment.getString(R.string.previewImage_null));
					break;
				}
				// The cast relies on the preview holding a BitmapDrawable, which is what
				// setImageBitmap installs.
				ShareDialog dialog = new ShareDialog(fragment.context, ((BitmapDrawable) fragment.previewImage.getDrawable()).getBitmap(), null);
				dialog.show();
				break;

			case R.id.input:
				String word = fragment.wordEdit.getText().toString();
				Log.i(FaceFragment.TAG, "文本内容->" + word);
				// The caption is kept in SharedState, where the word tab reads it back to refill
				// the editor.
				SharedState.setWord(word);
				// Composing needs both bitmaps. If either is missing, the preview is left as it
				// is.
				if (SharedState.getBodyBitmap() != null && SharedState.getFaceBitmap() != null) {
					fragment.previewImage.setImageBitmap(SharedState.compose());
				}
				InputMethodManager imm = (InputMethodManager) fragment.getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// getSystemService may return null, in which case hiding the keyboard is skipped.
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				break;

			case R.id.reset:
				// Reset only clears the editor. The word saved in SharedState stays until input is
				// pressed again.
				fragment.wordEdit.setText("");
				break;
		}
	}
}
