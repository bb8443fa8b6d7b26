/*
 * Turns an activity item's style string into a newly inflated view holder: ACTIVITY_111 gets the
 * 111 holder, and an empty style or any other constant gets the 110 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder111;

/**
 * 彩虹活动条目工厂
 */
public class RainbowActivityViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // Inflating through the parent's context keeps the new views in the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 110 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder110(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only ACTIVITY_110 and ACTIVITY_111 are matched; a constant from any other group, for
            // example a vote style, reaches default and gets the 110 holder.
            switch (itemType) {
                case ACTIVITY_110:
                    return new RainbowViewHolder110(inflater, parent);
                case ACTIVITY_111:
                    return new RainbowViewHolder111(inflater, parent);
                // Unrecognised styles fall back to the 110 holder.
                default:
                    return new RainbowViewHolder110(inflater, parent);
            }
        }
    }
}
