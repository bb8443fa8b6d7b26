/*
 * Binds a live item to the 1_4_0 row: the text-image base fills the shared views, the photo is
 * forced visible, a four-value state string becomes a label and background, and a click either
 * opens a web page or opens the item in the app depending on the live room type. The bean must be
 * a RainbowLiveBean because it is cast unchecked.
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
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

public class RainbowViewHolder140 extends BaseRainbowTextImgViewHolder {

    private TextView tvState;

    public RainbowViewHolder140(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_0_layout, parent, false));
    }

    public RainbowViewHolder140(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        ivPhoto.setVisibility(View.VISIBLE);
        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        // Live rows add state 4, "review", to the 1 to 3 vote states; empty or unknown values hide
        // the badge with INVISIBLE so the layout does not shift.
        if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowLiveBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowLiveBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowLiveBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(rainbowLiveBean.getState())) {
                tvState.setText("回顾");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            }else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                int liveRoomType = rainbowBean.getLiveRoomType();
                String thirdPartyUrl = rainbowBean.getThirdPartyUrl();
                // Type and URL are read at click time from the bean captured at bind; type 2
                // launches thirdPartyUrl through the web provider and every other value goes
                // through handleOpenContent.
                if (liveRoomType == 2) {
                    TJWebProviderImplWrap.getInstance().launchWeb(itemView.getContext(), thirdPartyUrl);
                } else {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
    }
}
