/*
 * Binds one row on the inherited BaseRainbowTextThreeImgViewHolder binding and inflates its own
 * layout; a tap anywhere on the row is reported to the click tracker, then the bean is handed to
 * the app provider to open.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 1定位垂直列表(1.6.0)
 */
public class RainbowViewHolder160 extends BaseRainbowTextThreeImgViewHolder {


    public RainbowViewHolder160(@NonNull LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_6_0_layout, parent, false));
    }

    public RainbowViewHolder160(View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);


        // Replaced on every bind so a recycled row opens the bean it currently displays.
        itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
