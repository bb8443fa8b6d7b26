/*
 * Reuses the gallery's three-picture row unchanged, apart from an extra entry point.
 */
package com.torvevo.xuyong.ui.viewholder;

import android.content.Context;
import android.view.View;

import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.gallery.viewholder.GalleryThreeImageViewHolder;

/**
 * A photo set row (base_photoset_item): title, three pictures, picture and comment counts and a
 * share button, bound as the gallery's three-picture row.
 */
public class ImagesViewHolder extends GalleryThreeImageViewHolder {

    public ImagesViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * This only forwards to the base setContent. All view lookup and binding happen in
     * GalleryThreeImageViewHolder.
     */
    public void setData(Content content, Context context) {
        setContent(content, context);
    }
}
