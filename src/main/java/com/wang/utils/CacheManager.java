/*
 * Measures and clears the app's internal and external cache folders. getCacheSize adds the
 * recursive byte totals of both folders, counting the external one only when storage is mounted,
 * and formats the sum with 1024-based K/M/G/T units. clearCache removes each folder by first
 * renaming it with a timestamp suffix and then deleting the renamed tree depth-first.
 */
package com.wang.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager{
	
	/**
	 * 获取文件夹大小
	 * @param file
	 * @return
	 */
    public static long getFolderSize(File file){
    	
    	// Any exception, such as listFiles returning null for a missing folder, stops the walk and
    	// returns the bytes counted so far, 0 if none.
    	long size=0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++){
                if (fileList[i].isDirectory()){
                    size += getFolderSize(fileList[i]);
                }
                else{
                    size += fileList[i].length();
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }
    
    /**
     * 格式化文件大小
     * @param size
     * @return
     */
    public static String formatSize(double size){
    	
        // Units step by 1024, e.g. 1536 bytes gives kiloByte 1.5, megaByte below 1, so "1.50K";
        // anything under 1024 bytes prints "0.00K".
        double kiloByte=size/1024;
        
        if(kiloByte<1){
            return "0.00K";
        }

        double megaByte=kiloByte/1024;
        if(megaByte<1){
        	// Going through Double.toString rounds the shortest decimal form of the value, not the
        	// full binary expansion of the double.
        	return new BigDecimal(Double.toString(kiloByte)).
							        		setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte=megaByte/1024;
        if(gigaByte<1){
        	return new BigDecimal(Double.toString(megaByte)).
							        		setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        
        double teraByte=gigaByte/1024;
        if(teraByte<1){
            return new BigDecimal(Double.toString(gigaByte)).
							        		setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        return new BigDecimal(teraByte).
			        		setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }
    
    /**
     * 获取内部存储和外部存储数据大小
     * @param context
     * @return
     */
    public static String getCacheSize(Context context){
    	
        long fileSize=getFolderSize(context.getCacheDir());

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can be null; getFolderSize then catches the failure and adds 0.
            fileSize+=getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(fileSize);
    }
    
	/**
	 * 清空缓存
	 * 先把要删除的文件夹重命名，再删除重命名后的文件夹
	 * @param context
	 */
	public static void clearCache(Context context){
		
		deleteFolder(context.getCacheDir());
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null){
			deleteFolder(context.getExternalCacheDir());
		}
	}
	
	/**
	 * 删除文件夹
	 * @param file
	 */
	private static void deleteFolder(File file){
		
		// Appending the current millis gives a new sibling path, e.g. ".../cache" becomes
		// ".../cache1700000000000"; subfolders get the same treatment when recursed into.
		File to=new File(file.getAbsolutePath()+System.currentTimeMillis());
		file.renameTo(to);
	    // If the rename did not happen, the new path is not a directory and nothing is deleted.
	    if (to.isDirectory()){
	        String[] children=to.list();
	        for(int i=0;i<children.length;i++){
	        	File toChild=new File(to,children[i]);
	        	if(toChild.isDirectory()){
	        		deleteFolder(toChild);
	        	}else{
		            boolean isSuccess=toChild.delete();
		            if(!isSuccess){
		            	Log.d("deleteSDCardFolder","DELETE FAIL");
		            }
	        	}
	        }
	        // Runs after all children are handled, since File.delete only removes an empty
	        // directory.
	        to.delete();
	    }
	}
}
