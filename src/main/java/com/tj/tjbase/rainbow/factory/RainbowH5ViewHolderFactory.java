/*
 * Turns an H5 item's style string into a newly inflated view holder: H5_1121 gets the 1121 holder,
 * and an empty style or any other constant gets the 1120 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1120;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1121;

/**
 * 彩虹H5条目工厂
 */
public class RainbowH5ViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // Using the parent's context for the inflater makes the views follow the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 1120 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder1120(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only H5_1120 and H5_1121 are matched; a constant from another group, such as a live
            // style, goes to default and gets the 1120 holder.
            switch (itemType) {
                case H5_1120:
                    return new RainbowViewHolder1120(inflater, parent);
                case H5_1121:
                    return new RainbowViewHolder1121(inflater, parent);
                // Unrecognised styles fall back to the 1120 holder.
                default:
                    return new RainbowViewHolder1120(inflater, parent);
            }
        }
    }
}
