/*
 * Declares a single no-argument callback, onScrollFinish, with no parameters.
 */
package com.wang.selfview;

public interface ScrollFinishListener
{
	void onScrollFinish();
}
