/*
 * Generic left-text, right-image row, used as the fallback in getTextImgViewHolder and reached
 * through getThreeImgViewHolder. The inherited binding fills the text fields and the optional
 * picture, and this class then shows a category tag from the bean's content type label. It makes
 * the whole row open the bound content through the app provider.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 彩虹左文右图通用Holder
 */

public class RainbowLeftTextRightImgViewHolder extends BaseRainbowTextImgViewHolder {

    //分类
    private TextView tvTag;

    public RainbowLeftTextRightImgViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflates the row layout without attaching it to parent; the second constructor then
        // resolves the views.
        this(layoutInflater.inflate(R.layout.item_rainbow_left_text_right_img_layout, parent, false));
    }

    public RainbowLeftTextRightImgViewHolder(View itemView) {
        super(itemView);

        // tv_tag is read without a null check in setItemData, so the inflated layout must provide
        // it.
        tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {

        // The superclass binds the text fields and the right-hand image before the tag and click
        // handling.
        super.setItemData(rainbowBean);

        // An empty label hides the tag, so categories without a label show no tag.
        if (TextUtils.isEmpty(rainbowBean.getTypeContent().label())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(rainbowBean.getTypeContent().label());
        }

        // Re-registered on each bind so the click always opens the bean currently shown; the
        // tracking call runs before the open request.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
