/*
 * Settings page fragment. onCreateView inflates the layout once, and initViews finds the rows and
 * gives all of them the single SettingClickListener. The cache size label is filled in then and
 * again on each onResume. A version check goes through queryServer. A worker writes the JSON into
 * versionInfo, and SettingHandler reads that field on the UI thread after the worker's message
 * arrives, so the field is shared between the two threads.
 */
package com.wang.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.utils.CacheManager;
import com.wangc.face.R;

import org.json.JSONArray;

public class SettingFragment extends Fragment
{
    /**
     * TAG is package-visible so that VersionQueryRunnable can log under the fragment's tag.
     */
    static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * The context is set from getActivity() in initViews, so it is null until the view has been
     * created.
     */
    Context context;                                        // Global Context
    private View rootView;

    /**
     * 设置界面控件
     */
    private RelativeLayout loadingLayout,clearCacheLayout,problemLayout,
            adviceLayout,aboutLayout,shareLayout,checkVersionLayout;             //各种item布局

    /**
     * The worker thread writes this and the handler reads it. It stays null until a query has run,
     * and it is replaced on each query.
     */
    JSONArray versionInfo;											//版本信息
    /**
     * This is the preference key under which the current version is stored. SettingHandler uses
     * "1.0.0" as the default when the key has no value.
     */
    String versionKey = "version";
    private String noUpdateTag = "noUpdate";

    /**
     * 设置界面控件初始化
     * @param layout
     */
    public void initViews(View layout) {
        // Collaborators use this context for dialogs, toasts and cache calls, so it must be set
        // before any click can happen.
        context = getActivity();
        loadingLayout = (RelativeLayout) layout.findViewById(R.id.loading_setting);
        clearCacheLayout = (RelativeLayout) layout.findViewById(R.id.clear_cache);
        problemLayout = (RelativeLayout) layout.findViewById(R.id.problem);
        adviceLayout = (RelativeLayout) layout.findViewById(R.id.advice);
        aboutLayout = (RelativeLayout) layout.findViewById(R.id.about_app);
        shareLayout = (RelativeLayout) layout.findViewById(R.id.share_app);
        checkVersionLayout = (RelativeLayout) layout.findViewById(R.id.check_version);

        cacheSizeText = (TextView) layout.findViewById(R.id.cache_size);

        // The loading row gets the shared listener too, but its id has no case, so clicks on it do
        // nothing.
        loadingLayout.setOnClickListener(clickListener);
        clearCacheLayout.setOnClickListener(clickListener);
        problemLayout.setOnClickListener(clickListener);
        adviceLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        checkVersionLayout.setOnClickListener(clickListener);
        // Failures in reading the cache size are printed and leave the label with its layout
        // default text.
        try {
            cacheSizeText.setText(CacheManager.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************** items监听类 *****************************************************/

    View.OnClickListener clickListener=new SettingClickListener(this);

    /************************************************* handler 更新UI *****************************************************/

    TextView cacheSizeText;											//缓存大小文本

    /**
     * Created with the fragment, so it is bound to the creating thread's looper.
     * VersionQueryRunnable posts its result code here.
     */
    Handler handler=new SettingHandler(this);	// 处理版本查询结果的Handler

    /*************************************************** 查询服务器 *****************************************************/
    public void queryServer(String type) {
        // This returns at once. The query runs on a new thread, and the UI reacts later through
        // the handler.
        new Thread(new VersionQueryRunnable(this, type)).start();
    }


    /*************************************************** Fragment回调函数 *****************************************************/
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The root view is inflated only once and then reused when the view is created again. That
        // way initViews and its listener setup also run only once.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.setting, container, false);
            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 重新计算缓存大小
        try {
            Log.d(TAG, "重新计算缓存");
            // The size is recomputed on every resume, so changes made while another screen was on
            // top show up.
            cacheSizeText.setText(CacheManager.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
