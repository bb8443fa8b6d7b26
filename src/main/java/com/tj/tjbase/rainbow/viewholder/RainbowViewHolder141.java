/*
 * Binds a live item to the 1_4_1 card, filling every view itself: title, start time, a participant
 * count, a 16:9 container with the first image, a state badge and a click handler. The badge has
 * two parts: llState is the container whose visibility and background change, and tvState only
 * receives the text. Clicks go to a web page when the live room type is 2 and to the in-app
 * content opener otherwise. The bean is cast to RainbowLiveBean, so other bean types throw.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder141 extends BaseRainbowViewHolder {
    private TextView tvState;
    /**
     * Badge container; hiding it hides tvState too, so tvState's own visibility is never set in
     * this class.
     */
    private View llState;
    protected JImageView ivPhoto;
    protected TextView tvTitle, tvTime, tvJoinNum;
    private View item_view;
    public RainbowViewHolder141(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_1_layout, parent, false));
    }

    public RainbowViewHolder141(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        llState = itemView.findViewById(R.id.ll_state);
        item_view=itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);

    }

    /**
     * 设置文章数据
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        RainbowLiveBean rainbowLiveBean= (RainbowLiveBean) rainbowBean;
        tvTime.setText(rainbowLiveBean.getStartTime());
        // Unlike the 1_4_2 row this suffix is only "人", so 120 reads "120人".
        tvJoinNum.setText(rainbowLiveBean.getJoinNum()+"人");
        // Plain ViewGroup.LayoutParams needs no cast, so this works whatever the container's
        // parent is; e.g. 1080px width minus 60px gives 1020 * 9 / 16 = 573.
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        layoutParams.height = (ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20f)) * 9 / 16;
        item_view.setLayoutParams(layoutParams);
        // Only image 0 is loaded; without images the loader still runs with an empty string.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        // States 1 to 4 map to "about to start", "in progress", "ended" and "review", each with
        // its own r3 background on llState; empty or other values make the whole badge INVISIBLE.
        if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
            llState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowLiveBean.getState())) {
                tvState.setText("即将开始");
                llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowLiveBean.getState())) {
                tvState.setText("正在进行");
                llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowLiveBean.getState())) {
                tvState.setText("已结束");
                llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(rainbowLiveBean.getState())) {
                tvState.setText("回顾");
                llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            }else {
                llState.setVisibility(View.INVISIBLE);
            }
        } else {
            llState.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                int liveRoomType = rainbowBean.getLiveRoomType();
                String thirdPartyUrl = rainbowBean.getThirdPartyUrl();
                // Type 2 launches thirdPartyUrl in the web provider; every other type opens the
                // bean in the app.
                if (liveRoomType == 2) {
                    TJWebProviderImplWrap.getInstance().launchWeb(itemView.getContext(), thirdPartyUrl);
                } else {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
    }
}
