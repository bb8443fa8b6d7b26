/*
 * Binds one activity card from a RainbowActivityBean: the title, a start~end time text, a 16:9
 * cover image and a state label, plus a click handler that opens the content. Child views are
 * looked up once in the constructor and reused by every setItemData call.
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
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 活动
 */

public class RainbowViewHolder111 extends BaseRainbowViewHolder {
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    /**
     * Resized by setItemData; the cast there requires its layout params to be
     * LinearLayout.LayoutParams.
     */
    protected View item_view;
    private TextView tvState; // 状态 即将开始（黄色） 正在进行 (红色) 已结束(灰色)


    public RainbowViewHolder111(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_1_1_layout, parent, false));
    }

    public RainbowViewHolder111(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        item_view = itemView.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData( final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        // The casts here and below need a RainbowActivityBean, otherwise a ClassCastException is
        // thrown.
        tvTime.setText(((RainbowActivityBean) rainbowBean).getStartTime() + "~" + ((RainbowActivityBean) rainbowBean).getEndTime());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_view.getLayoutParams();
        // A 16:9 box within the screen width less 20dp, e.g. 720 px wide at density 2 gives (720 −
        // 40) × 9 / 16 = 382, with 382.5 truncated.
        layoutParams.height = ((ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(),20)) * 9) / 16;
        item_view.setLayoutParams(layoutParams);
        // The first image is the cover; without one, the loader is called with an empty string
        // instead.
        if (rainbowBean.getImgList()!=null&&rainbowBean.getImgList().size()>0){
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto,2);
        }else {
            GlideUtils.loaderRoundImage("", ivPhoto,2);
        }

        // States "1" to "3" each set text and background; a missing or unknown state makes the
        // label INVISIBLE, so the layout does not shift.
        if (!TextUtils.isEmpty(((RainbowActivityBean) rainbowBean).getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(((RainbowActivityBean) rainbowBean).getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccebbe0b);

            } else if ("2".equals(((RainbowActivityBean) rainbowBean).getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccd22d26);

            } else if ("3".equals(((RainbowActivityBean) rainbowBean).getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r10_cc333333);

            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // Reassigned on every bind, so a click opens the bean last bound here, after
        // AutoTrackerAgent records it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });

    }


}
