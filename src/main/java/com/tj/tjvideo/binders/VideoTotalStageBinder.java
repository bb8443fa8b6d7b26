/*
 * Shows the total from a VideoTotalStageBean in a single text view.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoTotalStageBean;

public class VideoTotalStageBinder extends QuickItemBinder<VideoTotalStageBean> {


    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_total_stage;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoTotalStageBean data) {
        // String.valueOf converts the total to its text form before it is set.
        holder.setText(R.id.tv_common_num, String.valueOf(data.getTotal()));
    }
}
