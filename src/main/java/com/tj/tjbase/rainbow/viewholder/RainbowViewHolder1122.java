/*
 * Binds a service card: setItemData sets the box height to a quarter of the screen width less
 * 20dp, loads the first service image and, on click, opens the bean's service detail. Everything
 * after the height step is skipped when the bean is null.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 服务
 */

public class RainbowViewHolder1122 extends BaseRainbowViewHolder {
    private View item_view;
    private ImageView ivServiceImg;

    public RainbowViewHolder1122(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_13_0_layout, parent, false));
    }

    public RainbowViewHolder1122(View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        ivServiceImg = itemView.findViewById(R.id.iv_service_img);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // For example, 720 px at density 2 gives (720 − 40) / 4 = 170 px.
        layoutParams.height = (ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) / 4;
        item_view.setLayoutParams(layoutParams);
        // For a null bean no image is loaded and no new listener is set, so any listener from an
        // earlier bind stays on itemView.
        if (rainbowBean != null){
            // Requires a RainbowServicesBean; other subtypes throw ClassCastException.
            List<String> imgServiceList = ((RainbowServicesBean)rainbowBean).getImgServiceList();
            if (imgServiceList != null && imgServiceList.size() > 0){
                String photoUrl = imgServiceList.get(0);
                // An empty first URL skips the load, leaving ivServiceImg with its current image.
                if (!TextUtils.isEmpty(photoUrl)) {
                    GlideUtils.loaderRoundImage(photoUrl, ivServiceImg, 6);
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    //服务跳转
                    ServiceDetail serviceDetail = rainbowBean.getServiceDetail();
                    // The detail is read at click time; if it is null, the click is only tracked
                    // and nothing opens.
                    if (serviceDetail != null){
                        TJAppProviderImplWrap.getInstance().handleOpenService(item_view.getContext(),serviceDetail);
                    }
                }
            });
        }
    }
}
