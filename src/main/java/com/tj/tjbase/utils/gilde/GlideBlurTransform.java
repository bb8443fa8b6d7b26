/*
 * Produces a small, blurred copy of a Glide bitmap. transform shrinks the input by sampling and
 * copies it to a mutable ARGB_8888 bitmap. It then runs three rounds of boxBlur, each a row pass
 * into a scratch array and a column pass back, before writing the pixels into that bitmap. clamp
 * and index let one boxBlur serve both directions. radius and sampling feed equals, hashCode and
 * updateDiskCacheKey, so Glide caches a separate result for each pair.
 */
package com.tj.tjbase.utils.gilde;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs a Glide bitmap for backgrounds: the picture is scaled down by sampling, box-blurred three
 * times (close to a Gaussian blur) and handed back small; the ImageView scales it up again.
 */
public class GlideBlurTransform extends BitmapTransformation {
    private static final String ID = "com.tj.tjbase.utils.gilde.GlideBlurTransform";

    private final int radius;
    private final int sampling;

    /**
     * @param radius   blur radius in pixels of the scaled-down picture
     * @param sampling scale-down factor, e.g. 4 keeps a quarter of the width and height
     */
    public GlideBlurTransform(int radius, int sampling) {
        // Both values are held at 1 or more: a zero sampling would divide by zero in transform,
        // and a radius of 0 becomes 1, which gives a 3-pixel window.
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1: 1000x800 with sampling 4 gives 250x200, and a
        // 3-pixel-wide input still gives width 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        // setPixels needs a mutable bitmap, hence the copy. The scaled bitmap is recycled only
        // when it is neither Glide's input nor the result; createScaledBitmap hands back the input
        // itself when the size is unchanged.
        Bitmap result = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != toTransform && scaled != result) {
            scaled.recycle();
        }
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each round ends with the data back in pixels, so pixels holds the final image after the
        // loop.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box blur pass along rows (horizontal) or columns, from src into dst, with a running sum
     * per channel and edge pixels repeated beyond the border.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // With radius 12, as loadBlur uses, the window is 25 pixels, and each channel sum is
        // divided by 25 with truncation.
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int c = src[index(line, clamp(k, length), width, horizontal)];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
            }
            // The sum always covers positions i-r to i+r, clamped to the line. After writing
            // position i it drops i-r and adds i+r+1, so it is ready for i+1 at constant cost per
            // pixel.
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int out = src[index(line, clamp(i - r, length), width, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransform && ((GlideBlurTransform) o).radius == radius
                && ((GlideBlurTransform) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
