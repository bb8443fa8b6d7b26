/*
 * Binds location rows showing a thumbnail, title, distance text, a detail button and a go button.
 * Taps on the two buttons and on the row itself go to a single OnItemClickListener as
 * onDetailClick, onDetailGoClick and onItemSelect. Styling depends on two pieces of caller-set
 * state. The category's selected color tints the buttons and the highlight, and the selected
 * location's row gets a filled background. With no category, theme color resources are used
 * instead.
 */
package com.torvevo.xuyong.ui.locationservice.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.locationservice.module.LocationCategoryBean;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;
import com.torvevo.xuyong.utils.GlideUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class LocationMarkDialogAdapter extends BaseQuickAdapter<LocationListBean,BaseViewHolder> {
    /**
     * Matched against each row by id with equals; setting it does not redraw rows, so the
     * highlight moves only when rows are bound again.
     */
    private LocationListBean selectLocation;
    /**
     * Source of the accent color; when null, the theme color resources are used instead.
     */
    private LocationCategoryBean selectCategory;

    public LocationMarkDialogAdapter(LocationCategoryBean categoryBean) {
        super(R.layout.item_location_mark_dialog_layout);
        selectCategory = categoryBean;
    }

    public void setSelectCategory(LocationCategoryBean selectCategory) {
        this.selectCategory = selectCategory;
    }

    public void setSelectLocation(LocationListBean selectLocation) {
        this.selectLocation = selectLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocationListBean item) {
        View viewContainer = helper.getView(R.id.item_location_mark_dialog_view);
        ImageView imageIcon = helper.getView(R.id.icon_location_detail);
        TextView txtTitle = helper.getView(R.id.txt_location_title);
        TextView txtDistance = helper.getView(R.id.txt_location_distance);
        TextView txtDetail = helper.getView(R.id.txt_location_detail);
        TextView txtGo = helper.getView(R.id.txt_location_go);
        GlideUtils.loaderImage(imageIcon.getContext(),item.getListThumbnail(),imageIcon);
        txtTitle.setText(item.getTitle());
        txtDistance.setText(item.getDistance());
        // The listener is read on each tap rather than at bind time, so it can be set or replaced
        // after rows are bound; taps are ignored while it is null.
        txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onDetailClick(item);
                }
            }
        });
        txtGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onDetailGoClick(item);
                }
            }
        });
        // With a category, both buttons get white rounded backgrounds with an outline; the outline
        // and text use the category's selected color, or gray in the gray theme.
        if(selectCategory != null){
            int colorGray = getContext().getResources().getColor(R.color.color_9b9b9b);
            GradientDrawable drawable = new GradientDrawable();
            // Corner radius and stroke width are raw pixels, not dp, so their on-screen size
            // varies with screen density.
            drawable.setCornerRadius(40.0f);
            // Color.parseColor throws IllegalArgumentException for an invalid color string, which
            // would stop the bind.
            drawable.setStroke(4, AppThemeManager.getInstance().isGrayTheme() ? colorGray : Color.parseColor(selectCategory.getNodeSelectedColor()));
            drawable.setColor(viewContainer.getContext().getResources().getColor(R.color.white));
            txtDetail.setBackground(drawable);
            txtDetail.setTextColor(AppThemeManager.getInstance().isGrayTheme() ? colorGray : Color.parseColor(selectCategory.getNodeSelectedColor()));
            // A second drawable is built for the go button instead of reusing the first, since a
            // Drawable keeps a single callback view and is not meant to back two views.
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setCornerRadius(40.0f);
            drawable2.setStroke(4, AppThemeManager.getInstance().isGrayTheme() ? colorGray : Color.parseColor(selectCategory.getNodeSelectedColor()));
            drawable2.setColor(viewContainer.getContext().getResources().getColor(R.color.white));
            txtGo.setBackground(drawable2);
            txtGo.setTextColor(AppThemeManager.getInstance().isGrayTheme() ? colorGray : Color.parseColor(selectCategory.getNodeSelectedColor()));
            // The selected location's id must be non-null here, because equals is called on it; a
            // null id on the row's own item simply does not match.
            if(selectLocation != null && selectLocation.getId().equals(item.getId())){
                viewContainer.setBackgroundColor(AppThemeManager.getInstance().isGrayTheme() ? colorGray : Color.parseColor(selectCategory.getNodeSelectedColor()));
            } else {
                viewContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        } else {
            // Without a category, both buttons use the shared theme color and rounded shape
            // resource, and the selected row is filled with the theme color.
            txtDetail.setTextColor(viewContainer.getContext().getResources().getColor(R.color.color_theme));
            txtDetail.setBackground(viewContainer.getContext().getResources().getDrawable(R.drawable.shape_r20_color_theme));
            txtGo.setTextColor(viewContainer.getContext().getResources().getColor(R.color.color_theme));
            txtGo.setBackground(viewContainer.getContext().getResources().getDrawable(R.drawable.shape_r20_color_theme));
            if(selectLocation != null && selectLocation.getId().equals(item.getId())){
                viewContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_theme));
            } else {
                viewContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            }
        }

        // Tapping the row only reports onItemSelect; the adapter does not mark the row itself, so
        // the highlight appears only after setSelectLocation and a rebind.
        viewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemSelect(item);
                }
            }
        });
    }


    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Callbacks for the row's three tap targets, each passed the bound location.
     */
    public interface OnItemClickListener {
        void onItemSelect(LocationListBean listBean);
        void onDetailClick(LocationListBean listBean);
        void onDetailGoClick(LocationListBean listBean);
    }
}
