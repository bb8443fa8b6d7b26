/*
 * Binds one category row: its name and an icon loaded through GlideUtils, drawn in either a
 * selected or an unselected style. The row whose id matches selectCategory gets the selected icon
 * and the category's own selected color, or a fixed gray in the gray theme. Every other row gets
 * the plain icon and the text color "#C5C5C5".
 */
package com.torvevo.xuyong.ui.locationservice.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.utils.GlideUtils;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class LocationCategoryAdapter extends BaseQuickAdapter<LocationCategoryBean,BaseViewHolder> {

    /**
     * Setting this does not refresh rows; a row shows the change only when it is bound again.
     */
    private LocationCategoryBean selectCategory;

    public void setSelectCategory(LocationCategoryBean selectCategory) {
        this.selectCategory = selectCategory;
    }

    public LocationCategoryBean getSelectCategory() {
        return selectCategory;
    }

    public LocationCategoryAdapter() {
        super(R.layout.item_location_categoty_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationCategoryBean item) {
        ImageView imageIcon = helper.findView(R.id.icon_category);
        TextView txtName = helper.findView(R.id.txt_category_name);
        txtName.setText(item.getCategoryName());
        if(selectCategory != null &&  selectCategory.getId() == item.getId()){
            GlideUtils.loaderImageNoDefault(imageIcon.getContext(),item.getIconSelectedResource(),imageIcon);
            if(AppThemeManager.getInstance().isGrayTheme()){
                txtName.setTextColor(txtName.getContext().getResources().getColor(R.color.color_9b9b9b));
            } else {
                // Color.parseColor throws IllegalArgumentException if the category's color string
                // is not a valid color, which stops the bind.
                txtName.setTextColor(Color.parseColor(item.getNodeSelectedColor()));
            }
        } else {
            GlideUtils.loaderImageNoDefault(imageIcon.getContext(),item.getIconResource(),imageIcon);
            txtName.setTextColor(Color.parseColor("#C5C5C5"));
        }
    }
}
