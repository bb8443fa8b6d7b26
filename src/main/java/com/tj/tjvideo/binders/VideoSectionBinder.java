/*
 * Binds a section header row by placing the VideoSectionBean's section name into a single text
 * view. The binder keeps no state and handles nothing beyond that one value.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoSectionBean;

public class VideoSectionBinder extends QuickItemBinder<VideoSectionBean> {


    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_recycler_item_video_section;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoSectionBean data) {
        holder.setText(R.id.tv_intro, data.getSectionName());
    }
}
