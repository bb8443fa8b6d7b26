/*
 * Binds a text-and-image card whose views are filled by the base bind, then sets a click that
 * opens a web link for the bean's id, from-flag and content id.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

public class RainbowViewHolder1121 extends BaseRainbowTextImgViewHolder {


    public RainbowViewHolder1121(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_12_1_layout, parent, false));
    }

    public RainbowViewHolder1121(View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData( final RainbowBean rainbowBean) {
        // Base bind first, so the listener installed next replaces any the base may have set on
        // itemView.
        super.setItemData(rainbowBean);
        // A new listener per bind captures this bean and logs the click through AutoTrackerAgent
        // before launching.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (rainbowBean.getTypeFlag().getmFromFlag()!=0){
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),rainbowBean.getId(),rainbowBean.getTypeFlag().getmFromFlag(),rainbowBean.getContentId());
                }else {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),rainbowBean.getId(),rainbowBean.getTypeFlag().getmFromFlag(),rainbowBean.getContentId());
                }
            }
        });
    }
}
