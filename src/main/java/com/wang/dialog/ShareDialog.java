/*
 * Shows a bottom sheet of share and save options for a picture or a link. Both constructors call
 * build, which inflates the sheet, fills each option's title and icon, and gives every option and
 * cancel the same ShareOptionClickListener. Each constructor then sets type from its inputs: a
 * bitmap alone gives TYPE_BITMAP, and bytes alone give TYPE_BYTES and hide the save-to-collection
 * option. The link constructor gives TYPE_LINK, retitles the sheet and turns save-to-phone into
 * copy-link. Any other combination leaves type at 0.
 */
package com.wang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wang.bitmap.ScreenUtils;
import com.wangc.face.R;

public class ShareDialog
{
	static final int TYPE_BITMAP = 1;//图片类型
	
	static final int TYPE_BYTES = 2;//字节类型
	
	static final int TYPE_LINK = 3;//链接类型
	
	/**
	 * Stays 0 until a constructor picks a kind. Passing both a bitmap and bytes, or neither,
	 * leaves it 0.
	 */
	int type;
	
	/**
	 * context, dialog, bitmap and imageBytes are package-visible, unlike the views, so other code
	 * in this package can reach them.
	 */
	Context context;
	
	private String linkUrl;
	
	Dialog dialog;
	
	private TextView titleText; 
			
	private TextView cancelText;
	
	Bitmap bitmap;
	
	byte[] imageBytes; // 图片字节数组

	private View weixinChatItem; 
	
	private View qqChatItem;
	
	private View weixinCircleItem;
	
	private View qqZoneItem;
	
	private View sinaWeiboItem;
	
	private View savePhoneItem;
	
	private View saveCollectItem;
	
	private View shareAllItem;
	
	private View helpLayout;
	
	private TextView weixinChatTitle;
	
	private TextView qqChatTitle;
	
	private TextView weixinCircleTitle;
	
	private TextView qqZoneTitle;	
	
	private TextView sinaWeiboTitle;
	
	private TextView savePhoneTitle;
	
	private TextView saveCollectTitle;
	
	private TextView shareAllTitle;
	
	private ImageView weixinChatIcon; 
	
	private ImageView qqChatIcon;
	
	private ImageView weixinCircleIcon;
	
	private ImageView qqZoneIcon;	
	
	private ImageView sinaWeiboIcon;
	
	private ImageView savePhoneIcon;
	
	private ImageView saveCollectIcon;
	
	private ImageView shareAllIcon;
	
	/**
	 * Field initialisers run before the constructor body, so this one instance exists when build
	 * attaches it to every option.
	 */
	View.OnClickListener clickListener = new ShareOptionClickListener(this);
	
	/**
	 * Static and public, so it is shared by every dialog. It starts null and this class never
	 * assigns it.
	 */
	public static com.tencent.tauth.c tencent;
	
	public ShareDialog(Context context, Bitmap bitmap, byte[] imageBytes)
	{
		this.context = context;
		this.bitmap = bitmap;
		this.imageBytes = imageBytes;
		// build runs before type is chosen, so the views it looks up are ready for the visibility
		// changes below.
		build();
		
		if(bitmap != null && imageBytes == null)
		{
			type = TYPE_BITMAP;
		}
		
		// Byte images lose the collection option and show the help layout, the same as the link
		// case.
		if(bitmap == null && imageBytes != null)
		{
			type = TYPE_BYTES;
			saveCollectItem.setVisibility(View.GONE);
			helpLayout.setVisibility(View.VISIBLE);
		}
	}
	
	//链接使用这种方式
	public ShareDialog(Context context, String linkUrl)
	{
		this.context = context;
		this.linkUrl = linkUrl;
		build();
		// A link has no collection option and shows the help layout.
		saveCollectItem.setVisibility(View.GONE);
		helpLayout.setVisibility(View.VISIBLE);
		
		titleText.setText(R.string.share_app);
		// The save-to-phone slot is reused as copy-link: the same view and listener, with new text
		// and icon.
		savePhoneTitle.setText(R.string.copy_link);
		savePhoneIcon.setImageResource(R.drawable.copy_link_button);
		
		type = TYPE_LINK;
	}
	
