/*
 * Shows pictures stored through DataBaseHelper in a pull-to-refresh grid. onCreateView inflates
 * the layout once. initViews then sizes the grid, opens the database, loads the list and registers
 * RefreshListener. refreshList reloads historyItems, toggles the empty-state layout and sends
 * message 1 so HistoryFragmentHandler rebinds the grid. It runs on first load, on every onResume
 * and after each pull. The helper is opened in initViews and closed in onDestroy, so refreshList
 * needs initViews to have run first.
 */
package com.wang.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wang.bitmap.ScreenUtils;
import com.wang.selfview.RefreshableView;
import com.wang.utils.DataBaseHelper;
import com.wangc.face.R;

import java.util.List;

public class HistoryFragment extends Fragment {
    private static final String TAG = HistoryFragment.class.getSimpleName();
    /**
     * Public so HistoryFragmentHandler can read the list at the time it handles message 1.
     */
    public List<HistoryItem> historyItems;
    /**
     * Height in dp taken off the grid, on top of the status bar height.
     */
    private int offsetHeight = 50;
    /** 布局强制使用此方法来刷新 */
    RefreshableView refreshableView;
    private View rootView;
    Context context;
    private View noPictureLayout;
    GridView gridView;
    private ImageView refreshButton;
    private DataBaseHelper dataBaseHelper = null;

    private Handler handler = new HistoryFragmentHandler(this);

    public void refreshList() {
      // Replaces the list reference each time. An adapter built earlier keeps the list it was
      // given.
      historyItems = dataBaseHelper.getHistory();
      // An empty list also sends message 1, so the grid drops its previous items.
      if (historyItems.size() == 0) {
          if (noPictureLayout.getVisibility() != View.VISIBLE) {
              noPictureLayout.setVisibility(View.VISIBLE);
          }
          handler.sendEmptyMessage(1);
      } else {
          if (noPictureLayout.getVisibility() == View.VISIBLE) {
              noPictureLayout.setVisibility(View.GONE);
          }
          Message msg = new Message();
          msg.what = 1;
          handler.sendMessage(msg);

      }

    }


    public void initViews(View v) {
    context = getActivity();
        refreshableView = (RefreshableView) v.findViewById(R.id.refreshable_view);
        gridView = (GridView) v.findViewById(R.id.grid_view);
        noPictureLayout = v.findViewById(R.id.no_picture_layout);
        refreshButton = (ImageView) v.findViewById(R.id.refresh_btn);
        // The button is hidden, so a pull on refreshableView is the only refresh path shown here.
        refreshButton.setVisibility(View.GONE);
      
        DisplayMetrics dm = new DisplayMetrics();
          getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The grid height is the screen height minus the status bar and minus offsetHeight dp. If the
        // bar is 75 px and 50 dp converts to 150 px, a 1920 px screen gives 1695 px.
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(dm.widthPixels, dm.heightPixels - ScreenUtils.getStatusBarHeight() - ScreenUtils.dpToPx(offsetHeight));
        gridView.setLayoutParams(layParams);

        // 初始化数据库
        dataBaseHelper = new DataBaseHelper(context);
        // Must run before refreshList, which queries the helper.
        dataBaseHelper.initDatabase();

        refreshList();
        // Registered after the first load, so a pull always rebuilds from the database.
        refreshableView.setOnRefreshListener(new RefreshListener(this), 0);



    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A kept rootView skips initViews, so the database is opened only once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.picture, container, false);

            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Closes the helper opened in initViews.
        super.onDestroy();
        // 关闭数据库
        dataBaseHelper.close();
    }

    @Override
    public void onResume() {
    super.onResume();
        // Reloads whenever the fragment resumes, so pictures saved while it was hidden show up
        // without a pull.
        refreshList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
