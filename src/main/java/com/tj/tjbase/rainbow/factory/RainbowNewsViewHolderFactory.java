/*
 * Turns a news item's style string into a newly inflated view holder. Unlike the other factories,
 * the fallback here is the second holder, 151, not the first. As a result, NEWS_150 is used only
 * when the style names it exactly, while an empty or unmatched style gets 151.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder150;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder151;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder152;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder153;

/**
 * 彩虹图文条目工厂
 */
public class RainbowNewsViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // Using the parent's context for the inflater gives the new views the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 151 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder151(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only the four NEWS constants are matched; for example, a photo-list constant passed
            // here goes to default and shows as the 151 holder, the same as an empty style.
            switch (itemType) {
                case NEWS_150:
                    return new RainbowViewHolder150(inflater, parent);
                case NEWS_151:
                    return new RainbowViewHolder151(inflater, parent);
                case NEWS_152:
                    return new RainbowViewHolder152(inflater, parent);
                case NEWS_153:
                    return new RainbowViewHolder153(inflater, parent);
                // Unrecognised styles fall back to the 151 holder.
                default:
                    return new RainbowViewHolder151(inflater, parent);
            }
        }
    }
}
