package com.wang.selfview;

public interface ScrollFinishListener
{
	abstract void onScrollFinish();
}
