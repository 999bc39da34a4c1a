/*
 * Runs off the UI thread: fetches a JSON array for one type, stores it in fragment.dataArray and
 * posts a result code to the fragment's handler.
 */
package com.wang.gifImage;

import android.os.Message;
import android.util.Log;

import com.wang.utils.HttpUtils;

class QueryInfoTask implements Runnable {

    private final String type;

    QueryInfoTask(GifImageFragment fragment, String type)
    {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run()
    {
        String url = "http://images.example/" + type + ".php";
        // 取得请求的数据
	   fragment.dataArray = HttpUtils.getJsonArray(url);
       Log.i(GifImageFragment.TAG,"queryInfo==>" + fragment.dataArray);
        Message message = new Message();
        
        // A null or empty array gives code 0. Otherwise only "gifImage" sets code 1; any other
        // type keeps Message's default code 0, the same as an error.
        if (fragment.dataArray == null || fragment.dataArray.length() == 0)
        {
            // 网络错误
            message.what = 0;
        } else
        if (type.equals("gifImage"))
        {
            message.what = 1;
        }
        fragment.handler.sendMessage(message);
        
    }

    final GifImageFragment fragment;
}
