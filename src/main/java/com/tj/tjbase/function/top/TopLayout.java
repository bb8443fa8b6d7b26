/*
 * Like button view. It inflates a layout holding an image and a text, shows either the like count
 * or a label, and marks the image selected when a local like record exists. setTopData supplies
 * the Top item and refreshes the display. A tap on the image runs TopHandler.handleTop; on success
 * it raises the count by one and refreshes again. The label and the image background come from XML
 * attributes, with defaults.
 */
package com.tj.tjbase.function.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;

/**
 * the point praise layout
 */

public class TopLayout extends ConstraintLayout {
    private ImageView ivTop;
    /**
     * Label shown when the count is zero; the XML top_text attribute overrides it.
     */
    private String topText = "赞";
    private TextView tvTopText;
    /**
     * Updated only after a successful tap, so it stays 0 until then, even if top holds a larger
     * count.
     */
    private int totalCount;
    private Top top;

    public TopLayout(Context context) {
        this(context, null);
    }

    /**
     * When attrs is null, as with the one-argument constructor, neither the default label nor the
     * default background is applied to the views here.
     */
    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.tjbase_layout_top, this, true);
        initView(root);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopLayout);
            String topText = ta.getString(R.styleable.TopLayout_top_text);
            if (TextUtils.isEmpty(topText)) {
                this.topText = "赞";
            } else {
                this.topText = topText;
            }
            setTopText(this.topText);

            // Falls back to tjbase_selector_top; setTopBg toggles its selected state.
            int topBg = ta.getResourceId(R.styleable.TopLayout_top_bg, R.drawable.tjbase_selector_top);
            ivTop.setBackgroundResource(topBg);
        }
    }

    private void initView(View rootView) {
        ivTop = rootView.findViewById(R.id.iv_top);
        tvTopText = rootView.findViewById(R.id.iv_top_text);
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // A tap before setTopData only records the click for tracking.
                if (top != null) {
                    try {
                        TopHandler.handleTop(top, new TopCallbackInterface() {
                            @Override
                            public void onComplete(boolean success) {
                                if (success) {
                                    // The new count comes from top's current count, not from
                                    // totalCount; for example 4 becomes 5 and is written back into
                                    // top.
                                    totalCount = top.getTopCount() + 1;
                                    top.setTopCount(totalCount);
                                    // TopHandler stores the like record before this callback runs,
                                    // so the refresh can find it and select the image.
                                    initTopStatus();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A count of 0 shows the label and any other count shows the number, so 12 shows "12". A
     * lookup error is printed and leaves the view unchanged.
     */
    private void initTopStatus() {
        try {
            if (top != null) {
                setTopBg(TopHandler.exist(top));
                int count = top.getTopCount();
                if (count == 0) {
                    setTopText("" + this.topText);
                } else {
                    setTopText(String.valueOf(count));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBg(boolean isSelect) {
        if (ivTop != null) {
            ivTop.setSelected(isSelect);
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * A null argument is ignored and the previous item is kept.
     */
    public void setTopData(Top top) {
        if (top != null) {
            this.top = top;
            initTopStatus();
        }
    }

    /**
     * Shows any given text, count or label; the next initTopStatus overwrites it.
     */
    public void setTopText(String topCount) {
        if (tvTopText != null) {
            tvTopText.setText(topCount);
        }
    }

}
