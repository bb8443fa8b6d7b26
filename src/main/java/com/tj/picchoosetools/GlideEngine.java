/*
 * Adapts the picture selector's ImageEngine to Glide through one shared instance. It uses plain
 * loads for previews, a bitmap load with its own target for a previewer that may show a long
 * image, and center-cropped loads for folder covers and the grid.
 */
package com.tj.picchoosetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picker's images with Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the single instance lazily, checking for it before the class lock and again inside
     * it.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Loads a Bitmap because the long-image view takes a bitmap source, not a drawable.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The loading indicator is hidden on failure too, so the previewer does not keep
                // showing it.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // The long-image view gets the bitmap when it is present and visible; otherwise
                // the ordinary ImageView does.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    // A null bitmap is not passed to setImage. The ImageView branch takes null,
                    // which clears the view.
                    if (resource != null) {
                        longImageView.setImage(ImageSource.bitmap(resource));
                    }
                } else {
                    imageView.setImageBitmap(resource);
                }
                // Loading is hidden only once a real bitmap arrived.
                if (resource != null && callback != null) {
                    callback.onHideLoading();
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap here, unlike the grid, so an animated image shows as a still frame.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
