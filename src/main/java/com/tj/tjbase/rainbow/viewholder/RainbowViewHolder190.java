/*
 * Binds a video card: it runs the base text-and-image binding, then forces the photo visible,
 * shows the duration from a RainbowVideoBean and makes the whole row open the item.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder190 extends BaseRainbowTextImgViewHolder {
    private TextView tvLength;

    public RainbowViewHolder190(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_0_layout, parent, false));
    }

    public RainbowViewHolder190(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
    }

    @Override
    public void setItemData(final RainbowBean data) {
        // Runs first so the visibility and listener set below take precedence over anything the
        // base binding applied.
        super.setItemData(data);
        ivPhoto.setVisibility(View.VISIBLE);
        // Items bound here must be RainbowVideoBean; otherwise the cast throws ClassCastException.
        RainbowVideoBean rainbowVideoBean = (RainbowVideoBean) data;
        tvLength.setText(rainbowVideoBean.getDuration());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), data);
            }
        });
    }
}
