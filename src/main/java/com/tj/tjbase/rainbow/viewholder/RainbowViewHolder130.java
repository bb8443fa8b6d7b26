/*
 * Binds a vote item to the 1_3_0 row: the text-image base fills the shared views, then the photo
 * is forced visible, the vote state becomes a label and background on tvState, and a click opens
 * the item in the app. The bean is cast to RainbowVoteBean without a check, so other bean types
 * throw.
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
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder130 extends BaseRainbowTextImgViewHolder {

    private TextView tvState;

    public RainbowViewHolder130(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_0_layout, parent, false));
    }

    public RainbowViewHolder130(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // The base bind runs first, so the photo visibility set next is the one that lasts.
        super.setItemData(rainbowBean);
        ivPhoto.setVisibility(View.VISIBLE);
        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;
        // States 1, 2 and 3 read "about to start", "in progress" and "ended"; empty or other
        // values set the badge INVISIBLE, so a recycled row never shows the previous item's state.
        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            }else {
                tvState.setVisibility(View.INVISIBLE);
            }
        }else {
            tvState.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // Uses the bean captured at this bind; each bind replaces the previous listener.
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }

}