	public ShareDialog build()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.sheet_dialog, null);
		// The minimum width equals the screen width, so the sheet spans the screen.
		layout.setMinimumWidth(ScreenUtils.getScreenWidth());
		
		weixinChatItem = layout.findViewById(R.id.weixin_chat);
		qqChatItem = layout.findViewById(R.id.qq_chat);
		weixinCircleItem = layout.findViewById(R.id.weixin_circle);
		qqZoneItem = layout.findViewById(R.id.qq_zone);
		sinaWeiboItem = layout.findViewById(R.id.sina_weibo);
		savePhoneItem = layout.findViewById(R.id.save_phone);
		saveCollectItem = layout.findViewById(R.id.save_collect);
		shareAllItem = layout.findViewById(R.id.share_all);
		helpLayout = layout.findViewById(R.id.help_layout);
		
		// Every option uses the same item_title and item_icon ids, so each lookup is scoped to its
		// own item view.
		weixinChatTitle = (TextView)weixinChatItem.findViewById(R.id.item_title);
		qqChatTitle = (TextView)qqChatItem.findViewById(R.id.item_title);
		weixinCircleTitle = (TextView)weixinCircleItem.findViewById(R.id.item_title);
		qqZoneTitle = (TextView)qqZoneItem.findViewById(R.id.item_title);
		sinaWeiboTitle = (TextView)sinaWeiboItem.findViewById(R.id.item_title);
		savePhoneTitle = (TextView)savePhoneItem.findViewById(R.id.item_title);
		saveCollectTitle = (TextView)saveCollectItem.findViewById(R.id.item_title);
		shareAllTitle = (TextView)shareAllItem.findViewById(R.id.item_title);
		
		weixinChatIcon = (ImageView)weixinChatItem.findViewById(R.id.item_icon);
		qqChatIcon = (ImageView)qqChatItem.findViewById(R.id.item_icon);
		weixinCircleIcon = (ImageView)weixinCircleItem.findViewById(R.id.item_icon);
		qqZoneIcon = (ImageView)qqZoneItem.findViewById(R.id.item_icon);
		sinaWeiboIcon = (ImageView)sinaWeiboItem.findViewById(R.id.item_icon);
		savePhoneIcon = (ImageView)savePhoneItem.findViewById(R.id.item_icon);
		saveCollectIcon = (ImageView)saveCollectItem.findViewById(R.id.item_icon);
		shareAllIcon = (ImageView)shareAllItem.findViewById(R.id.item_icon);
		
		titleText = (TextView)layout.findViewById(R.id.dialog_title);
		cancelText = (TextView)layout.findViewById(R.id.cancel);
		
		weixinChatTitle.setText(R.string.weixin_chat);
		qqChatTitle.setText(R.string.qq_chat);
		weixinCircleTitle.setText(R.string.weixin_circle);
		qqZoneTitle.setText(R.string.qq_zone);
		sinaWeiboTitle.setText(R.string.sina_weibo);
		savePhoneTitle.setText(R.string.save_phone);
		saveCollectTitle.setText(R.string.save_collect);
		shareAllTitle.setText(R.string.share_all);
		
		weixinChatIcon.setImageResource(R.drawable.weixin_chat_button);
		qqChatIcon.setImageResource(R.drawable.qq_chat_button);
		weixinCircleIcon.setImageResource(R.drawable.weixin_circle_button);
		qqZoneIcon.setImageResource(R.drawable.qq_zone_button);
		sinaWeiboIcon.setImageResource(R.drawable.sina_weibo_button);
		savePhoneIcon.setImageResource(R.drawable.save_phone_button);
		saveCollectIcon.setImageResource(R.drawable.collect_button);
		shareAllIcon.setImageResource(R.drawable.share_all_button);
		
		// One listener instance receives every option tap as well as the cancel tap.
		weixinChatItem.setOnClickListener(clickListener);
		qqChatItem.setOnClickListener(clickListener);
		weixinCircleItem.setOnClickListener(clickListener);
		qqZoneItem.setOnClickListener(clickListener);
		sinaWeiboItem.setOnClickListener(clickListener);
		savePhoneItem.setOnClickListener(clickListener);
		saveCollectItem.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
		shareAllItem.setOnClickListener(clickListener);

		dialog = new Dialog(context, R.style.SheetDialogStyle);
		dialog.setContentView(layout);
		
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity with zero offsets pins the sheet to the lower-left corner of the
		// screen.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
		
		return this;
	}

	public void show()
	{
		dialog.show();
	}

}
