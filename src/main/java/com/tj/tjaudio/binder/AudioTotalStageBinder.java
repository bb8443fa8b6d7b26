/*
 * Renders an AudioTotalStageBean as a row that shows its total in tv_common_num.
 */
package com.tj.tjaudio.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioTotalStageBean;

public class AudioTotalStageBinder extends QuickItemBinder<AudioTotalStageBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_total_stage;
    }

    @Override
    public void convert(BaseViewHolder holder, AudioTotalStageBean data) {
        // String.valueOf turns the total into text, so a total of 12 shows as "12".
        holder.setText(R.id.tv_common_num, String.valueOf(data.getTotal()));
    }
}
