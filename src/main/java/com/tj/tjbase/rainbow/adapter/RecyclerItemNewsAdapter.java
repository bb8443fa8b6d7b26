/*
 * Renders each news row title with its column name drawn as a rounded, colored label in front of
 * the title text.
 */
package com.tj.tjbase.rainbow.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.RadiusBackgroundSpan;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.ViewUtils;

import java.util.List;

public class RecyclerItemNewsAdapter extends BaseQuickAdapter<RainbowBean, BaseViewHolder> {
    public RecyclerItemNewsAdapter(List<RainbowBean> data) {
        super(R.layout.recycler_item_rainbow_news, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RainbowBean rainbowBean) {
        // Holders for these rows are never recycled, so every row is bound in a fresh holder.
        baseViewHolder.setIsRecyclable(false);
        if (rainbowBean != null) {
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            String titleTxt = rainbowBean.getTitle();
            // The column name is padded with spaces and one more space separates it from the
            // title. For example, "News" and "Rain" become " News  Rain", and the label span
            // covers characters 0 to 6.
            String columnSpanContent = " " + rainbowBean.getColumnName1() + " ";
            SpannableString ssb = new SpannableString(columnSpanContent + " " + titleTxt);
            int bgColor = Color.parseColor("#397EF5");
            int contentColor = Color.parseColor("#ffffff");
            // The radius and padding are converted from 14dp and 2dp to pixels for the current
            // screen density.
            int radius = ViewUtils.dp2px(getContext(),14);
            int padding = ViewUtils.dp2px(getContext(),2);
            RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(radius, padding, 5,contentColor,bgColor);
            // The span covers only the padded column name; with INCLUSIVE_EXCLUSIVE, text inserted
            // at its start joins the label.
            ssb.setSpan(backgroundSpan, 0, columnSpanContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(ssb);
        }
    }
}
