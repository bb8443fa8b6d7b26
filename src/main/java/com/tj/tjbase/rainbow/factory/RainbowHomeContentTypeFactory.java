/*
 * Chooses the view holder for a home-page item in two stages: first by the column's style code,
 * then by the content type and the item's own style. Unknown columns and typed columns hand off to
 * RainbowContentTypeFactory.getViewHolder. The three common columns force one layout regardless of
 * the item style, and COLUMN_ITEM builds the heading holder directly.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowColumnViewHolder;

/**
 * 首页彩虹条目工厂. The column type set by the parser (RainbowHomeItemType) decides the layout
 * family; the content type and the item style then pick the holder.
 */
public class RainbowHomeContentTypeFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String itemColumnType,
                                                      TypeContent typeContent, String itemType) {
        // typeValueOf returns null for a null, empty or unlisted code, so the null check has to
        // come before the switch, because switching on a null enum throws NullPointerException.
        RainbowHomeItemType homeItemType = RainbowHomeItemType.typeValueOf(itemColumnType);
        if (homeItemType == null) {
            // Recommend columns and anything else without a home type go by the item style alone.
            return RainbowContentTypeFactory.getViewHolder(parent, typeContent, itemType);
        }
        switch (homeItemType) {
            // 栏目标题
            case COLUMN_ITEM:
                // The heading holder ignores both typeContent and itemType; only the column code
                // selects it.
                return new RainbowColumnViewHolder(LayoutInflater.from(parent.getContext()), parent);
            // 通用样式: the layout is fixed by the column, whatever style the item carries.
            case COMMON_022:
                // For example, every item in a "0_2_2" column gets getBigImgViewHolder's holder
                // for its type content, even when the item's own style names a three-image layout.
                return RainbowContentTypeFactory.getBigImgViewHolder(parent, typeContent);
            case COMMON_024:
                return RainbowContentTypeFactory.getTextImgViewHolder(parent, typeContent);
            case COMMON_025:
                return RainbowContentTypeFactory.getThreeImgViewHolder(parent, typeContent);
            // Typed columns: the parser has already set the item style that matches the column.
            default:
                // COMMON_021 and COMMON_023 also arrive here, so in those mixed columns each row's
                // item style decides its layout.
                return RainbowContentTypeFactory.getViewHolder(parent, typeContent, itemType);
        }
    }
}
