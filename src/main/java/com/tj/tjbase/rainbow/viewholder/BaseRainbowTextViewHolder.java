/*
 * Binds the text views shared by rainbow list items: title, time, source, comment count and view
 * count. The constructor looks up each view by id, and any view missing from the subclass layout
 * stays null and is skipped during binding. Source and comment count are hidden when empty or
 * zero, while the view count is always shown and abbreviated with a "K" suffix above 1000.
 * Subclasses call this setItemData first and then add their own views.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;

import java.text.DecimalFormat;

/**
 * 只有文字的子ViewHolder的基类的一个
 */

public class BaseRainbowTextViewHolder extends BaseRainbowViewHolder {

    // 标题
    protected TextView tvTitle;
    // 时间
    protected TextView tvTime;
    // 来源
    protected TextView tvSource;
    // 评论数
    protected TextView tvCommentNum;

    // 浏览数
    protected TextView tvViewsCount;

    /**
     * Subclass layouts may contain any subset of these ids; the null checks in setItemData depend
     * on findViewById returning null for the missing ones.
     */
    public BaseRainbowTextViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        tvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
        tvViewsCount = (TextView) itemView.findViewById(R.id.tv_news_hit_count);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {

        if (tvTitle != null) {
            tvTitle.setText(rainbowBean.getTitle());
            //用于调整字体大小
            FontScaleUtil.getInstance().setListFontScaleSize(tvTitle);
        }
        if(tvTime != null) {
            // The raw time from the bean is shortened by Utils.cutDate before display.
            tvTime.setText(Utils.cutDate(rainbowBean.getTime()));
        }
        if (tvSource != null) {
            if (TextUtils.isEmpty(rainbowBean.getSource())) {
                tvSource.setVisibility(View.GONE);
            } else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(rainbowBean.getSource());
            }
        }
        if (tvCommentNum != null) {
            // The comment count is a string converted to int; a value of zero or below hides the
            // view.
            if (StringUtil.string2int(rainbowBean.getCommentNum()) <= 0) {
                tvCommentNum.setVisibility(View.GONE);
            } else {
                tvCommentNum.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so a count of "0" still becomes "0评论"
            // in the hidden view.
            tvCommentNum.setText(rainbowBean.getCommentNum() + "评论");
        }

        if (tvViewsCount != null) {
            // The view count is made visible on every bind, including when the count is zero.
            tvViewsCount.setVisibility(View.VISIBLE);
            int num = rainbowBean.getPlayCount();
            // The test is strictly greater than 1000: 1000 shows as "1000", 1500 shows as "1.5K",
            // and 1049 shows as "1.0K" after rounding to one decimal.
            if (num > 1000) {
                tvViewsCount.setText(division(num, 1000) + "K");
            } else {
                tvViewsCount.setText(num + "");
            }

        }
    }

    /**
     * Divides as floats and formats with pattern "0.0", giving one decimal with at least one
     * integer digit; DecimalFormat uses the default locale's symbols, so the decimal separator can
     * differ between locales.
     */
    private String division(int num, int number2) {
        float number = (float) num;
        float number1 = (float) number2;
        float result = number / number1;
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(result);
    }
}
