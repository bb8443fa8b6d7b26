package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the page views of a Banner.
 */
public interface ImageLoaderInterface {

    /**
     * Shows one banner item in a page view made by createImageView.
     *
     * @param path the element of the list given to Banner.setImages or update
     */
    void displayImage(Context context, Object path, View view);

    /**
     * A new, unattached page view.
     */
    View createImageView(Context context);
}
