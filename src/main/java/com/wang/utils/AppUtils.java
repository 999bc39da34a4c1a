/*
 * Static helpers for the app's image and settings work. Bitmaps become PNG bytes or Base64 text,
 * and Base64 text becomes a Bitmap again. Images and GIF bytes are written under a folder on
 * external storage. Plain strings are read and written in one private SharedPreferences file.
 * Smaller helpers show a toast through the application singleton, open a URL, hide the soft
 * keyboard and check whether a package is installed. The save methods share the three path
 * constants, and a null name selects the fixed share file.
 */
package com.wang.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AppUtils {

	//常量
	public static String qqSharePath=Environment.getExternalStorageDirectory()+"/faceDiy/qqShare.png";
	/**
	 * Fixed file for an unnamed GIF, which saveGif replaces on each such call.
	 */
	public static String gifSharePath=Environment.getExternalStorageDirectory()+"/faceDiy/gifShare.gif";
	/**
	 * Parent folder of both share paths and of every named save; saveBitmap and saveGif create it
	 * on demand.
	 */
	public static String appDirPath=Environment.getExternalStorageDirectory()+"/faceDiy";

	//成员变量
	private static final String TAG=AppUtils.class.getName();

	/**
	 * 从存储的数据中获取数据
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static String getPreference(Context context, String key,String defaultValue){
		// The same "appVersion" file is used by putPreference, so values written there are read
		// back here by key.
		SharedPreferences sp=context.getSharedPreferences("appVersion",
				Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}

	/**
	 * 把bitmap转成base64string
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap){

		// Lossless PNG at quality 100; the Base64 output is what DataBaseHelper stores and
		// compares as text.
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * 保存图片
	 * @param bitmap
	 * @param messageName
	 */
	public static void saveBitmap(Bitmap bitmap,String messageName) throws IOException{

		// mkdir creates only the last folder level, so this relies on the external storage root
		// already existing.
		File jpgFileDir=new File(appDirPath);
		if (!jpgFileDir.exists()) {
			jpgFileDir.mkdir();
		}

		File savePic=null;
		// A null name always targets qqShare.png, so each unnamed save overwrites the previous
		// share image; a name such as "a" gives appDirPath + "/a.png".
		if (messageName == null) {
			savePic=new File(qqSharePath);
		} else {
			savePic=new File(appDirPath+"/"+messageName+".png");
		}

		// An existing file is removed first so the new PNG fully replaces it rather than adding to
		// old content.
		if(savePic.exists()){
			Log.i(TAG, "文件已存在");
			savePic.delete();
		}

		// A failure here is only logged; the FileOutputStream below then reports any real problem
		// by throwing.
		try {
			savePic.createNewFile();
			Log.i(TAG, "新建图片文件成功");
		} catch ( IOException e) {
			e.printStackTrace();
		}

		FileOutputStream fos=null;
		try {
			fos = new FileOutputStream(savePic);
			// The stream is flushed and closed only when compress reports success.
			if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)){
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 显示Toast提示
	 * @param message
	 */
	public static void showToast(String message){
		Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 用手机自带浏览器打开网页
	 * @param url
	 * @param context
	 */
	public static void openUrl(String url,Context context){
		
		Intent intent = new Intent();
		Uri content_url = Uri.parse(url);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(content_url);
		context.startActivity(intent);
	}

	/**
	 * 保存gif动画
	 * @param gifBytes
	 * @param messageName
	 * @throws IOException
	 */
	public static void saveGif(byte[] gifBytes,String messageName) throws IOException{

		// Mirrors saveBitmap, but stores the given bytes unchanged as a .gif instead of encoding a
		// Bitmap.
		File jpgFileDir=new File(appDirPath);
		if (!jpgFileDir.exists()) {
			jpgFileDir.mkdir();
		}

		File savePic = null;
		if (messageName == null) {
			savePic=new File(gifSharePath);
		} else {
			savePic=new File(appDirPath+"/"+messageName+".gif");
		}

		if (savePic.exists()) {
			Log.i(TAG, "文件已存在");
			savePic.delete();
		}

		try {
			savePic.createNewFile();
			Log.i(TAG, "新建图片文件成功");
		} catch (IOException e) {
			e.printStackTrace();
		}

		BufferedOutputStream bufferedOutputStream=null;
		try {
			FileOutputStream fos = new FileOutputStream(savePic);
			bufferedOutputStream=new BufferedOutputStream(fos);
			bufferedOutputStream.write(gifBytes);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (bufferedOutputStream != null) {
				bufferedOutputStream.close();
			}
		}
	}

	/**
	 * 隐藏软键盘
	 * @param context
	 * @param appInputText
	 * @return
	 */
	public static boolean hideSoftKeyboard(Context context,EditText appInputText){
		InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Returns false without a call when no input method is active or no view is given;
		// HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
		if (inputMethodManager.isActive() && appInputText != null){
			return inputMethodManager.hideSoftInputFromWindow(
					appInputText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return false;
	}


	/**
	 * bitmap转bytes
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap,boolean isRecycle){

		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG,100,baos);
		// Recycling is safe only after compress has written the pixels; callers passing true must
		// not use the bitmap afterwards.
		if(isRecycle){
			bitmap.recycle();
		}
		byte[] bitmapByte=baos.toByteArray();
		try{
			baos.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return bitmapByte;
	}

	/**
	 * base64string转bitmap
	 * @param base64Str
	 * @return
	 */
	public static Bitmap base64ToBitmap(String base64Str){
		Bitmap bitmap=null;
		try{
			// Malformed Base64 throws and is swallowed, and decodeByteArray yields null for bytes
			// it can't decode, so either way the caller gets null.
			byte[] bitmapBytes=Base64.decode(base64Str, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapBytes , 0, bitmapBytes.length);
		}catch(Exception e){

		}
		return bitmap;
	}

	/**
	 * 把数据存储到手机中
	 * @param context
	 * @param value
	 * @param key
	 */
	public static void putPreference(Context context, String value,String key){
		// Note the argument order is value then key, the reverse of getPreference's key then
		// default; commit writes synchronously.
		SharedPreferences sp=context.getSharedPreferences("appVersion",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 判断应用程序是否安装
	 * @param packageName
	 * @param context
	 * @return
	 */
	public static boolean isPackageInstalled(String packageName,Context context) {
		PackageManager pm = context.getPackageManager();
		// Linear scan of every installed package.
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		for(int i =0;i < pinfo.size();i++){
			if(pinfo.get(i).packageName.equals(packageName)){
				return true;
			}
		}
		return false;
	}
}
