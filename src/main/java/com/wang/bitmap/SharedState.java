package com.wang.bitmap;

import android.graphics.Bitmap;

/**
 * Process-wide static state for cropping and editing, shared by every caller without
 * synchronization. Numbers start at 0, objects at null, and flags at false until set.
 */
public class SharedState {
    private static float scaleX = 0;
    private static float scaleY = 0;
    private static float offsetX = 0;
    private static float offsetY = 0;
    private static float viewWidth = 0;
    /**
     * Setters store the references they are given, so these bitmaps stay reachable until replaced.
     */
    private static Bitmap capturedBitmap;
    private static Bitmap croppedBitmap;
    private static String imagePath;

    /**
     * Screen size reads 0 until a setter runs, so anything dividing by it needs that call first.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static boolean fullScreen = false;

    private static boolean cropEnabled = false;
    private static boolean editEnabled = false;

    public static int getScreenWidth() { return screenWidth; }
    public static void setViewWidth(float _viewWidth) { viewWidth = _viewWidth; }
    public static void setScreenWidth(int _screenWidth) { screenWidth = _screenWidth; }
    public static void setCapturedBitmap(Bitmap bitmap) { capturedBitmap = bitmap; }
    public static void setImagePath(String _imagePath) { imagePath = _imagePath; }
    public static void setFullScreen(boolean b) { fullScreen = b; }
    public static int getScreenHeight() { return screenHeight; }
    public static void setScaleX(float _scaleX) { scaleX = _scaleX; }
    public static void setScreenHeight(int _screenHeight) { screenHeight = _screenHeight; }
    public static void setCroppedBitmap(Bitmap bitmap) { croppedBitmap = bitmap; }
    public static void setCropEnabled(boolean b) { cropEnabled = b; }
    public static void setScaleY(float _scaleY) { scaleY = _scaleY; }
    public static void setEditEnabled(boolean b) { editEnabled = b; }
    public static boolean isFullScreen() { return fullScreen; }
    public static float getViewWidth() { return viewWidth; }
    public static void setOffsetX(float _offsetX) { offsetX = _offsetX; }
    public static float getScaleX() { return scaleX; }
    public static void setOffsetY(float _offsetY) { offsetY = _offsetY; }
    public static float getScaleY() { return scaleY; }
    public static String getImagePath() { return imagePath; }
    public static boolean isCropEnabled() { return cropEnabled; }
    public static boolean isEditEnabled() { return editEnabled; }
    public static Bitmap getCapturedBitmap() { return capturedBitmap; }
    public static Bitmap getCroppedBitmap() { return croppedBitmap; }
    public static float getOffsetX() { return offsetX; }
    public static float getOffsetY() { return offsetY; }
}
