/*
 * Turns a recommend item's style string into a newly inflated view holder: RECOMMEND_102 gets the
 * 102 holder, and an empty style or any other constant gets the 101 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder102;

/**
 * 彩虹推荐条目工厂
 */
public class RainbowRecommendViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // The inflater is created from the parent's context, so the inflated views follow the
        // parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 101 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder101(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only RECOMMEND_101 and RECOMMEND_102 are matched; any other constant reaches default
            // and receives the 101 holder, the same as the empty case.
            switch (itemType) {
                case RECOMMEND_101:
                    return new RainbowViewHolder101(inflater, parent);
                case RECOMMEND_102:
                    return new RainbowViewHolder102(inflater, parent);
                // Unrecognised styles fall back to the 101 holder.
                default:
                    return new RainbowViewHolder101(inflater, parent);
            }
        }
    }
}
