package com.wang.bitmap;

import android.graphics.Bitmap;

import com.wang.image.ImageUtils;

/**
 * Process-wide static state for composing a face onto a body, shared by every caller without
 * synchronization. Numbers start at 0, objects at null, and flags at false until set.
 */
public class SharedState {
    private static float wordX = 0;
    private static float wordY = 0;
    private static float faceX = 0;
    private static float faceY = 0;
    private static float faceScale = 0;
    /**
     * Setters store the references they are given, so these bitmaps stay reachable until replaced.
     */
    private static Bitmap bodyBitmap;
    private static Bitmap faceBitmap;
    private static String word;

    /**
     * Word size and colour read 0 until a body is chosen.
     */
    private static int wordSize = 0;
    private static int wordColor = 0;
    private static boolean multiply = false;

    private static boolean bodyChosen = false;
    private static boolean faceChosen = false;

    public static int getWordSize() { return wordSize; }
    public static void setFaceScale(float _faceScale) { faceScale = _faceScale; }
    public static void setWordSize(int _wordSize) { wordSize = _wordSize; }
    public static void setBodyBitmap(Bitmap bitmap) { bodyBitmap = bitmap; }
    public static void setWord(String _word) { word = _word; }
    public static void setMultiply(boolean b) { multiply = b; }
    public static int getWordColor() { return wordColor; }
    public static void setWordX(float _wordX) { wordX = _wordX; }
    public static void setWordColor(int _wordColor) { wordColor = _wordColor; }
    public static void setFaceBitmap(Bitmap bitmap) { faceBitmap = bitmap; }
    public static void setBodyChosen(boolean b) { bodyChosen = b; }
    public static void setWordY(float _wordY) { wordY = _wordY; }
    public static void setFaceChosen(boolean b) { faceChosen = b; }
    public static boolean isMultiply() { return multiply; }
    public static float getFaceScale() { return faceScale; }
    public static void setFaceX(float _faceX) { faceX = _faceX; }
    public static float getWordX() { return wordX; }
    public static void setFaceY(float _faceY) { faceY = _faceY; }
    public static float getWordY() { return wordY; }
    public static String getWord() { return word; }
    public static boolean isBodyChosen() { return bodyChosen; }
    public static boolean isFaceChosen() { return faceChosen; }
    public static Bitmap getBodyBitmap() { return bodyBitmap; }
    public static Bitmap getFaceBitmap() { return faceBitmap; }
    public static float getFaceX() { return faceX; }
    public static float getFaceY() { return faceY; }

    /**
     * Composes the chosen face and caption onto the chosen body. The multiply flag only picks
     * which compose method runs; both get the same arguments.
     */
    public static Bitmap compose() {
        if (multiply) {
            return ImageUtils.composeWordEscaped(faceBitmap, bodyBitmap, faceX, faceY, faceScale, word, wordX, wordY, wordSize, wordColor);
        }
        return ImageUtils.composeWord(faceBitmap, bodyBitmap, faceX, faceY, faceScale, word, wordX, wordY, wordSize, wordColor);
    }
}
