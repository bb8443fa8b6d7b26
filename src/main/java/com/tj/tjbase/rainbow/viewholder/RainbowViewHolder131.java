/*
 * Binds a vote item to the 1_3_1 layout, filling every view itself: an indented title, a photo
 * sized to a 16:9 box, a state badge and a click listener that opens the item. setItemData casts
 * the bean to RainbowVoteBean and the photo's layout params to FrameLayout.LayoutParams, so both
 * the bean type and the photo's parent must match or the bind throws ClassCastException.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder131 extends BaseRainbowViewHolder {
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    private TextView tvState;

    public RainbowViewHolder131(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_1_layout, parent, false));
    }

    public RainbowViewHolder131(View itemView) {
        super(itemView);

        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    /**
     * 设置文章数据
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // Two full-width spaces in front of the title indent its first line.
        tvTitle.setText("　　" + rainbowBean.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
        // Height is 9/16 of the screen width minus 20dp; multiplying before the integer divide
        // keeps precision, e.g. width 1080 and a 60px margin give 1020 * 9 / 16 = 573.
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20f)) * 9 / 16;
        ivPhoto.setLayoutParams(layoutParams);
        // Only the first image is shown; a null or empty list still goes through the loader with
        // an empty string, so every bind calls the loader once.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            String s = rainbowBean.getImgList().get(0);
            GlideUtils.loaderRoundImage(s, ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;
        // Same mapping as the other vote rows, drawn with the r20 drawables; any value other than
        // 1, 2 or 3, or an empty one, leaves the badge INVISIBLE.
        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r20_cc333333);
            }else {
                tvState.setVisibility(View.INVISIBLE);
            }
        }else{
            tvState.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
