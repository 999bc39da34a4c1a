/*
 * Builds and sends share requests to WeChat, QQ, Qzone and Weibo, and saves images to the gallery
 * and the history table. Each WeChat method creates a fresh IWXAPI from wxAppId and wraps the
 * content in a WXMediaMessage. It then sends a SendMessageToWX.Req whose scene picks a chat
 * session or the timeline. QQ and Qzone methods fill a Bundle and hand it, with the shared
 * qqListener, to the caller's Tencent instance. Webpage shares read the target URL from
 * preferences under SlideMenu.shareUrlKey, and shareUrl is the fallback. Image-by-path methods
 * send ACTION_SEND intents with a file Uri, either to a fixed WeChat or QQ activity or through a
 * system chooser.
 */
package com.wang.config;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.c.p;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXEmojiObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.wang.main.SlideMenu;
import com.wang.utils.AppUtils;
import com.wangc.face.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * All members are static, and wxApi and weiboApi are reassigned on each share call, so each
 * request goes through an API built from the context passed to that call.
 */
public class ShareHelper {

    
    /**
     * Passed to WXAPIFactory.createWXAPI by every WeChat share method.
     */
    private static String wxAppId = "YOUR_WECHAT_APP_ID";
    // 微信分享借口
    private static IWXAPI wxApi;
    // 微博分享借口
    private static IWeiboShareAPI weiboApi;

    // QQ的appid
    public static String qqAppId = "YOUR_QQ_APP_ID";
    // 分享要跳转的默认网址
    public static String shareUrl = "http://share.example/html%2FMyHtml.html";

    // QQ分享接口的回调监听器
    public static IUiListener qqListener = new QqShareListener();

