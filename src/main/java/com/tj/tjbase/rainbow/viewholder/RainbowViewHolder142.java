/*
 * Binds a live item to the 1_4_2 row: title, start time, a "people participating" count, a photo
 * sized to 16:9, a four-state badge and a click handler that chooses between a web page and the
 * in-app opener. Unlike the 1_4_1 card, the badge is a single TextView and the height is set on
 * the photo itself, whose layout params are cast to LinearLayout.LayoutParams, so the photo must
 * sit in a LinearLayout. The bean must be a RainbowLiveBean.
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
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class RainbowViewHolder142 extends BaseRainbowViewHolder {
    private TextView tvState;
    protected JImageView ivPhoto;
    protected TextView tvTitle, tvTime, tvJoinNum;

    public RainbowViewHolder142(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_2_layout, parent, false));
    }

    public RainbowViewHolder142(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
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
        // The title's size goes through the shared list font-scale helper on every bind.
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
        // The start time is shown exactly as the bean returns it; no formatting happens here.
        tvTime.setText(rainbowLiveBean.getStartTime());
        tvJoinNum.setText(rainbowLiveBean.getJoinNum() + "人参与");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
        // (screen width - 20dp) * 9 / 16 in integer math: 1440px and an 80px margin give 1360 * 9
        // / 16 = 765.
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20f)) * 9 / 16;
        ivPhoto.setLayoutParams(layoutParams);
        // Both branches call the loader with corner value 2; an empty string replaces a missing
        // first image.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        // Same four-state mapping as the 1_4_0 row with the r3 drawables; INVISIBLE rather than
        // GONE keeps the badge's space so the row does not reflow when a state is missing.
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
                // Read at click time from the captured bean: type 2 opens thirdPartyUrl through
                // the web launcher, all other types go to handleOpenContent, and in both cases the
                // tracking agent sees the click first.
                if (liveRoomType == 2) {
                    TJWebProviderImplWrap.getInstance().launchWeb(itemView.getContext(), thirdPartyUrl);
                } else {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            }
        });
    }
}
