/*
 * Inflates the loading layout directly into this RelativeLayout during construction, then finds
 * the image view inside it once inflation from XML has finished.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvevo.xuyong.R;

/**
 * 封装一个单独的Loadingview
 */
public class LoadingView extends RelativeLayout {
    private Context mContext;
    private ImageView loadingView;
    
    public LoadingView(Context context) {
        super(context);
        init(context);
    }
    
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * 初始化
     */
    protected void init(Context context) {
        this.mContext = context;
        LayoutInflater mInflater = (LayoutInflater)context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.include_loging_gifview, this, true);
    }
    
    @Override
    protected void onFinishInflate() {
        // The framework calls onFinishInflate only for views inflated from XML; by then init has
        // already attached the layout's children, so the lookup can find them.
        super.onFinishInflate();
        loadingView = (ImageView)findViewById(R.id.loadingview);
    }
    
}
