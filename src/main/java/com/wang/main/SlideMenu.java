/*
 * Main screen, where a drawer menu picks one of six fragments shown in content_layout and the top
 * bar's title image and right-hand text follow the choice. A drawer click only records
 * selectedIndex and starts a title flip. The fragment swap runs in DrawerSwitchListener once the
 * drawer has closed, and TopBarClickListener chooses the right text's action from the same index.
 * On create the activity also starts a background version query whose result comes back through
 * queryResult and messageHandler. Static fields share the database helper and the right-text view
 * with other classes.
 */
package com.wang.main;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wang.animation.FlipAnimation;
import com.wang.animation.ProgressListener;
import com.wang.collection.CollectFragment;
import com.wang.collection.PictureAdapter;
import com.wang.config.ShareHelper;
import com.wang.dialog.ShareDialog;
import com.wang.face.FaceFragment;
import com.wang.gifImage.GifImageFragment;
import com.wang.history.HistoryFragment;
import com.wang.picture.PictureFragment;
import com.wang.setting.SettingFragment;
import com.wang.utils.AppUtils;
import com.wang.utils.DataBaseHelper;
import com.wangc.face.R;

import org.json.JSONArray;

public class SlideMenu extends FragmentActivity implements AdapterView.OnItemClickListener, ProgressListener{

	/**
	 * Log tag, also used by this package's listener and task classes.
	 */
	static final String TAG = SlideMenu.class.getSimpleName();
	/**
	 * Replaced with a new helper at the end of each initViews call; callers open and close it
	 * around each use.
	 */
	public static DataBaseHelper dataBaseHelper = null;
	/**
	 * Static, so it refers to the view found by the most recently created instance.
	 */
	public static TextView rightText;
	/**
	 * Preference key under which VersionCheckHandler stores the server's share URL.
	 */
	public static String shareUrlKey = "shareUrl";

	/**
	 * 抽屉布局
	 */
	DrawerLayout drawerLayout;
	
	/**
	 * 菜单
	 */
	ListView drawerList;
	
	/**
	 * 自定义Fragment
	 */
	Fragment faceFragment;
	/**
	 * Package-visible fragments are reached by TopBarClickListener and the dialog listeners to
	 * refresh or update their content.
	 */
	Fragment pictureFragment;
	private Fragment gifFragment;
	Fragment historyFragment;
	Fragment collectFragment;
	private Fragment settingFragment;
	
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	
	/**
	 * 顶部
	 */
	private View topBar;
	
	/**
	 * 菜单
	 */
	private ImageView moreIcon;
	
	/**
	 * 提示点
	 */
	private ImageView morePoint;
	
	/**
	 * 顶部图标
	 */
	private ImageView itemTitle;
	
	/**
	 * 菜单适配器
	 */
	private DrawerMenuAdapter menuAdapter;
	
	/**
	 * 查询结果
	 */
	JSONArray queryResult;
	
	/**
	 * 菜单标记位
	 */
	int selectedIndex = 0;
	
	/**
	 * 点击退出标记
	 */
	private long lastBackPressTime = 0l;
	
	/**
	 * 资源
	 */
	private Resources resources;
	
	/**
	 * 图标
	 */
	private Drawable titleDrawable;
	
	/**
	 * 是否动画中
	 */
	private boolean animating;
	
	/**
	 * 版本检测Tag
	 */
	String versionKey = "version";
	/**
	 * Preference key for a version the user chose to skip; versionKey holds the last version whose
	 * download was opened.
	 */
	String noUpdateKey = "noUpdate";
	
