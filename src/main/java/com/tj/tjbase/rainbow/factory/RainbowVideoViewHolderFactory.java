/*
 * Turns a video item's style string into a newly inflated view holder: VIDEO_191 gets the 191
 * holder, and an empty style or any other constant gets the 190 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder190;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;

/**
 * 彩虹视频条目工厂
 */
public class RainbowVideoViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // Using the parent's context for the inflater gives the views the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 190 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder190(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only VIDEO_190 and VIDEO_191 are matched; a constant from another group, such as an
            // audio style, goes to default and gets the 190 holder.
            switch (itemType) {
                case VIDEO_190:
                    return new RainbowViewHolder190(inflater, parent);
                case VIDEO_191:
                    return new RainbowViewHolder191(inflater, parent);
                // Unrecognised styles fall back to the 190 holder.
                default:
                    return new RainbowViewHolder190(inflater, parent);
            }
        }
    }
}
