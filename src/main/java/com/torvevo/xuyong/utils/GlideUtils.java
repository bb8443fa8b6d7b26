/*
 * Wraps Glide requests that load a URL into an ImageView with center cropping and no transition
 * animation. The methods differ in placeholder and error images, corner transforms and how the
 * result is delivered. Every method except loaderTopLogo does nothing when the context is null;
 * loaderTopLogo instead returns early on an empty URL. loaderImageWithError sets the view itself
 * and reports completion to a LoadListener. loaderTopLogo downloads to a file first and picks GIF
 * or static rendering from the URL.
 */
package com.torvevo.xuyong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvevo.xuyong.R;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;

import java.io.File;

public class GlideUtils {

    public static void loaderImage(Context context, String url, ImageView iv){
        if (context!=null){
            // The same default image serves as placeholder and error image, so the view shows it
            // both while loading and after a failed load.
            Glide.with(context)
                    .load(url)
                    .error(R.mipmap.tjbase_default_bg)
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .into(iv);
        }
    }

    public static void loaderImageNoDefault(Context context, String url, ImageView iv){
        if (context!=null){
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .dontAnimate()
                    .into(iv);
        }
    }

    public static void loaderImageWithError(Context context, String url, ImageView iv, int res, LoadListener listener){
        if (context!=null){
            // Loading as a Bitmap into a custom target means Glide does not set the view itself.
            // The target wraps the bitmap, sets it, and calls listener.loadReady() on success.
            Glide.with(context).asBitmap()
                    .load(url)
                    .error(res)
                    .centerCrop()
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            iv.setImageDrawable(new BitmapDrawable(resource));
                            if (listener!=null) listener.loadReady();
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Failure reuses the cleared path: the error drawable built from res,
                            // if any, is shown and the listener is notified. So loadReady fires
                            // whether or not the load succeeded, and again if the request is later
                            // cleared.
                            onLoadCleared(errorDrawable);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                            if (drawable!=null) iv.setImageDrawable(drawable);
                            if (listener!=null) listener.loadReady();
                        }
                    });
        }
    }

    public static void loaderTopLogo(Context context,String url,ImageView iv){
        if (TextUtils.isEmpty(url)){
            return;
        }
        // Downloads the URL to a file first, then starts a second request on that file into the
        // view.
        Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // The choice follows the URL text and is case-sensitive: "a/logo.gif" plays as an
                // animated GIF, while "a/logo.GIF" or "a/logo.gif?v=2" take the static,
                // center-cropped path.
                if(url.endsWith("gif")){
                    Glide.with(context).asGif().load(resource).into(iv);
                }else{
                    Glide.with(context)
                            .load(resource)
                            .centerCrop()
                            .dontAnimate()
                            .into(iv);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public static void loaderRoundImage(Context context,String url,ImageView iv){
        if (context!=null){
            Glide.with(context)
                    .load(url)
                    .error(R.mipmap.tjbase_default_round_bg)
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(iv);
        }

    }

    public static void loaderHanldeRoundImage(Context context,String url,ImageView iv,int radius){
        if (context!=null){
            Glide.with(context)
                    .load(url)
                    .transform(new CenterCrop(),new GlideRoundTransform(context, radius))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(iv);
        }
    }
    public static void loaderRoundImageLeftTB(Context context,String url,ImageView iv,int radius){
        if (context!=null){
            Glide.with(context)
                    .load(url)
                    .transform(new CenterCrop(),new GlideRoundTransform(context, radius,5))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(iv);
        }
    }
    public static void loaderRoundImageLeftRightT(Context context,String url,ImageView iv,int radius){
        if (context!=null){
            Glide.with(context)
                    .load(url)
                    .transform(new CenterCrop(),new GlideRoundTransform(context, radius,3))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(iv);
        }
    }

    /**
     * Callback fired by loaderImageWithError when its target gets a bitmap, fails or is cleared.
     * It carries no result or error.
     */
    public interface LoadListener{
        void loadReady();
    }
}
