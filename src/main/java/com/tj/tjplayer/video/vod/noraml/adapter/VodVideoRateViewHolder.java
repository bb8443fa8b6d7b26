/*
 * Binds a VodVideoRateBean to one row. It shows the rate label and toggles a marker view for the
 * selected choice.
 */
package com.tj.tjplayer.video.vod.noraml.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjplayer.R;

public class VodVideoRateViewHolder extends RecyclerView.ViewHolder{

    private TextView tvRate;
    private View viewFlag;

    public VodVideoRateViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both views are looked up once, when the holder is created, and reused on every bind.
        tvRate=itemView.findViewById(R.id.tv_rate);
        viewFlag=itemView.findViewById(R.id.view_flag);
    }

    public void setItemData(VodVideoRateBean vodVideoRateBean) {
        tvRate.setText(vodVideoRateBean.getRateStr());
        // Visibility is set on both branches, so a recycled row never keeps the previous item's
        // marker.
        if (vodVideoRateBean.isSelect()){
            viewFlag.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the marker's space, so selected and unselected rows keep the same
            // layout.
            viewFlag.setVisibility(View.INVISIBLE);
        }
    }
}
