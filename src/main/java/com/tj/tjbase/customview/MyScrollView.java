/*
 * Scroll view whose height can be capped by a maxHeight attribute: onMeasure swaps the parent's
 * height constraint for an AT_MOST spec of that size. Only the constructors that take attributes
 * read it, so the single-argument constructor leaves the cap at zero, which disables it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tj.tjbase.R;

/**
 * 自定义 ScrollView
 *
 */

public class MyScrollView extends ScrollView {
    private int mMaxHeight;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as
        // negative constants; like a missing attribute (default 0), they fail the > 0 check and
        // leave the height unconstrained.
        mMaxHeight = ta.getLayoutDimension(R.styleable.MyScrollView_maxHeight, mMaxHeight);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        // The cap replaces the parent's spec entirely: with maxHeight 300px and a parent that is
        // EXACTLY 500px, the view still measures at most 300px.
        if (mMaxHeight > 0) {
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

}
