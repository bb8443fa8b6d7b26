/*
 * Reads the picture's size first, picks a power-of-two sample factor, decodes a reduced bitmap and
 * writes it as a JPEG at quality 80 into the app cache; deleteTempFile removes such a copy
 * afterwards.
 */
package com.torvevo.xuyong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torvevo.xuyong.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Compressed copies of chosen pictures, made before upload in the app's cache. */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;

    /** A JPEG copy of the picture at most 1280 px a side, in the cache; its path. */
    public static String compressImage(String src) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int sample = 1;
        // Doubles until the longer side divided by the factor is at most 1280: for 4000x3000, 4000
        // then 2000 are too large, 1000 fits, so sample is 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + src);
        }
        // The time prefix keeps copies of one source made at different moments from sharing a
        // name.
        File out = new File(App.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(src).getName() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        // The stream is closed even when compress throws.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            stream.close();
        }
        return out.getPath();
    }

    public static void deleteTempFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
