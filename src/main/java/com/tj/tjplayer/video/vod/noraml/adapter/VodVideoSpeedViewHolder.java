/*
 * Binds a VodVideoSpeedBean to one row. It shows the speed with an X suffix and marks the selected
 * choice.
 */
package com.tj.tjplayer.video.vod.noraml.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjplayer.R;

public class VodVideoSpeedViewHolder extends RecyclerView.ViewHolder{

    private TextView tvSpeed;
    private View viewFlag;

    public VodVideoSpeedViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSpeed=itemView.findViewById(R.id.tv_speed);
        viewFlag=itemView.findViewById(R.id.view_flag);
    }

    public void setItemData(VodVideoSpeedBean vodVideoSpeedBean) {
        // Float string conversion keeps one decimal at least, so 1.5f shows as "1.5X" and 1f as
        // "1.0X".
        tvSpeed.setText(vodVideoSpeedBean.getPlaySpeed()+"X");
        // Both branches set visibility, so a reused row is always reset.
        if (vodVideoSpeedBean.isSelect()){
            viewFlag.setVisibility(View.VISIBLE);
        }else {
            viewFlag.setVisibility(View.INVISIBLE);
        }
    }
}
