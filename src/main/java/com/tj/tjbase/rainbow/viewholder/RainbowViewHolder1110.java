/*
 * Binds an audio card with a picture: the base bind fills the shared views, then this holder
 * forces ivPhoto visible, shows the duration and sets a click handler that opens the content.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 音频 有图片
 */

public class RainbowViewHolder1110 extends BaseRainbowTextImgViewHolder {
    private TextView tvLength; // 长度


    public RainbowViewHolder1110(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_11_0_layout, parent, false));
    }

    public RainbowViewHolder1110(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
    }

    @Override
    public void setItemData( final RainbowBean rainbowBean) {
        // Runs before the lines below, so the visibility and click listener set here override any
        // values the base bind gave them.
        super.setItemData(rainbowBean);
        ivPhoto.setVisibility(View.VISIBLE);
        // Requires a RainbowAudioBean; any other subtype throws ClassCastException.
        tvLength.setText( ((RainbowAudioBean) rainbowBean).getDuration());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });


    }
}