    /**
     * 生成微信分享请求的唯一标识
     *
     * @param type
     * @return
     */
    private static String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, e.g. type "webpage" at time 12345
        // gives "webpage12345"; a null type yields the time alone. Two calls with the same type in
        // the same millisecond get equal ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享达到会话
     *
     * @param context
     */
    public static void shareWebpageToSession(final Context context) {
        // A new IWXAPI replaces the static wxApi on every call, so the request is sent through the
        // API for this context.
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
        WXWebpageObject webpage = new WXWebpageObject();
        // A URL stored under SlideMenu.shareUrlKey wins; shareUrl is used only when none is
        // stored.
        webpage.webpageUrl = AppUtils.getPreference(context, SlideMenu.shareUrlKey, shareUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "魔性表情";
        msg.description = "聊天怎么能没有表情！充满魔性，停不下来。";
        // The launcher icon is decoded and converted to bytes for the preview, with the same true
        // flag that the other WeChat thumbnails pass to AppUtils.bitmapToBytes.
        msg.thumbData = AppUtils.bitmapToBytes(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "webpage" prefix plus the time forms the transaction id for this request.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a chat; shareWebpageToTimeline builds the same message and only
        // swaps in WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * 保存图片到相册
     *
     * @param context
     * @param bitmap
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // Files go into a folder named by the app_name string directly under the external storage
        // root; mkdir creates only this one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, e.g. 12345.png, so two saves in the
        // same millisecond share one name.
        long time = System.currentTimeMillis();
        String fileName = time + ".png";
        File file = new File(appDir, fileName);
        // try-with-resources closes the stream even if compress throws; 100 is the top of
        // compress's quality range, and PNG output is lossless either way.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // insertImage copies the saved file into the MediaStore image collection under
            // fileName; the success toast shows only if this call does not throw
            // FileNotFoundException.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            AppUtils.showToast(context.getString(R.string.save_success));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast also asks the media scanner to index the file at its own path in the
        // app folder.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * 分享网页到QQ
     *
     * @param context
     * @param tencent
     */
    public static void shareWebpageToQq(Context context, Tencent tencent) {
        Bundle bundle = new Bundle();
        // Apart from the cflag value, this Bundle differs from the one in shareWebpageToQzone only
        // in req_type (6 here, 1 there); the text and URL keys are the same.
        bundle.putInt("req_type", 6);
        bundle.putString("title", "魔性表情");
        bundle.putString("summary", "聊天怎么能没有表情！充满魔性，停不下来。");
        bundle.putString("targetUrl", AppUtils.getPreference(context, SlideMenu.shareUrlKey, shareUrl));
        bundle.putString("appName", "魔性表情");
        bundle.putInt("cflag", 2);
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here; qqListener receives the result callbacks.
        tencent.a((Activity) context, bundle, qqListener);
    }

    /**
     * 保存gif到相册
     *
     * @param context
     * @param by      图片的字节码
     */
    public static void saveGifToGallery(Context context, byte[] by) {
        // Same folder and time-based naming as saveBitmapToGallery, but with a .gif name.
        File appDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        long time = System.currentTimeMillis();
        String fileName = time + ".gif";
        File file = new File(appDir, fileName);

        // The bytes are written unchanged, so every GIF frame is kept; resources close in reverse
        // order, so the BufferedOutputStream flushes its buffer before the FileOutputStream
        // closes.
        try (FileOutputStream output = new FileOutputStream(file);
             BufferedOutputStream bufferedOutput = new BufferedOutputStream(output)) {
            bufferedOutput.write(by);

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Same MediaStore insert and toast rule as the PNG save.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            AppUtils.showToast(context.getString(R.string.save_success));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));

    }

    /**
     * 分享图片到微信朋友圈
     *
     * @param bitmap
     * @param context
     */
    public static void shareImageToTimeline(Bitmap bitmap, Context context) {
        // The full bitmap is embedded in WXImageObject, so no file on disk is needed for this
        // share.
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is forced to 150x150 whatever the aspect ratio; e.g. a 600x300 image is
        // scaled by 1/4 across and 1/2 down.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = AppUtils.bitmapToBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // WXSceneTimeline posts to the timeline rather than a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享图片到微信
     *
     * @param imagePath
     * @param context
     */
    public static void shareImageToWechatApp(String imagePath, Context context) {
        Intent intent = new Intent();
        // The intent targets WeChat's share-image activity by explicit component, skipping the
        // chooser; the dialog checks that the package is installed before calling, since
        // startActivity throws ActivityNotFoundException when the target is absent.
        ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(cop);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.setType("image/*");
        context.startActivity(intent);
    }

    /**
     * 分享图片到QQ空间
     *
     * @param filePath 要分享的图片路径
     * @param context
     * @param tencent
     */
    public static void shareImageToQzone(String filePath, Context context, Tencent tencent) {
        Bundle bundle = new Bundle();
        // The image is passed by local path, so the file must already exist; the dialog saves it
        // just before calling. req_type here is 5, and cflag is 1.
        bundle.putString("imageLocalUrl", filePath);
        bundle.putInt("req_type", 5);
        bundle.putInt("cflag", 1);
        tencent.a((Activity) context, bundle, qqListener);
    }

    /**
     * 分享Emoji到微信会话端
     *
     * @param by      Emoji的Byte[]形式
     * @param context
     */
    public static void shareEmojiToSession(byte[] by, Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
        WXEmojiObject wxEmojiObject = new WXEmojiObject();
        // The same byte array serves as both the emoji payload and the thumbnail.
        wxEmojiObject.emojiData = by;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxEmojiObject);
        wxMediaMessage.title = "Emoji Title";
        wxMediaMessage.description = "Emoji Description";
        wxMediaMessage.thumbData = by;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("emoji");
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);

    }

    /**
     * 分享图片到朋友圈
     *
     * @param thumb
     * @param filePath
     * @param context
     */
    public static void shareImageFileToTimeline(byte[] thumb, String filePath, Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
        File file = new File(filePath);
        if (!file.exists()) {
            AppUtils.showToast(context.getString(R.string.qq_share_error));
        }
        WXImageObject wxImageObject = new WXImageObject();
        // The image is referenced by file path through setImagePath rather than embedded, while
        // thumb supplies the preview bytes.
        wxImageObject.setImagePath(filePath);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        wxMediaMessage.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This timeline image request also uses the "emoji" transaction prefix.
        req.transaction = buildTransaction("emoji");
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享网页到微信朋友圈
     *
     * @param context
     */
    public static void shareWebpageToTimeline(Context context) {
        // Builds the same message as shareWebpageToSession; only the scene differs.
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = AppUtils.getPreference(context, SlideMenu.shareUrlKey, shareUrl);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "魔性表情";
        msg.description = "聊天怎么能没有表情！充满魔性，停不下来。";
        msg.thumbData = AppUtils.bitmapToBytes(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 保存图片到数据库(用Base64保存为String类型)
     *
     * @param context
     * @param bitmap
     */
    public static void saveToHistory(Context context, Bitmap bitmap) {
        // The database is opened, given one Base64 string of the bitmap, and closed again, so it
        // stays open only for this insert.
        SlideMenu.dataBaseHelper.initDatabase();
        SlideMenu.dataBaseHelper.saveHistory(AppUtils.bitmapToBase64(bitmap));
        SlideMenu.dataBaseHelper.close();
    }

    /**
     * 分享网页到QQ空间
     *
     * @param context
     * @param tencent
     */
    public static void shareWebpageToQzone(Context context, Tencent tencent) {
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", "魔性表情");
        bundle.putString("summary", "聊天怎么能没有表情！充满魔性，停不下来。");
        bundle.putString("targetUrl", AppUtils.getPreference(context, SlideMenu.shareUrlKey, shareUrl));
        bundle.putString("appName", "魔性表情");
        bundle.putInt("cflag", 1);
        // As in shareWebpageToQq, the context must be an Activity.
        tencent.a((Activity) context, bundle, qqListener);
    }

    /**
     * 用QQ打开以分享图片
     *
     * @param imagePath
     * @param context
     */
    public static void shareImageToQqApp(String imagePath, Context context) {
        Intent intent = new Intent();
        // Same explicit-component pattern as shareImageToWechatApp, aimed at QQ's JumpActivity;
        // the dialog uses it for both PNG and GIF paths.
        ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        intent.setComponent(cop);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        intent.setType("image/*");
        context.startActivity(intent);

    }

    /**
     * 分享网页到微博
     *
     * @param context
     */
    public static void shareWebpageToWeibo(Context context) {
        //以"XXXXXXXXXX"此处为申请得到的AppKey初始化微博分享API实例
        weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        // Both Weibo methods call a() on the freshly created API before building the message.
        weiboApi.a();
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.c = p.a();
        webpageObject.d = context.getString(R.string.app_name);
        webpageObject.e = "聊天怎么能没有表情！充满魔性，停不下来。";
        webpageObject.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        // The target URL follows the same preference-then-default rule as the WeChat and QQ
        // webpage shares.
        webpageObject.a = AppUtils.getPreference(context, SlideMenu.shareUrlKey, shareUrl);
        webpageObject.g = "聊天怎么能没有表情！充满魔性，停不下来。";
        WeiboMultiMessage messageObject = new WeiboMultiMessage();
        messageObject.c = webpageObject;
        // 用transaction唯一标识一个请求
	    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
	    // The request id is the bare millisecond time, without the type prefix that
	    // buildTransaction adds for WeChat.
	    request.a = String.valueOf(System.currentTimeMillis());
	    request.b = messageObject;
        // sendRequest takes an Activity, so a non-Activity context throws ClassCastException at
        // this cast.
        weiboApi.sendRequest((Activity) context, request);
    }

    /**
     * 分享图片到微博
     *
     * @param context
     * @param bitmap
     */
    public static void shareImageToWeibo(Context context, Bitmap bitmap) {
        //以"XXXXXXXXXX"此处为申请得到的AppKey初始化微博分享API实例
        weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        weiboApi.a();
        ImageObject imageObject = new ImageObject();
        // The bitmap is passed in memory, so nothing is written to disk for a Weibo image share.
        imageObject.b(bitmap);

        WeiboMultiMessage messageObject = new WeiboMultiMessage();
        messageObject.b = imageObject;
        // 用transaction唯一标识一个请求
	    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
	    request.a = String.valueOf(System.currentTimeMillis());
	    request.b = messageObject;
        weiboApi.sendRequest((Activity) context, request);
    }

    /**
     * 从内部程序打开分享，选择分享到哪个程序上
     *
     * @param imgPath
     * @param context
     */
    public static void shareImageChooser(String imgPath, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.sheet_dialog_title)));
    }

    /**
     * 从内部程序打开分享，选择分享到哪个程序上(表情对应的网址)
     *
     * @param text 要分享的文本
     * @param context
     */
    public static void shareTextChooser(String text, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The dialog passes the stored or default share URL here as plain text.
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }

}
