/*
 * Turns a questionnaire item's style string into a newly inflated view holder: QUESTIONNAIRE_1101
 * and QUESTIONNAIRE_1102 get their own holders, and an empty style or any other constant gets the
 * 1100 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1100;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1102;

/**
 * 彩虹问卷条目工厂
 */
public class RainbowQuestionnaireViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // Inflating with the parent's context keeps the holder's views in the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 1100 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder1100(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only the three QUESTIONNAIRE constants are matched; a style from another group, for
            // example a vote style, reaches default and gets the 1100 holder.
            switch (itemType) {
                case QUESTIONNAIRE_1100:
                    return new RainbowViewHolder1100(inflater, parent);
                case QUESTIONNAIRE_1101:
                    return new RainbowViewHolder1101(inflater, parent);
                case QUESTIONNAIRE_1102:
                    return new RainbowViewHolder1102(inflater, parent);
                // Unrecognised styles fall back to the 1100 holder.
                default:
                    return new RainbowViewHolder1100(inflater, parent);
            }
        }
    }
}
