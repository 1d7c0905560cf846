/*
 * Shrinks a bitmap to fit a box while keeping its aspect ratio.
 */
package com.miderix.pedometer.util;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapUtils {

    /**
     * 按比例缩小到不超过 maxWidth x maxHeight，本来就不大于时原样返回
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The smaller ratio belongs to the limiting side. For example, 2000x1000 into a 500x500
        // box gives min(0.25, 0.5) = 0.25, so the result is 500x250.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale >= 1) {
            return bitmap;
        }
        // Max(1, ...) keeps a very thin side from rounding down to zero pixels.
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
