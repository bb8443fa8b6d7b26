/*
 * Passes only the two-argument constructor through, so it can be inflated from a layout but not
 * built in code with just a Context.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text with a fading mirror image below it. The drawing lives in the app's
 * com.torvevo.xuyong.view.ReflectionTextView; this name is the one the modules use.
 */
public class ReflectionTextView extends com.torvevo.xuyong.view.ReflectionTextView {

    public ReflectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
