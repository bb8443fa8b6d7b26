/*
 * Binds a questionnaire entry through the base text-and-image holder, then forces the photo
 * visible, adds a state tag and opens the entry as content on tap. The state must be "1", "2" or
 * "3" to show a label, each with its own background colour; an empty or unmatched state leaves the
 * tag invisible. Beans of any type other than RainbowQueationnaireBean fail the cast with
 * ClassCastException.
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
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 带状态标签的问卷item
 */

public class RainbowViewHolder1100 extends BaseRainbowTextImgViewHolder {
    private TextView tvState;

    public RainbowViewHolder1100(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_10_0_layout, parent, false));
    }

    public RainbowViewHolder1100(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The base bind runs first, so the VISIBLE set just below wins over any visibility it set
        // on the photo.
        super.setItemData(rainbowBean);

        ivPhoto.setVisibility(View.VISIBLE);
        RainbowQueationnaireBean questionnaireBean = (RainbowQueationnaireBean) rainbowBean;
        // An unmatched or empty state uses INVISIBLE, not GONE, so the tag still takes up its
        // space and rows keep the same layout.
        if (!TextUtils.isEmpty(questionnaireBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(questionnaireBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(questionnaireBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(questionnaireBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        // Set anew on each bind, so the listener always holds the bean bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
