/*
 * Turns an audio item's style string into a newly inflated view holder: AUDIO_1111 gets the 1111
 * holder, and an empty style or any other constant gets the 1110 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1111;

/**
 * 彩虹音频条目工厂
 */
public class RainbowAudioViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // The inflater comes from the parent's context, so the holder's views use the parent's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 1110 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder1110(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only AUDIO_1110 and AUDIO_1111 are matched here; any other RainbowItemType constant
            // falls to default, which builds the same 1110 holder as the empty case.
            switch (itemType) {
                case AUDIO_1110:
                    return new RainbowViewHolder1110(inflater, parent);
                case AUDIO_1111:
                    return new RainbowViewHolder1111(inflater, parent);
                // Unrecognised styles fall back to the 1110 holder.
                default:
                    return new RainbowViewHolder1110(inflater, parent);
            }
        }
    }
}
