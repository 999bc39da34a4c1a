/*
 * Hosts the main screen: a grid of downloaded body or face images, a preview, a caption editor,
 * and tab and send buttons. onCreateView inflates the layout once, and initViews binds the views,
 * registers the one shared ButtonClickListener and starts the first body query. loadImages runs a
 * QueryRunnable on a new thread, which posts its result to handler, a FaceHandler that fills the
 * grid. The static faceButton and its tag let faceTabChosen tell anywhere in the package which tab
 * was picked last. Keyboard state changes from the root layout show or hide the main content.
 */
package com.wang.face;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.main.SlideMenu;
import com.wang.selfview.KeyBoardStateListener;
import com.wang.selfview.LinearLayoutView;
import com.wangc.face.R;

import org.json.JSONArray;

/**
 * 
 * @ClassName: FaceFragment
 * @Description: 首页界面
 * 
 */
public class FaceFragment extends Fragment implements KeyBoardStateListener {
    /**
     * Its adapter is replaced by FaceHandler after each non-empty query and cleared by the body
     * and face tabs.
     */
    GridView materialGrid;
    /**
     * Holds the latest non-empty query result, which FaceHandler stores before building the
     * adapter.
     */
    JSONArray materialData;
    /**
     * Static so that faceTabChosen can read its tag without a fragment instance. It holds the view
     * found by the latest initViews.
     */
    public static ImageView faceButton;
    ImageView sendButton;
    ImageView bodyButton;
    ImageView wordButton;
    /**
     * Shows the chosen body, the chosen face or their composition. ImageClickListener draws into
     * it, and the send button shares its bitmap.
     */
    public ImageView previewImage;
    /**
     * Banner that FaceHandler shows on an empty or failed query and hides on the next result it
     * accepts.
     */
    LinearLayout networkBadLayout;
    static final String TAG = FaceFragment.class.getSimpleName();
    /**
     * Set from getActivity in initViews, so it is null until the view has been created.
     */
    Context context;
    View wordLayout;
    EditText wordEdit;
    private LinearLayout allLayout;
    private LinearLayoutView rootLayout;
    private Button resetButton;
    private TextView inputView;
    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once and the same
     * view tree is returned each time.
     */
    private View rootView;

    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, so
     * QueryRunnable's messages are handled there and not on the worker thread.
     */
    Handler handler = new FaceHandler(this);
	View.OnClickListener clickListener = new ButtonClickListener(this);

    @Override
    public void onKeyBoardStateChanged(int state) {
		// Value 0 shows the main content and 1 hides it. Any other value changes nothing.
		switch (state) {
		case 0:
			allLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			allLayout.setVisibility(View.GONE);
			break;
		}
	}

    public void initViews(View rootView) {
        context = getActivity(); 
        
        wordLayout = rootView.findViewById(R.id.word_layout);
        wordEdit = (EditText) wordLayout.findViewById(R.id.word);
        inputView = (TextView) wordLayout.findViewById(R.id.input);
        resetButton = (Button) wordLayout.findViewById(R.id.reset);

        // Input and reset share the listener with the tab buttons, which tells them apart by view
        // id.
        inputView.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);

        networkBadLayout = (LinearLayout) rootView.findViewById(R.id.network_bad);
        materialGrid = (GridView) rootView.findViewById(R.id.material_area_linear);
        previewImage = (ImageView) rootView.findViewById(R.id.preview_image);
        bodyButton = (ImageView) rootView.findViewById(R.id.body_button);
        faceButton = (ImageView) rootView.findViewById(R.id.face_button);
        wordButton = (ImageView) rootView.findViewById(R.id.word_button);

        sendButton = (ImageView) rootView.findViewById(R.id.send_button);
        
        bodyButton.setOnClickListener(clickListener);
        faceButton.setOnClickListener(clickListener);
        wordButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        // The screen starts on the body tab. The face button has no tag yet, so faceTabChosen is
        // false and FaceHandler accepts this body result.
        loadImages("bodyImage");
        rootLayout = (LinearLayoutView) rootView.findViewById(R.id.root_layout);
        allLayout = (LinearLayout) rootView.findViewById(R.id.all_layout);
        rootLayout.setKeyBordStateListener(this);
    }

    /**
     * 加载图片
     */
    public void loadImages(String name) {
        // Each call starts a fresh thread, so several queries can be in flight at once.
        // FaceHandler uses the face button's tag to drop results meant for the other tab.
        new Thread(new QueryRunnable(this, name)).start();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// A second onCreateView reuses the stored view and skips initViews, so listeners and the
    	// first query are not set up twice.
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.activity_main, container, false);
    		initViews(rootView);
    	}
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** Whether the face tab was the last one chosen, read from the tag its button keeps. */
    static boolean faceTabChosen() {
        // A null tag means no tab has been clicked yet and counts as not chosen. The cast holds
        // because only Integer drawable ids are stored as the tag.
        return faceButton.getTag() != null && (Integer) faceButton.getTag() == R.drawable.face_btn_press;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the face tab's label back into the slide menu's text when the fragment resumes with
        // that tab chosen.
        if(faceTabChosen()) {
        	SlideMenu.rightText.setText(context.getString(R.string.fece_image_symmetry_y));
        }
    }
}
