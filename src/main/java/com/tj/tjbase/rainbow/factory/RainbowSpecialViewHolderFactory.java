/*
 * Maps a special-topic item type string to one of five special view holders, each built with an
 * inflater taken from the parent's context. An empty or null string and any type outside
 * SPECIAL_170 to SPECIAL_174 both fall back to RainbowViewHolder170, so callers always get a
 * holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder170;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder171;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder172;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder173;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder174;

/**
 * 彩虹专题条目工厂
 */
public class RainbowSpecialViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // TextUtils.isEmpty is true for both null and "", so typeValueOf is only reached with a
        // non-empty string.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder170(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // If typeValueOf returned null for an unknown string, this enum switch would throw
            // NullPointerException instead of reaching the default branch.
            switch (itemType) {
                case SPECIAL_170:
                    return new RainbowViewHolder170(inflater, parent);
                case SPECIAL_171:
                    return new RainbowViewHolder171(inflater, parent);
                case SPECIAL_172:
                    return new RainbowViewHolder172(inflater, parent);
                case SPECIAL_173:
                    return new RainbowViewHolder173(inflater, parent);
                case SPECIAL_174:
                    return new RainbowViewHolder174(inflater, parent);
                default:
                    return new RainbowViewHolder170(inflater, parent);
            }
        }
    }
}
