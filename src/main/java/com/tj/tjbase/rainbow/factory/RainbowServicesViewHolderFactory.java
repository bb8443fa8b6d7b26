/*
 * Builds the view holder for service items: every path, whether the item type is empty or not,
 * returns a RainbowViewHolder1122 inflated into the parent's context.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1122;

/**
 * 彩虹服务条目工厂
 */
public class RainbowServicesViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder1122(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // The switch has only a default branch, so the parsed item type does not change the
            // result; a null from typeValueOf would still make this switch throw.
            switch (itemType) {

                default:
                    return new RainbowViewHolder1122(inflater, parent);
            }
        }
    }
}
