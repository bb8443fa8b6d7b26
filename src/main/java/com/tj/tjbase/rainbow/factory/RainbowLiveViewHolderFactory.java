/*
 * Turns a live item's style string into a newly inflated view holder: LIVE_141 and LIVE_142 get
 * their own holders, and an empty style or any other constant gets the 140 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder140;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder141;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder142;

/**
 * 彩虹直播条目工厂
 */
public class RainbowLiveViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // The inflater is built from the parent's context so the inflated views carry the parent's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 140 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder140(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only LIVE_140, LIVE_141 and LIVE_142 are matched; a constant from any other group
            // reaches default and receives the 140 holder, the same one used for an empty style.
            switch (itemType) {
                case LIVE_140:
                    return new RainbowViewHolder140(inflater, parent);
                case LIVE_141:
                    return new RainbowViewHolder141(inflater, parent);
                case LIVE_142:
                    return new RainbowViewHolder142(inflater, parent);
                // Unrecognised styles fall back to the 140 holder.
                default:
                    return new RainbowViewHolder140(inflater, parent);
            }
        }
    }
}
