/*
 * Static bitmap helpers that each return a new bitmap. mirror flips an image horizontally.
 * composeWord draws a base image, then a scaled sticker centred at a fractional position, then
 * text. composeWordEscaped instead multiplies the sticker colours into the base pixel by pixel,
 * and turns literal backslash-n pairs into line breaks before drawing the same text. Both compose
 * methods rebuild the static paint and lines fields on every call.
 */
package com.wang.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();
    private static Paint paint;
    private static String[] lines;

    public static Bitmap mirror(Bitmap b) {
        Matrix m = new Matrix();

        int w = b.getWidth();
        int h = b.getHeight();
        float fx = -1.0f;
        // 水平翻转后平移回画布内
        m.setValues(new float[]{fx, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // The matrix negates x and this translate adds w, so column x lands at w - x; for w = 100,
        // column 0 lands at 100 and column 100 at 0.
        m.postTranslate(w, 0.0f);
        return Bitmap.createBitmap(b, 0, 0, w, h, m, true);
    }

    /**
     * faceX, faceY, wordX and wordY are fractions of the base size. The sticker is scaled by scale
     * and centred on its point. The text is centre-aligned on its point, which sets its baseline.
     */
    public static Bitmap composeWord(Bitmap stickerBmp, Bitmap baseBmp, float faceX, float faceY, float scale, String defaultWord, float wordX, float wordY, int wordSize, int wordColor) {
        Log.i(TAG, "画图参数-->faceX=" + faceX + " faceY=" + faceY + " defaultWord=" + defaultWord + " wordX=" + wordX + " wordY=" + wordY + " wordSize=" + wordSize + " wordColor=" + wordColor);
        Log.d(TAG, "文本内容->" + defaultWord);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        //保存图片打开宽高
        Bitmap newBitmap = Bitmap.createBitmap(baseBmp.getWidth(), baseBmp.getHeight(), Bitmap.Config.ARGB_8888);
        //保存图片缩放后宽高
        Bitmap bitmap = Bitmap.createBitmap(stickerBmp, 0, 0, stickerBmp.getWidth(),
                stickerBmp.getHeight(), matrix, true);
        Canvas canvas = new Canvas(newBitmap);
        ////所有的操作都建立在canvas上的
        paint = new Paint();  //设置画笔
        paint.setTextSize(wordSize);//设置字体大小
        paint.setColor(wordColor);//设置画字字体颜色
        paint.setTextAlign(Paint.Align.CENTER); //设置画字对齐方式
        // SRC_ATOP paints only where the destination already has alpha, so the sticker and text
        // are clipped to the base image's opaque area; the base must therefore be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(baseBmp, 0, 0, null);
        Log.d(TAG, baseBmp.getWidth() * faceX + "Y:" + baseBmp.getHeight() * faceY);
        // Centres the sticker: a base width of 400, faceX 0.5 and a 100-pixel scaled sticker give
        // a left edge of 200 - 50 = 150.
        canvas.drawBitmap(bitmap, baseBmp.getWidth() * faceX - bitmap.getWidth() / 2, baseBmp.getHeight() * faceY - bitmap.getHeight() / 2, paint);
        //如果有回车，则分开画
        float offsetLength = 0;
        if (defaultWord.contains("\n")) {
            // String.split drops trailing empty strings, so a final line break adds no extra line.
            lines = defaultWord.split("\n");
            //如果底部距离不够，则整个图片显示完全
            if (baseBmp.getHeight() * wordY + (lines.length - 1) * wordSize > baseBmp.getHeight()) {
                // Shifts every line up so the last baseline sits at height - wordSize/2: height
                // 500, wordY 0.9 and three lines of size 40 give 450 + 80 = 530 > 500, so the
                // offset is -50 + 80 + 20 = 50 and the last baseline is 480.
                offsetLength = baseBmp.getHeight() * (wordY - 1) + (lines.length - 1) * wordSize + wordSize / 2;
            }
            for (int i = 0; i < lines.length; i++) {
                // Each line's baseline sits wordSize below the previous one.
                canvas.drawText(lines[i], baseBmp.getWidth() * wordX, baseBmp.getHeight() * wordY + (wordSize) * i - offsetLength, paint);
            }
        } else {
            canvas.drawText(defaultWord, baseBmp.getWidth() * wordX,
                    baseBmp.getHeight() * wordY, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }

    public static Bitmap composeWordEscaped(Bitmap stickerBmp, Bitmap baseBmp, float faceX, float faceY, float scale, String defaultWord, float wordX, float wordY, int wordSize, int wordColor) {
        Log.i(TAG, "画图参数-->faceX=" + faceX + " faceY=" + faceY + " defaultWord=" + defaultWord + " wordX=" + wordX + " wordY=" + wordY + " wordSize=" + wordSize + " wordColor=" + wordColor);
        int w = baseBmp.getWidth();
        int h = baseBmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        //保存图片打开宽高
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //保存图片缩放后宽高
        Bitmap bitmap = Bitmap.createBitmap(stickerBmp, 0, 0, stickerBmp.getWidth(),
                stickerBmp.getHeight(), matrix, true);
        int sw = bitmap.getWidth();
        int sh = bitmap.getHeight();
        int left = (int) (w * faceX - bitmap.getWidth() / 2);
        int top = (int) (baseBmp.getHeight() * faceY - bitmap.getHeight() / 2);
        //开始蒙版合成
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                //原图点的颜色
                int c1 = baseBmp.getPixel(i, j);
                // Pixels outside the scaled sticker's rectangle copy the base unchanged.
                if (i - left >= sw || i - left < 0 || j - top >= sh || j - top < 0) {
                    //完全超出了部分，原图并且跳过
                    newBitmap.setPixel(i, j, c1);
                    continue;
                }
                //蒙版的颜色
                int c2 = bitmap.getPixel(i - left, j - top);
                //结果蒙版
                if (c2 == 0) {
                    // Only a sticker pixel whose value is exactly 0 leaves the base showing; any
                    // other sticker alpha is ignored.
                    newBitmap.setPixel(i, j, c1);
                    continue;
                }
                int r2 = Color.red(c2);
                int g2 = Color.green(c2);
                int b2 = Color.blue(c2);
                int r1 = Color.red(c1);
                int g1 = Color.green(c1);
                int b1 = Color.blue(c1);
                // Multiplies each channel and forces opaque alpha: base red 200 under sticker red
                // 128 gives 25600 / 255 = 100.
                int result = Color.rgb((r2 * r1) / 255, (g2 * g1) / 255, (b1 * b2) / 255);
                newBitmap.setPixel(i, j, result);
            }
        }
        //以下其实跟原合成方法一样的了，在画文字了
        Canvas canvas = new Canvas(newBitmap);
        ////所有的操作都建立在canvas上的
        paint = new Paint();  //设置画笔
        paint.setTextSize(wordSize);//设置字体大小
        paint.setColor(wordColor);//设置画字字体颜色
        paint.setTextAlign(Paint.Align.CENTER); //设置画字对齐方式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // Converts the two-character sequence backslash-n into a real line break before the text
        // is split.
        defaultWord = defaultWord.replace("\\n", "\n");
        //如果有回车，则分开画
        float offsetLength = 0;
        if (defaultWord.contains("\n")) {
            lines = defaultWord.split("\n");
            //如果底部距离不够，则整个图片显示完全
            if (baseBmp.getHeight() * wordY + (lines.length - 1) * wordSize > baseBmp.getHeight()) {
                offsetLength = baseBmp.getHeight() * (wordY - 1) + (lines.length - 1) * wordSize + wordSize / 2;
            }
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], baseBmp.getWidth() * wordX, baseBmp.getHeight() * wordY + (wordSize) * i - offsetLength, paint);
            }
        } else {
            canvas.drawText(defaultWord, baseBmp.getWidth() * wordX,
                    baseBmp.getHeight() * wordY, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }
}
