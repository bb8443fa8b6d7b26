/*
 * Adds nothing to UserHuodongRainbowAdapter: the one constructor passes context and list straight
 * through, so behaviour and layout come from the parent.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjuser.adapter.UserHuodongRainbowAdapter;

import java.util.List;

/**
 * The activity list's cards: the same rainbow adapter as the user centre's activity list.
 */
public class HuodongRainbowListAdapter extends UserHuodongRainbowAdapter {

    public HuodongRainbowListAdapter(Context context, List<RainbowBean> list) {
        super(context, list);
    }
}
