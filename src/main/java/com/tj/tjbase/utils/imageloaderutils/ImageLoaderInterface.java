/*
 * Shared Universal-Image-Loader setup. Interface fields are implicitly public static final, so
 * imageLoader and the option sets are built once and reached by every implementing class. options
 * and optionsEmpty decode to RGB_565, two bytes per pixel with no alpha, scaled exactly to the
 * target view. optionsPhoto keeps the library's default decoding and draws through
 * CircleBitmapDisplayer. All three cache in memory and on disk and respect EXIF orientation.
 * options_huodongdetail_backer is the very same object as options, so any change to options
 * applies to both.
 */
package com.tj.tjbase.utils.imageloaderutils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.tj.tjbase.R;

/**
 * Universal-Image-Loader shared by the classes that implement this interface. The application
 * must have called ImageLoader.getInstance().init(...) before the first display.
 */
public interface ImageLoaderInterface {

    /**
     * The library's single loader instance, the same object the application initialises.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /** Content pictures, with the default picture while loading, when empty and on failure. */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.tjbase_default_bg)
            .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
            .showImageOnFail(R.mipmap.tjbase_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** Member avatars, cut to a circle, with the default avatar. */
    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.tjbase_default_user_photo)
            .showImageForEmptyUri(R.mipmap.tjbase_default_user_photo)
            .showImageOnFail(R.mipmap.tjbase_default_user_photo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer())
            .build();

    /** Pictures shown without any default picture: the view stays empty until loaded. */
    DisplayImageOptions optionsEmpty = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** Logos of an activity's sponsors, backers and organizers. */
    DisplayImageOptions options_huodongdetail_backer = options;
}
