/*
 * Shows a full-width search box near the top of the screen with the soft keyboard open. build
 * inflates the layout and places the window. setSearchListener wires the search icon to a wrapper
 * that runs the caller's listener and then dismisses the dialog. getKeyword returns the text
 * currently in the box.
 */
package com.wang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.wang.bitmap.ScreenUtils;
import com.wangc.face.R;

/**
 * 搜索对话框
 *
 */
public class SearchDialog 
{
	private Context context;
	
	Dialog dialog;
	
	EditText editText;
	
	private ImageView searchButton;
	
	public SearchDialog(Context context)
	{
		this.context = context;
		
		build();
	}
	
	public SearchDialog build()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.search_dialog, null);
		// The minimum width equals the screen width, so the box spans the screen.
		layout.setMinimumWidth(ScreenUtils.getScreenWidth());


		editText = (EditText)layout.findViewById(R.id.search_edit);
		searchButton = (ImageView)layout.findViewById(R.id.search_btn);

		dialog = new Dialog(context, R.style.SearchDialogStyle);
		dialog.setContentView(layout);
		
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        // With top gravity, y is the offset from the top edge. Where 50 dp converts to 150 px, the
        // dialog sits 150 px down.
        lp.y = ScreenUtils.dpToPx(50.0F); //设置距离屏幕顶部的距离
        //当Activity的主窗口从底端被窗口管理器顶起的时候，同时被调整大小
     
        dialogWindow.setAttributes(lp);
        // The keyboard is requested visible as soon as the dialog window takes focus, combined
        // with resize mode.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		return this;
	}
	
	public SearchDialog setSearchListener(View.OnClickListener listener)
	{
		searchButton.setOnClickListener(new SearchClickListener(this, listener));
		return this;
	}
	
	public String getKeyword()
	{
		return editText.getText().toString();
	}
	
	public void show()
	{
		dialog.show();
	}

}
