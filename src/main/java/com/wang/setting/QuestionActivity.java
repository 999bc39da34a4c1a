/*
 * Static help screen. It loads the question layout, sets its title text and gives the back image a
 * QuestionBackListener that closes the activity.
 */
package com.wang.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.wangc.face.R;

public class QuestionActivity extends Activity {
	
	@SuppressWarnings("unused")
	private static final String TAG = QuestionActivity.class.getSimpleName();
	private TextView titleText; 										//标题
	private ImageView backButton; 										//返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
		initViews();
	}
	
	private void initViews() {
		titleText = (TextView)findViewById(R.id.title_text);
		// The title view comes from the shared title-bar layout, so its text is set here rather
		// than in the layout.
		titleText.setText(R.string.question_title);
		backButton = (ImageView)findViewById(R.id.left_bt);
		backButton.setOnClickListener(new QuestionBackListener(this));
	}

}
