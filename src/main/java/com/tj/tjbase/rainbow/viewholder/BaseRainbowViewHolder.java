/*
 * Base holder for the rainbow list: subclasses implement setItemData, and the three fields are
 * plain references the adapter sets from outside so binding code can reach the adapter and the
 * shared small-video helper. Nothing here creates, checks or clears them, so each getter returns
 * null until its setter has run.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;

/**
 * 彩虹条目ViewHolder的基类. The owning adapter hands each holder itself and, for lists that play
 * video inline, the shared small-video helper and its option builder before setItemData.
 */
public abstract class BaseRainbowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each of these three is overwritten by its setter with no check, so the latest call wins.
     */
    private RecyclerView.Adapter adapter;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public BaseRainbowViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds one item to the views of this holder.
     */
    public abstract void setItemData(RainbowBean rainbowBean);

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Null when the list plays no inline video.
     */
    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
