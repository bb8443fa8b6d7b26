/*
 * Adds no behaviour: all three constructors pass straight to the superclass, so measuring and XML
 * attributes come from it and this class can stand wherever the superclass is used.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用于嵌套在ScrollView中使用，高度按全部内容展开。 The measuring lives in the app's
 * com.torvevo.xuyong.view.MyGridView; this name is the one the modules' layouts and casts use.
 */
public class MyGridView extends com.torvevo.xuyong.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
