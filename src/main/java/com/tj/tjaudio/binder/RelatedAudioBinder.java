/*
 * Renders an AudioDetailRelatedBean as a text-only related-audio row with duration, play count and
 * title. Taps go to a RelatedAudioListener given at construction.
 */
package com.tj.tjaudio.binder;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;

public class RelatedAudioBinder extends QuickItemBinder<AudioDetailRelatedBean> {

    /**
     * May be null; onClick then runs only the superclass handler.
     */
    private RelatedAudioListener relatedAudioListener;

    public RelatedAudioBinder(RelatedAudioListener relatedAudioListener){
        this.relatedAudioListener = relatedAudioListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_related_audio;
    }

    @Override
    public void convert(BaseViewHolder holder, AudioDetailRelatedBean data) {

        holder.setText(R.id.tv_play_time,data.getDuration());
        // Appending "" turns the play count into a string, so 3405 shows as "3405".
        holder.setText(R.id.tv_audio_listen,(data.getPlayCount()+""));

        holder.setText(R.id.tv_related_title,data.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AudioDetailRelatedBean data, int position) {
        super.onClick(holder, view, data, position);
        if (relatedAudioListener != null)
            relatedAudioListener.onClickRelatedAudioListener(data);
    }
}
