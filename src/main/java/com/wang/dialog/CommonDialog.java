/*
 * Builds a titled message dialog with a message, two buttons and an optional check box, and
 * exposes setters that return this for chaining. The constructor runs build and then setTitle, so
 * every view field exists before any setter runs. Each button's click goes through a wrapper that
 * calls the caller's listener, if one was given, and then dismisses the dialog. An empty title,
 * message or button label falls back to a string resource.
 */
package com.wang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wang.bitmap.ScreenUtils;
import com.wangc.face.R;

/**
 * 公用对话框
 *
 */
public class CommonDialog 
{
	private Context context;
	
	/**
	 * Package-visible so the button wrappers can dismiss it.
	 */
	Dialog dialog;
	
	private Button positiveButton;
	
	private Button negativeButton;
	
	private TextView titleView;
	
	private TextView messageView;
	
	private CheckBox checkBox;
	
	public CommonDialog(Context context, String title)
	{
		this.context = context;
		
		// build must come first, because setTitle writes to titleView, which build looks up.
		build();
		setTitle(title);
	}
	
	public CommonDialog build()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.common_dialog, null);

		titleView = (TextView)layout.findViewById(R.id.dialog_title);
		messageView = (TextView)layout.findViewById(R.id.dialog_msg);
		negativeButton = (Button)layout.findViewById(R.id.negative_button);
		positiveButton = (Button)layout.findViewById(R.id.positive_button);
		checkBox = (CheckBox)layout.findViewById(R.id.checkbox);
		
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(layout);
		
		// The content width is 85% of the screen width, truncated to int. A 1080 px screen gives
		// 918 px, with wrap-content height.
		layout.setLayoutParams(new FrameLayout.LayoutParams((int)(ScreenUtils.getScreenWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}
	
	public CommonDialog setTitle(String title)
	{
		if("".equals(title))
		{
			titleView.setText(R.string.app_name);
		}
		else
		{
			titleView.setText(title);
		}
		
		return this;
	}
	
	public CommonDialog setCheckBox(String content, CompoundButton.OnCheckedChangeListener listener)
	{
		// This is the only place the check box is made visible.
		checkBox.setVisibility(View.VISIBLE);
		checkBox.setText(content);
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, listener));
		
		return this;
	}
	
	public CommonDialog setPositiveButton(String title, View.OnClickListener listener)
	{
		if("".equals(title))
		{
			positiveButton.setText(R.string.dialog_positive);
		}
		else
		{
			positiveButton.setText(title);
		}
		
		positiveButton.setOnClickListener(new PositiveClickListener(this, listener));
		return this;
	}
	
	public void setPositiveEnabled(boolean enabled)
	{
		// Only clickability changes here; the button's appearance is left as it is.
		positiveButton.setClickable(enabled);
	}
	
	public CommonDialog setMessage(String message)
	{
		if("".equals(message))
		{
			messageView.setText(R.string.dialog_no_msg);
		}
		else
		{
			messageView.setText(message);
		}
		
		return this;
	}
	
	public CommonDialog setNegativeButton(String title, View.OnClickListener listener)
	{
		if("".equals(title))
		{
			negativeButton.setText(R.string.dialog_negative);
		}
		else
		{
			negativeButton.setText(title);
		}
		
		negativeButton.setOnClickListener(new NegativeClickListener(this, listener));
		return this;
	}
	
	public void show()
	{
		dialog.show();
	}

}
