/*
 * Renders a section header row with a column name and an optional "more" link. Binding acts only
 * on RainbowColumnBean instances: it sets the name, shows or hides the "more" view from the bean's
 * display flag, and wires that view to open the home column screen with the column's id and name.
 * Any other bean type leaves the row exactly as the previous binding left it.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 在彩虹条目的顶部展示【栏目名称】和【更多】入口
 */
public class RainbowColumnViewHolder extends BaseRainbowViewHolder {

    // 栏目分类
    private TextView tvName;
    // 栏目更多入口
    private TextView tvMore;

    public RainbowColumnViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_rainbow_home_column_layout, parent, false));
    }

    public RainbowColumnViewHolder(View itemView) {
        super(itemView);

        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {

        // A non-column bean is silently ignored, so neither the name nor the click handler is
        // reset.
        if (rainbowBean instanceof RainbowColumnBean) {

            tvName.setText(((RainbowColumnBean) rainbowBean).getColumnName());

            // Visibility is decided on every bind, so a recycled header hides "more" when the new
            // column does not allow it.
            tvMore.setVisibility(((RainbowColumnBean) rainbowBean).isDisplayMore() ? View.VISIBLE : View.GONE);
            // The listener is attached even when the view is hidden; it is replaced on each bind
            // and uses the captured bean's column id and name.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click is reported to the tracking agent before the column screen is
                    // launched.
                    AutoTrackerAgent.onViewClick(v);
                    TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(v.getContext(),
                            ((RainbowColumnBean) rainbowBean).getColumnId(),
                            ((RainbowColumnBean) rainbowBean).getColumnName());

                }
            });

        }

    }

}
