/*
 * Shows camera positions as selectable tiles and moves the default flag when the user taps a
 * different one. convert shows the cover image and label, marks the tile selected when isDefault
 * is 1, and remembers that item as the current default. onClick moves the flag from the remembered
 * item to the tapped one, then passes the tapped item to the CameraListener. The selected look
 * only changes after the list is rebound, because onClick changes the data and not the views.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.liveroom.bean.CameraPositionContent;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class CameraItemBinder extends QuickItemBinder<CameraPositionContent> {
    /**
     * This is the last item that convert saw with isDefault 1. It is null until such an item is
     * bound, and only convert refreshes it.
     */
    private CameraPositionContent templateCameraPositionContent;
    private CameraListener mCameraListener;
    public CameraItemBinder(CameraListener cameraListener) {
        mCameraListener=cameraListener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CameraPositionContent templateCameraPositionContent) {
        GlideUtils.loadImage((ImageView)baseViewHolder.getView(R.id.iv_camera_bg),templateCameraPositionContent.getCoverResourceUrl());
        baseViewHolder.setText(R.id.tv_multi_title, templateCameraPositionContent.getLabel());
        ConstraintLayout linearLayout=(ConstraintLayout)baseViewHolder.getView(R.id.cl_control);
        if(templateCameraPositionContent.getIsDefault()==1){
            this.templateCameraPositionContent=templateCameraPositionContent;
            linearLayout.setSelected(true);
        }else{
            linearLayout.setSelected(false);
        }
    }

    @Override
    public void onClick(BaseViewHolder viewHolder, View view, CameraPositionContent templateCameraPositionContent, int position) {
        super.onClick(viewHolder, view, templateCameraPositionContent, position);
        if(templateCameraPositionContent.getIsDefault()==0) {
            // If no default has been bound yet, the tapped item keeps isDefault 0, but the
            // listener is still called.
            if (this.templateCameraPositionContent != null) {
                this.templateCameraPositionContent.setIsDefault(0);
                templateCameraPositionContent.setIsDefault(1);
            }
        }
        if(mCameraListener!=null){//点击列表
            mCameraListener.onClickCameraListener(templateCameraPositionContent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjlive_recycler_item_camera;
    }
}
