/*
 * Turns an advertisement item's style string into a newly inflated view holder, with one holder
 * class per AD style and the 180 holder as the fallback. Every call creates a new holder, and
 * nothing is cached between calls.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder180;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder181;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder182;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder183;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;

/**
 * 彩虹广告条目工厂
 */
public class RainbowADViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // The inflater is taken from the parent's context, so the inflated views pick up the
        // parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 180 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder180(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Switches on the RainbowItemType constant for the string; only AD_180 to AD_184 get
            // their own holders, and any other constant, such as a style from another group,
            // reaches default.
            switch (itemType) {
                case AD_180:
                    return new RainbowViewHolder180(inflater, parent);
                case AD_181:
                    return new RainbowViewHolder181(inflater, parent);
                case AD_182:
                    return new RainbowViewHolder182(inflater, parent);
                case AD_183:
                    return new RainbowViewHolder183(inflater, parent);
                case AD_184:
                    return new RainbowViewHolder184(inflater, parent);
                // Unrecognised styles fall back to the 180 holder.
                default:
                    return new RainbowViewHolder180(inflater, parent);
            }
        }
    }
}
