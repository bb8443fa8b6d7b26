/*
 * Draws a bitmap into a same-sized bitmap from Glide's pool using a rounded-rectangle shader fill,
 * then repaints the corners that should stay sharp as plain squares. The radius is turned into
 * pixels once, in the constructor. Together, radius and corners make the cache identity in equals,
 * hashCode and updateDiskCacheKey.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a Glide bitmap. The radius is in dp; corners picks which corners are
 * rounded, as a sum of CORNER_* flags (3 = both top corners, 5 = both left corners, 15 = all).
 * Put it after CenterCrop so the rounding applies to the cropped picture.
 */
public class GlideRoundTransform extends BitmapTransformation {
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT;

    private static final String ID = "com.tj.tjbase.utils.gilde.GlideRoundTransform";

    private final float radius;
    private final int corners;

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context, radiusDp, CORNER_ALL);
    }

    public GlideRoundTransform(Context context, int radiusDp, int corners) {
        // Converts dp to pixels: 4dp at density 3.0 gives 12.0px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
        // Bits outside the four corner flags are dropped, so 19 becomes 3.
        this.corners = corners & CORNER_ALL;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Lets the pixels outside the rounded shape stay transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the source 1:1 onto the result because both have the same size. The same
        // paint draws the corner squares, so those squares show the source pixels.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Square off the corners that stay sharp by painting those quarters over the rounding.
        if ((corners & CORNER_TOP_LEFT) == 0) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if ((corners & CORNER_TOP_RIGHT) == 0) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if ((corners & CORNER_BOTTOM_LEFT) == 0) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if ((corners & CORNER_BOTTOM_RIGHT) == 0) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from result before the bitmap is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return other.radius == radius && other.corners == corners;
    }

    @Override
    public int hashCode() {
        // Uses the float's bit pattern so that equal radii hash alike; corners adds a value from 0
        // to 15.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + corners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The float prints with a decimal part, so radius 12.0 with corners 3 adds "12.0_3" after
        // the ID.
        messageDigest.update((ID + radius + "_" + corners).getBytes(Charset.forName("UTF-8")));
    }
}