	/**
	 * 事件处理
	 */
	Handler messageHandler = new VersionCheckHandler(this);
	/**
	 * Field initializers run during construction on the UI thread, so this Handler binds to that
	 * thread's looper and handles the worker's messages there.
	 */
	View.OnClickListener moreClickListener = new MoreButtonClickListener(this);
	/**
	 * One listener serves every menu entry and branches on selectedIndex at click time.
	 */
	View.OnClickListener rightTextClickListener = new TopBarClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_menu);

		initViews();
		// Starts the appVersion query on a worker thread; onCreate returns without waiting for it.
		loadAppInfo("appVersion");
	}
	
	// 初始化组件
	private void initViews(){
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerList = (ListView)findViewById(R.id.left_drawer);
		
		topBar = findViewById(R.id.top_bar);
		moreIcon = (ImageView)topBar.findViewById(R.id.more_icon);
		morePoint = (ImageView)topBar.findViewById(R.id.more_point);
		itemTitle = (ImageView)topBar.findViewById(R.id.item_title);
		// Both the icon and the hint point toggle the drawer.
		moreIcon.setOnClickListener(moreClickListener);
		morePoint.setOnClickListener(moreClickListener);
		
		rightText = (TextView)topBar.findViewById(R.id.right_bt_text);
		rightText.setClickable(true);
		rightText.setOnClickListener(rightTextClickListener);
		
		menuAdapter = new DrawerMenuAdapter(this);
		drawerList.setAdapter(menuAdapter);
		drawerList.setOnItemClickListener(this);
		
		fragmentManager = getSupportFragmentManager();
		// 准备Fragment
		faceFragment = new FaceFragment();
		pictureFragment = new PictureFragment();
		gifFragment = new GifImageFragment();
		historyFragment = new HistoryFragment();
		collectFragment = new CollectFragment();
		settingFragment = new SettingFragment();
		
		setupDrawerListeners();
		
		// The first screen is the face fragment at index 0, matching the initial selectedIndex;
		// this first replace uses no custom animation.
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_layout, faceFragment);
		fragmentTransaction.commit();
		
		// Created before onCreate returns, so it exists before any dialog listener can use the
		// static helper.
		dataBaseHelper = new DataBaseHelper(this);
		resources = getResources();
	}
	
	// 更新顶部右侧按钮文字
	final void updateRightText(int position){
		// Sets the right-hand label for the chosen index. Indices 2 and 5 clear it, and index 0
		// sets the mirror label only when the face button's tag is the pressed drawable, otherwise
		// leaving the current text.
		switch (position) {
		case 0:
			if (FaceFragment.faceButton.getTag() != null
					&& (Integer) FaceFragment.faceButton.getTag() == R.drawable.face_btn_press) {
				rightText.setText(getString(R.string.fece_image_symmetry_y));	
			}
			break;
		case 1:
			rightText.setText(R.string.top_bar_right_search);
			break;
		case 2:
			rightText.setText("");
			break;
		case 3:
			rightText.setText(R.string.top_bar_right_text_history);
			break;
		case 4:
			rightText.setText(R.string.top_bar_right_text_collect);
			break;
		case 5:
			rightText.setText("");
			break;
		}
	}
	
	// 切换到所选菜单对应的Fragment
	void switchFragment(int selectedIndex){
		// Each index replaces content_layout with its fragment in a new transaction with the same
		// enter and stay animations. An index outside 0 to 5 does nothing.
		switch (selectedIndex) {
		case 0:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_in_to_right, R.anim.anim_stay_here);
			fragmentTransaction.replace(R.id.content_layout, faceFragment);
			fragmentTransaction.commit();
			break;	
		case 1:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_in_to_right, R.anim.anim_stay_here);
			fragmentTransaction.replace(R.id.content_layout, pictureFragment);
			fragmentTransaction.commit();
			break;
		case 2:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_in_to_right, R.anim.anim_stay_here);
			fragmentTransaction.replace(R.id.content_layout, gifFragment);
			fragmentTransaction.commit();
			break;
		case 3:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_in_to_right, R.anim.anim_stay_here);
			fragmentTransaction.replace(R.id.content_layout, historyFragment);
			fragmentTransaction.commit();
			// Set here and again by updateRightText, which DrawerSwitchListener calls right after
			// this method.
			rightText.setText(R.string.top_bar_right_text_history);
			break;
		case 4:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_in_to_right, R.anim.anim_stay_here);
			fragmentTransaction.replace(R.id.content_layout, collectFragment);
			fragmentTransaction.commit();
			break;
		case 5:
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.anim_in_to_right, R.anim.anim_stay_here);
			fragmentTransaction.replace(R.id.content_layout, settingFragment);
			fragmentTransaction.commit();
			break;
		default:
			break;
		}
		
		
	}
	
	/**
	 * 监听器
	 */
	private void setupDrawerListeners(){
		// The logging listener is added first; setDrawerListener then installs
		// DrawerSwitchListener, which performs the switch on close.
		drawerLayout.addDrawerListener(new DrawerLogListener(this));
		drawerLayout.setDrawerListener(new DrawerSwitchListener(this));
	}

	private void startTitleAnimation() {
    	animating = true;
        // The pivot is the title image's center, taken from its current size, so the image flips
        // around its middle.
        float xMiddle = itemTitle.getWidth() / 2.0f;
        float yMiddle = itemTitle.getHeight() / 2.0f;
        FlipAnimation flip = new FlipAnimation(xMiddle, yMiddle, true);
        if (flip != null) {
            // This activity receives the onProgress calls, which swap the image midway.
            flip.setListener(this);
            flip.setFillAfter(true);
            itemTitle.startAnimation(flip);
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the index and the pending drawable are recorded here; the fragment and text change
		// when the drawer reports it has closed.
		selectedIndex = position;
		drawerLayout.closeDrawers();
		switch (position) {
		case 0:
			titleDrawable = resources.getDrawable(R.drawable.top_face_title);
			startTitleAnimation();
			break;
		case 1:
			titleDrawable = resources.getDrawable(R.drawable.top_picture_title);
			startTitleAnimation();
			break;
		case 2:
			titleDrawable = resources.getDrawable(R.drawable.top_gif_title);
			startTitleAnimation();
			break;
		case 3:
			titleDrawable = resources.getDrawable(R.drawable.top_history_title);
			startTitleAnimation();
			break;
		case 4:
			titleDrawable = resources.getDrawable(R.drawable.top_collect_title);
			startTitleAnimation();
			break;
		case 5:
			titleDrawable = resources.getDrawable(R.drawable.top_setting_title);
			startTitleAnimation();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onProgress(float progress) {
		// Swaps the title image once the flip passes halfway. For example, a first call with 0.51
		// swaps it, and later calls with 0.7 or 0.9 do nothing because animating is then false.
		if (animating && progress > 0.5f) {
            itemTitle.setImageDrawable(titleDrawable);
            animating = false;
        }
	}
	
	public void loadAppInfo(String query){
		// Each call starts a new thread, and results reach the UI only through messageHandler.
		new Thread(new AppInfoQueryTask(this, query)).start();
	}
	
	// 处理按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// While the collect list is in choice mode, back leaves that mode and reloads the list
			// instead of exiting.
			if(PictureAdapter.choiceMode){
				PictureAdapter.choiceMode = false;
				((CollectFragment)collectFragment).loadItems();
				return true;
			}
			long currentPressTime = System.currentTimeMillis();
			// Two presses within 2000 ms exit. A press at 10,000 ms shows the toast and records
			// the time; a press at 11,500 ms (difference 1,500) finishes the activity and ends the
			// process. The initial value of 0 makes the first press always show the toast.
			if (currentPressTime - lastBackPressTime > 2 * 1000) {
				AppUtils.showToast(getString(R.string.app_exit));
				lastBackPressTime = currentPressTime;
				return true;
			} else {
				finish();
				System.exit(0);
				return true;
			}
		}
		// Other keys, and back events that are not ACTION_DOWN, keep the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("回调", "回调" +requestCode+"---"+resultCode);
		// Only request code 10103 is handled, passing the result data along with
		// ShareHelper.qqListener; other codes are ignored.
		if(requestCode == 10103){
			com.tencent.tauth.c.a(data, ShareHelper.qqListener);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped when the static ShareDialog.tencent was never set.
		if(ShareDialog.tencent != null){
			ShareDialog.tencent.build();
		}
	}

}
