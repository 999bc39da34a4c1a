/*
 * Feedback screen. initViews sets up the title bar and a send button that starts disabled, and
 * hangs listeners on the back button, the send button and the input field. sendAdvice uploads the
 * text on a new thread through AdviceSender, and the result comes back to the UI thread through
 * the AdviceHandler in the handler field, which shows a toast.
 */
package com.wang.setting;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wangc.face.R;

public class AdviceActivity extends Activity{
	
	@SuppressWarnings("unused")
	private static final String TAG = AdviceActivity.class.getSimpleName();
	private final String successText = "insert success";
	EditText contentEdit; 											//输入框
	private TextView titleText;								        //标题
	TextView sendButton;									        //发送按钮
	private ImageView backButton; 									//返回按钮
	/**
	 * The handler is created when the activity is constructed, so it is bound to that thread's
	 * looper. AdviceSender posts the result message to it from its worker thread.
	 */
	Handler handler=new AdviceHandler(this);						//提示提交结果的Handler
	
	/*************************************************** 初始化控件 *****************************************************/
	
	private void initViews() {
		titleText = (TextView)findViewById(R.id.title_text);
		backButton = (ImageView)findViewById(R.id.left_bt);
		sendButton = (TextView) findViewById(R.id.right_bt_text);
		contentEdit = (EditText)findViewById(R.id.edittext);
		
		titleText.setText(R.string.advice_title); //标题
		backButton.setOnClickListener(new AdviceBackListener(this)); 
		sendButton.setClickable(true);
		// Send stays unusable until something enables it. The only input listener added here is
		// the text watcher at the end of this method.
		sendButton.setEnabled(false); 									//默认发送不可用
		sendButton.setText(R.string.advice_send_str);
		ColorStateList cs = getResources().getColorStateList(R.drawable.title_right_text_seletor);
		// A color state list lets the text color change with the button's state, such as enabled
		// or disabled.
		sendButton.setTextColor(cs);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(new AdviceSendListener(this));
		contentEdit.addTextChangedListener(new AdviceTextWatcher(this));
	}
	
	/*************************************************** 将内容发到服务器 *****************************************************/
	
	/**
	 * 将用户的反馈意见发到服务器
	 * @param type	类型
	 * @param adviceText	内容
	 */
	public void sendAdvice(String type, String adviceText) {
		// The network call runs off the UI thread. This method returns at once, and the result
		// arrives later as a handler message.
		new Thread(new AdviceSender(this,type,adviceText)).start();
	}
	
	/*************************************************** Activity 回调函数 *****************************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice);
		initViews();
	}
}
