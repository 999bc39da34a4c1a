/*
 * SQLite storage for collected and history images, each kept as Base64 PNG text with an
 * autoincrement id. initDatabase must run before any query, because every method uses the static
 * database field it opens, which all instances share. Saves first run an exact string-equality
 * lookup, so identical images are stored once. isCollected also shows the duplicate toast, so
 * saveCollect always ends with exactly one toast.
 */
package com.wang.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.wang.collection.PictureItem;
import com.wang.history.HistoryItem;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

	//需要的对象
	private Context context;
	private DataBaseHelper helper;
	/**
	 * Shared by every instance and opened only once by the first initDatabase call; it stays null
	 * until then.
	 */
	public static SQLiteDatabase database;

	//成员变量
	private String existsMessage="这张图片已经存在啦！";
	private String collectSuccessMessage="收藏成功！";

	public DataBaseHelper(Context context) {
		// Database file "FaceDiyNote.db" at schema version 1; onUpgrade is a no-op.
		super(context, "FaceDiyNote.db", null, 1);
		this.context = context;
	}

	/**
	 * 创建数据库
	 * @param db
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表结构语句
		// 创建数据表//收藏表
		db.execSQL("CREATE TABLE Collect(collect_id integer primary key autoincrement,collect_url varchar);");
		// 历史记录表
		db.execSQL("CREATE TABLE History(history_id integer primary key autoincrement,image_byte varchar);");
	}

	/**
	 * 初始化数据库
	 */
	public void initDatabase(){
		// The null check makes repeat calls cheap; the connection comes from a second helper built
		// with the same context.
		if(database==null){
			helper=new DataBaseHelper(context);
			database=helper.getWritableDatabase();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void saveCollect(Bitmap bitmap){
		// The Base64 text is both the duplicate key and the stored value, so a collected bitmap is
		// found again only if it encodes to the same PNG bytes.
		String bitString=AppUtils.bitmapToBase64(bitmap);
		if(!isCollected(bitString)){
			ContentValues values=new ContentValues();
			values.put("collect_url",bitString);
			database.insert("Collect",null,values);
			AppUtils.showToast(collectSuccessMessage);
		}
	}

	public void saveHistory(String bitString){
		if(!isInHistory(bitString)){
			ContentValues values=new ContentValues();
			values.put("image_byte", bitString);
			database.insert("History", null, values);
		}
	}

	public void deleteCollects(List<String> list){
		for(int i=0;i<list.size();i++){
			String s=list.get(i);
			// Each list entry is a collect_id in string form, bound as the query argument; ids
			// that match no row are ignored.
			database.delete("Collect", "collect_id = ?", new String[]{s});
		}
	}

	public Boolean isCollected(String bitString){
		List<String> list=new ArrayList<String>();
		try{
			String sql="select * from Collect where collect_url=?;";
			Cursor cursor=database.rawQuery(sql, new String[]{bitString});
			while(cursor.moveToNext()){
				// Column 1 is collect_url in the table's declared order; rows are gathered only to
				// test whether any exist.
				list.add(cursor.getString(1));
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		if(list.size()>0){
			AppUtils.showToast(existsMessage);
			return true;
		}else{
			return false;
		}
	}

	public List<PictureItem> getCollects(){
		List<PictureItem> list=new ArrayList<PictureItem>();
		try{
			Cursor cursor=database.rawQuery("select * from Collect;", new String[]{});
			while(cursor.moveToNext()){
				PictureItem item=new PictureItem();
				// Columns are read by position: 0 is the autoincrement id and 1 the Base64 image
				// text.
				item.setId(cursor.getInt(0));
				item.setData(cursor.getString(1));
				list.add(item);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same exact-match check as isCollected but without a toast, so saveHistory stays silent.
	 */
	public Boolean isInHistory(String bitString){
		List<String> list=new ArrayList<String>();
		try{
			String sql="select * from History where image_byte=?;";
			Cursor cursor=database.rawQuery(sql, new String[]{bitString});
			while(cursor.moveToNext()){
				list.add(cursor.getString(1));
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		if(list.size()>0){
			return true;
		}
		else{
			return false;
		}
	}

	public List<HistoryItem> getHistory(){
		List<HistoryItem> list=new ArrayList<HistoryItem>();
		try{
			Cursor cursor=database.rawQuery("select * from History;", new String[]{});
			while(cursor.moveToNext()){
				HistoryItem item=new HistoryItem();
				item.setPicId(cursor.getInt(0));
				item.setPicData(cursor.getString(1));
				list.add(item);
			}
			cursor.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}

	public void clearHistory(){
		// A null where clause deletes every History row.
		database.delete("History", null, null);
	}
}
