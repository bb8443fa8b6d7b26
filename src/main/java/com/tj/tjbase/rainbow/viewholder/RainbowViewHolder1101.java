/*
 * Binds a questionnaire entry with a full-width 16:9 image, an indented title, a pair of prize
 * markers and a state tag with rounded backgrounds. Unlike the other questionnaire holder it
 * extends BaseRainbowViewHolder directly and looks up all its own views in the constructor.
 * setItemData does the whole bind, recomputing the image height each time, and finishes by setting
 * a click listener that opens the entry as content.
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
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 16:9大图、带状态标签的问卷item
 */

public class RainbowViewHolder1101 extends BaseRainbowViewHolder {

    protected JImageView ivPhoto;//图片
    protected TextView tvTitle;//标题
    protected View viewBefore;//有奖标记
    protected View viewAfter;//有奖标记
    private TextView tvState;


    public RainbowViewHolder1101(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_10_1_layout, parent, false));
    }

    public RainbowViewHolder1101(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        viewBefore = itemView.findViewById(R.id.view_before);
        viewAfter = itemView.findViewById(R.id.view_after);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // Two ideographic spaces start the title, indenting its first line by two characters; the
        // list font scale is applied after the text is set.
        tvTitle.setText("　　" + rainbowBean.getTitle());
        FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        RainbowQueationnaireBean rainbowQueationnaireBean = (RainbowQueationnaireBean) rainbowBean;
        // Both prize markers are shown or hidden together, following isHasPrize.
        if (rainbowQueationnaireBean.isHasPrize()) {
            viewAfter.setVisibility(View.VISIBLE);
            viewBefore.setVisibility(View.VISIBLE);
        } else {
            viewAfter.setVisibility(View.GONE);
            viewBefore.setVisibility(View.GONE);
        }
        //图文问卷为 宽16 高 9 的图片比例
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
        // With a 1080 px screen and 20 dp equal to 60 px, the height is (1080 - 60) * 9 / 16 =
        // 9180 / 16 = 573 px after integer division.
        int imgHeight = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20.0F)) * 9 / 16;
        layoutParams.height = imgHeight;
        ivPhoto.setLayoutParams(layoutParams);
        // Only the first image is used, with corner radius 2; a null or empty image list passes an
        // empty URL instead.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0)
            GlideUtils.loaderRoundImage((String) rainbowBean.getImgList().get(0), ivPhoto, 2);
        else
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        // States "1", "2" and "3" pick the label and an r20 background; an empty or any other
        // state leaves the tag INVISIBLE so its space is kept.
        if (!TextUtils.isEmpty(rainbowQueationnaireBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowQueationnaireBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccebbe0b);
            } else if ("2".equals(rainbowQueationnaireBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccd22d26);
            } else if ("3".equals(rainbowQueationnaireBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r20_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        // Replaced on every bind so a recycled row opens the bean it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
