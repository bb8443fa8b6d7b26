/*
 * Keeps marquee text scrolling at all times by always reporting the view as focused, because
 * TextView only animates a marquee while it has focus. The constructors just pass through to
 * TextView.
 */
package com.torvevo.xuyong.ui.shake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯TextView, 内容超出以后一直滚动.
 */
@Deprecated
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 跑马灯开启必须获取到焦点,默认的TextView获取不到焦点,所以这里获取后则不进行判断,一直有焦点
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
