/*
 * Binds a vote item to the 1_3_2 layout: indented title, a join count, a 16:9 container holding
 * the photo, a state badge and a click listener that opens the item. The bean is cast to
 * RainbowVoteBean once and used for both the count and the state, and item_view's layout params
 * are cast to LinearLayout.LayoutParams, so its parent must be a LinearLayout.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class RainbowViewHolder132 extends BaseRainbowViewHolder {
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvJoinNum;
    /**
     * Container resized on each bind; the photo itself is not resized here.
     */
    protected View item_view;
    private TextView tvState;

    public RainbowViewHolder132(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_2_layout, parent, false));
    }

    public RainbowViewHolder132(View itemView) {
        super(itemView);

        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
        item_view = itemView.findViewById(R.id.item_view);
    }

    /**
     * 设置文章数据
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        tvTitle.setText("　　" + rainbowBean.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;
        // The count is concatenated as-is with the "people participating" suffix, so a count of 35
        // reads "35人参与".
        tvJoinNum.setText(rainbowVoteBean.getJoinNum() + "人参与");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_view.getLayoutParams();
        // The width comes from ivPhoto's context but the height lands on item_view; e.g. a 720px
        // screen with a 40px margin gives 680 * 9 / 16 = 382.
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20f)) * 9 / 16;
        item_view.setLayoutParams(layoutParams);
        // Only the first image is shown; with no images the loader still runs with an empty
        // string.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            String s = rainbowBean.getImgList().get(0);
            GlideUtils.loaderRoundImage(s, ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        // Same three-state mapping as the other vote rows, using the r10 drawables; the else
        // branches hide the badge so a recycled row drops the last item's state.
        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r10_cc333333);
            }else {
                tvState.setVisibility(View.INVISIBLE);
            }
        }else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // Rebinding replaces the listener, so a click opens the bean from the latest bind, after
        // the tracking agent has seen the click.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
