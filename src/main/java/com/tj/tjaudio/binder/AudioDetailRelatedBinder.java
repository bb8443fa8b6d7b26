/*
 * Binds AudioDetailRelatedBean items into the fine-column-detail row layout for a multi-binder
 * RecyclerView adapter. convert loads the image URL through GlideUtils and sets the title. onClick
 * passes the tapped bean to the listener given at construction.
 */
package com.tj.tjaudio.binder;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AudioDetailRelatedBinder extends QuickItemBinder<AudioDetailRelatedBean> {

    /**
     * Receives item taps. It may be null, and then taps go no further than the superclass handler.
     */
    private AudioDetailRelatedListener mAudioDetailRelatedListener;


    public AudioDetailRelatedBinder(AudioDetailRelatedListener audioDetailRelatedListener) {
        this.mAudioDetailRelatedListener = audioDetailRelatedListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_fine_column_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, AudioDetailRelatedBean data) {
        ImageView imageView = holder.getView(R.id.iv_fine_column_img);
        GlideUtils.loadImage(imageView,data.getImgUrl());
        holder.setText(R.id.tv_fine_column_title,data.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AudioDetailRelatedBean data, int position) {
        // The superclass handler runs before the listener is told about the tap.
        super.onClick(holder, view, data, position);
        if (mAudioDetailRelatedListener != null)
            mAudioDetailRelatedListener.onClickAudioDetailRelatedListener(data);
    }

}
