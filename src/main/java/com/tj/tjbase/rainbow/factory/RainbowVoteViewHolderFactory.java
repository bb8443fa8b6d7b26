/*
 * Turns a vote item's style string into a newly inflated view holder: VOTE_131 and VOTE_132 get
 * their own holders, and an empty style or any other constant gets the 130 holder.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder130;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder131;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder132;

/**
 * 彩虹投票条目工厂
 */
public class RainbowVoteViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String content) {

        // The inflater is taken from the parent's context, so the new views carry the parent's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An empty or null style string gives the 130 holder, the same as an unknown style.
        if (TextUtils.isEmpty(content)) {
            return new RainbowViewHolder130(inflater, parent);
        } else {
            RainbowItemType itemType = RainbowItemType.typeValueOf(content);
            // Only VOTE_130, VOTE_131 and VOTE_132 are matched; any other RainbowItemType constant
            // falls to default and builds the 130 holder, the same one an empty style gets.
            switch (itemType) {
                case VOTE_130:
                    return new RainbowViewHolder130(inflater, parent);
                case VOTE_131:
                    return new RainbowViewHolder131(inflater, parent);
                case VOTE_132:
                    return new RainbowViewHolder132(inflater, parent);
                // Unrecognised styles fall back to the 130 holder.
                default:
                    return new RainbowViewHolder130(inflater, parent);
            }
        }
    }
}
