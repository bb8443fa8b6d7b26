/*
 * Makes a GridView measure tall enough to show every row, for use inside a scrolling parent.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用于嵌套在ScrollView中使用，高度按全部内容展开。
 */
@Deprecated
public class MyGridView extends GridView {
    
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyGridView(Context context) {
    	super(context);
	}
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so shifting right by 2 gives the
        // largest size that fits; AT_MOST then lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
