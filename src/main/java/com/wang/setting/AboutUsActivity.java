/*
 * Shows the about-us layout and gives its back image an AboutUsBackListener. Clicking that image
 * finishes this activity.
 */
package com.wang.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.wangc.face.R;

public class AboutUsActivity extends Activity{
	private ImageView backButton; //返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new AboutUsBackListener(this));
	}
	
	
}
