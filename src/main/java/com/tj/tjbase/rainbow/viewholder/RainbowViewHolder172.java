/*
 * Binds a row that shows one tall poster: the base class fills the text, then only the first entry
 * of the image bean list is used, its width and height passed to the SquareView and its long URL
 * loaded into the photo. The whole root view is hidden when the list is missing or empty, or when
 * the first poster's width or height is not above zero. A tap on the row is tracked and opens the
 * bean via the app provider.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowImageListBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 1定位垂直列表(1.7.2) 长图
 */
public class RainbowViewHolder172 extends BaseRainbowTextViewHolder{

    protected View rootView;
    //海报
    protected SquareView ivPhotoScale;
    protected JImageView ivPhoto;

    public RainbowViewHolder172(@NonNull LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_2_layout, parent, false));
    }

    public RainbowViewHolder172(View itemView) {
        super(itemView);
        // Visibility is switched on this view, not on the photo, so a missing poster hides the
        // whole block.
        rootView = itemView.findViewById(R.id.item_root_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        ivPhotoScale = itemView.findViewById(R.id.iv_photo_scale);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);


        //这里只取第一张 显示
        if (rainbowBean.getImageListBeans() != null && rainbowBean.getImageListBeans().size() > 0){
            RainbowImageListBean poster = rainbowBean.getImageListBeans().get(0);
            // A zero or negative size cannot give a ratio, so such a poster is not shown at all;
            // for 750 wide and 2000 high the block shows.
            if (poster.getLongUrlHigh() <= 0 || poster.getLongUrlWidth() <= 0){
                rootView.setVisibility(View.GONE);
            }else {
                // Set back to VISIBLE explicitly because a reused row may have been hidden by an
                // earlier bind.
                rootView.setVisibility(View.VISIBLE);
                ivPhotoScale.setScale(poster.getLongUrlWidth(),poster.getLongUrlHigh());
                GlideUtils.loaderRoundImage(poster.getLongUrl(), ivPhoto,2);

            }

        }else {
            rootView.setVisibility(View.GONE);
        }


        // Rebuilt per bind so the captured bean matches the row's current data.
        itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
