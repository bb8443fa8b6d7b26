/*
 * Adds no behaviour: both constructors pass straight to the superclass, so its look and XML
 * attributes are those of the superclass.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 封装一个单独的Loadingview. The view lives in the app's com.torvevo.xuyong.view.LoadingView;
 * this name is the one the tjbase layouts use.
 */
public class LoadingView extends com.torvevo.xuyong.view.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
