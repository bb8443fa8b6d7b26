/*
 * Turns a photo-gallery item's style string into a newly inflated view holder: PHOTOLIST_161 gets
 * the 161 holder, and an empty style or any other constant gets the 160 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder160;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder161;

/**
 * 彩虹图集条目工厂
 */
public class RainbowPhotoViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // The inflater comes from the parent's context, so the views take on the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 160 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder160(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only PHOTOLIST_160 and PHOTOLIST_161 are matched; any other RainbowItemType constant
            // drops to default and builds the 160 holder, the same as the empty case.
            switch (itemType) {
                case PHOTOLIST_160:
                    return new RainbowViewHolder160(inflater, parent);
                case PHOTOLIST_161:
                    return new RainbowViewHolder161(inflater, parent);
                // Unrecognised styles fall back to the 160 holder.
                default:
                    return new RainbowViewHolder160(inflater, parent);
            }
        }
    }
}
