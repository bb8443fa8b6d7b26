/*
 * Renders an AudioStandSectionBean as a section header row, putting only its section name into
 * tv_intro; it has no click handling of its own.
 */
package com.tj.tjaudio.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioStandSectionBean;

public class AudioStandSectionBinder extends QuickItemBinder<AudioStandSectionBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_recycler_item_audio_stand_section;
    }

    @Override
    public void convert(BaseViewHolder holder, AudioStandSectionBean data) {
        holder.setText(R.id.tv_intro, data.getSectionName());
    }
}
