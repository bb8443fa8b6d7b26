/*
 * Binds one questionnaire card from a RainbowQueationnaireBean: setItemData fills the title, a
 * start~end time text, the prize markers, a 16:9 cover image and a state label, then installs a
 * click handler that opens the content. The constructors cache every child view once, so each bind
 * only updates them. Both branches of each visibility check set a value, so nothing from an
 * earlier bind on the same views carries over.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 问卷
 */

public class RainbowViewHolder1102 extends BaseRainbowViewHolder {
    protected JImageView ivPhoto;
    protected RelativeLayout rlPhoto;
    protected TextView tvTitle;
    /**
     * Shown together with viewAfter only when the questionnaire has a prize, and hidden with GONE
     * otherwise.
     */
    protected View viewBefore;
    protected View viewAfter;
    protected TextView tvTime;
    private TextView tvState; // 状态 即将开始（黄色） 正在进行 (红色) 已结束(灰色)


    public RainbowViewHolder1102(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_10_2_layout, parent, false));
    }

    public RainbowViewHolder1102(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        rlPhoto = itemView.findViewById(R.id.rl_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        viewBefore = itemView.findViewById(R.id.view_before);
        viewAfter = itemView.findViewById(R.id.view_after);
        tvTime = itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void setItemData( final RainbowBean rainbowBean) {
        // Every cast below requires a RainbowQueationnaireBean, or a ClassCastException is thrown;
        // two full-width spaces indent the start of the title.
        tvTitle.setText("　　"+rainbowBean.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        tvTime.setText(((RainbowQueationnaireBean) rainbowBean).getStartTime() + "~" + ((RainbowQueationnaireBean) rainbowBean).getEndTime());
        if (((RainbowQueationnaireBean)rainbowBean).isHasPrize()){
            viewAfter.setVisibility(View.VISIBLE);
            viewBefore.setVisibility(View.VISIBLE);
        }else {
            viewAfter.setVisibility(View.GONE);
            viewBefore.setVisibility(View.GONE);
        }
        // Height is (screen width − 20dp) × 9 / 16, e.g. 1080 px at density 3 gives (1080 − 60) ×
        // 9 / 16 = 573 after integer division; rlPhoto's parent must be a FrameLayout for this
        // cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlPhoto.getLayoutParams();
        layoutParams.height = ((ViewUtils.getScreenWidth(rlPhoto.getContext()) - ViewUtils.dp2px(rlPhoto.getContext(),20)) * 9) / 16;
        rlPhoto.setLayoutParams(layoutParams);
        // With a null or empty list the loader is still called, with an empty string.
        if (rainbowBean.getImgList()!=null&&rainbowBean.getImgList().size()>0){
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto,2);
        }else {
            GlideUtils.loaderRoundImage("", ivPhoto,2);
        }
        // Only codes "1", "2" and "3" show a label; a null, empty or any other code hides it with
        // INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(((RainbowQueationnaireBean) rainbowBean).getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(((RainbowQueationnaireBean) rainbowBean).getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccebbe0b);

            } else if ("2".equals(((RainbowQueationnaireBean) rainbowBean).getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccd22d26);

            } else if ("3".equals(((RainbowQueationnaireBean) rainbowBean).getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r10_cc333333);

            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // Each bind replaces the listener, which captures this bean and reports the click to
        // AutoTrackerAgent before opening it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });

    }


}
