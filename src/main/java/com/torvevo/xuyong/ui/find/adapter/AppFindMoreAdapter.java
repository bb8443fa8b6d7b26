/*
 * Renders a mixed list of entities in which each entity's item type picks one of three layouts: a
 * section header, a service button, or a tall placeholder. The base adapter maps each type to its
 * layout through the addItemType calls in the constructor. convert then switches on the holder's
 * view type to fill that layout from the entity. Section headers and buttons load their pictures
 * with GlideUtils, while the placeholder only has its height resized.
 */
package com.torvevo.xuyong.ui.find.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.utils.ScreenUtils;

import java.util.List;

public class AppFindMoreAdapter extends BaseMultiItemQuickAdapter<AppFindMoreEntity, BaseViewHolder> {

    public static final int ITEM_IMG_PAYLOAD =1000;
    public AppFindMoreAdapter(List<AppFindMoreEntity> data) {
        super(data);
        // The value an entity returns from getItemType selects the layout registered here. The
        // button type reuses the same layout as the edit adapter, so it carries tv_name and
        // iv_photo.
        addItemType(AppFindMoreEntity.ITEM_TYPE_POLITICE_IMG, R.layout.item_app_find_home_button_layout);
        addItemType(AppFindMoreEntity.ITEM_TYPE_POLITICE_SECTIONS, R.layout.recycler_item_app_find_more_section);
        addItemType(AppFindMoreEntity.ITEM_TYPE_POLITICE_PERCH, R.layout.recycler_item_app_find_more_zw);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppFindMoreEntity item) {
        switch (helper.getItemViewType()) {
            case AppFindMoreEntity.ITEM_TYPE_POLITICE_SECTIONS:
                // Section entities must carry a service bean, because its name and picture URL are
                // read without a null check. The background image is made visible again on every
                // bind.
                AppFindServiceBean appFindServiceBean = item.getAppFindServiceBean();
                helper.setText(R.id.tv_section_name, appFindServiceBean.getClassifyName());
                ImageView imageView_ItemBg = helper.getView(R.id.iv_bg);
                imageView_ItemBg.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(getContext(), appFindServiceBean.getClassifyPictureUrl(),imageView_ItemBg);
                break;
            case AppFindMoreEntity.ITEM_TYPE_POLITICE_PERCH:
                View viewPerch = helper.getView(R.id.view_perch);
                ViewGroup.LayoutParams laParams= viewPerch.getLayoutParams();
                // placeholder takes four fifths of the screen height
                int seatHeight=ScreenUtils.getScreenHeight()*4/5;
                // The params object is changed in place, and the multiplication runs before the
                // division, so a 2340 px screen gives 2340*4/5 = 1872.
                laParams.height=seatHeight;
                break;
            case AppFindMoreEntity.ITEM_TYPE_POLITICE_IMG:
                AppFindButtonBean appFindButtonBean = item.getAppFindButtonBean();
                // A button entity that has no button bean skips binding.
                if (appFindButtonBean != null) {
                    String imgUrl = appFindButtonBean.getPictureUrl();
                    ImageView imageView_ItemImg = helper.getView(R.id.iv_photo);
                    GlideUtils.loaderImage(getContext(), imgUrl, imageView_ItemImg);
                    helper.setText(R.id.tv_name,appFindButtonBean.getName());
                }

                break;
        }
    }
}
