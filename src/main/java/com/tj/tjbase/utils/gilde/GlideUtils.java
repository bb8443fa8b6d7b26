/*
 * Static helpers that start Glide loads into an ImageView, taking the Context from the view, plus
 * two disk-cache utilities. Plain and round loads with default pictures go through a GlideUtils in
 * another package. Loads with a caller's placeholder, circles and blur build the Glide request
 * here, adding GlideRoundTransform or GlideBlurTransform. getCacheSize walks Glide's cache folder
 * through folderSize and formats the total with formatSize.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.R;

import java.io.File;
import java.util.Locale;

/**
 * Glide loading for the tj modules, taking the context from the ImageView. The rounded-corner
 * loads are those of com.torvevo.xuyong.utils.GlideUtils; the radius is in dp.
 */
public class GlideUtils {
    /** Corner radius (dp) of loaderHanldeRoundImage without a radius. */
    public static final int DEFAULT_ROUND_RADIUS = 4;
    /** Blur of loadBlur: radius in pixels after scaling the picture down by BLUR_SAMPLING. */
    private static final int BLUR_RADIUS = 12;
    private static final int BLUR_SAMPLING = 4;

    /**
     * Center-cropped picture with the default picture while loading and on error.
     */
    public static void loadImage(ImageView imageView, String url) {
        com.torvevo.xuyong.utils.GlideUtils.loaderImage(imageView.getContext(), url, imageView);
    }

    /** A bundled picture (a drawable or mipmap id). */
    public static void loadImage(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * Center-cropped picture with all corners rounded by radius dp.
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radius) {
        com.torvevo.xuyong.utils.GlideUtils.loaderHanldeRoundImage(imageView.getContext(), url, imageView, radius);
    }

    /**
     * loaderRoundImage with the given placeholder, shown while loading and when there is no picture.
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radius, int placeholder) {
        // CenterCrop runs before the rounding so the corners are cut on the cropped picture. error
        // reuses the placeholder, and dontAnimate shows the result without a fade.
        Glide.with(imageView.getContext()).load(url)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }

    /**
     * loaderRoundImage with the app's common radius.
     */
    public static void loaderHanldeRoundImage(String url, ImageView imageView) {
        // Rounds every corner by 4dp, which is 12px at density 3.0.
        loaderRoundImage(url, imageView, DEFAULT_ROUND_RADIUS);
    }

    /**
     * Center-cropped picture with only the two top corners rounded by radius dp.
     */
    public static void loaderRoundImageLeftRightT(String url, ImageView imageView, int radius) {
        com.torvevo.xuyong.utils.GlideUtils.loaderRoundImageLeftRightT(imageView.getContext(), url, imageView, radius);
    }

    /**
     * Circle-cropped picture, e.g. an account logo.
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        loadCircle(imageView, url, R.mipmap.tjbase_default_round_bg);
    }

    /**
     * Circle-cropped picture with the given placeholder while loading and when there is none.
     */
    public static void loadCircleImage(ImageView imageView, String url, int placeholder) {
        loadCircle(imageView, url, placeholder);
    }

    /**
     * Circle-cropped member avatar, with the default avatar while loading and when there is none.
     */
    public static void loadUserPhotoCircleImage(ImageView imageView, String url) {
        loadCircle(imageView, url, R.mipmap.tjbase_default_user_photo);
    }

    /**
     * Shared by the three circle loads, which differ only in the picture used while loading and on
     * error.
     */
    private static void loadCircle(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Heavily blurred picture for backgrounds behind a player or cover.
     */
    public static void loadBlur(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new GlideBlurTransform(BLUR_RADIUS, BLUR_SAMPLING))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Size of Glide's disk cache as text ("0KB", "12.35MB"...), or "获取失败" when it cannot be
     * read.
     */
    public static String getCacheSize(Context context) {
        try {
            File dir = Glide.getPhotoCacheDir(context);
            // A null cache folder counts as 0 bytes, which formats as "0KB"; any exception returns
            // the failure text instead.
            return formatSize(dir == null ? 0 : folderSize(dir));
        } catch (Exception e) {
            e.printStackTrace();
            return "获取失败";
        }
    }

    /**
     * Deletes Glide's disk cache. Blocks, so call it off the main thread.
     */
    public static void cleanCatchDisk(Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * A file counts its length; a folder sums its children recursively. listFiles returns null for
     * a path that is not a readable folder, which adds 0, so a missing path yields 0.
     */
    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // Each step divides by 1024 and stops at the first unit whose next step would fall below
        // 1: 12,950,000 bytes is 12646.48KB, then 12.35MB.
        double kb = bytes / 1024d;
        // Anything under 1024 bytes, including 0, reads "0KB".
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            // Locale.CHINA fixes the decimal point as '.' whatever the device locale.
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", gb);
    }
}
