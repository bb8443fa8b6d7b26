/*
 * A plain RecyclerView adapter base that only stores a GSYVideoHelper and its builder, set
 * together through setVideoHelper, so subclasses can pass the same pair to every holder they bind.
 */
package com.tj.tjbase.rainbow.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

/**
 * 彩虹列表Adapter的基类. Keeps the list's small-video helper and builder, which onBindViewHolder
 * hands to each BaseRainbowViewHolder.
 */
public abstract class BaseRainbowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both stay null until setVideoHelper is called.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }
}
