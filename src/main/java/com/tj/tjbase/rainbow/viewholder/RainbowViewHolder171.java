/*
 * Binds a text row plus one photo: after the base class sets the text, the first image-list entry
 * is loaded into a photo sized to the screen width at 16:9, and the photo is hidden when there is
 * nothing to show. Taps on the row are tracked and open the bean via the app provider.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 1定位垂直列表(1.7.1)
 */
public class RainbowViewHolder171 extends BaseRainbowTextViewHolder {


    protected JImageView  ivPhoto;


    public RainbowViewHolder171(@NonNull LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_1_layout, parent, false));
    }

    public RainbowViewHolder171(View itemView) {
        super(itemView);

        // Found once in the constructor and reused for every later bind.
        ivPhoto =  itemView.findViewById( R.id.iv_photo );;
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);


        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0){
            // The photo's parent must be a LinearLayout for this cast. Height is (screen width -
            // 20 dp) * 9 / 16: a 1440 px screen where 20 dp is 80 px gives 1360 * 9 / 16 = 765 px.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            //16:9图片
            lp.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(),20)) * 9 / 16;
            ivPhoto.setLayoutParams(lp);

            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
            ivPhoto.setVisibility(View.VISIBLE);
        }else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            // GONE removes the photo's space so the row does not keep an empty 16:9 area.
            ivPhoto.setVisibility(View.GONE);
        }

        // Re-created on each bind so the tap opens this bind's bean.
        itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
