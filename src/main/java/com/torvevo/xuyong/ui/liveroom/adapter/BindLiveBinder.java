/*
 * Binds each BindLiveBean to a floating-image item in a multi-type quick adapter. convert loads
 * the bean's image URL into the image view, and a tap on the item passes the bean to the
 * BindLiveListener that the binder holds. The listener can be replaced through the setter at any
 * time.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.liveroom.bean.BindLiveBean;
import com.torvevo.xuyong.ui.liveroom.listener.BindLiveListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class BindLiveBinder extends QuickItemBinder<BindLiveBean> {
    public BindLiveListener getBindLiveListener() {
        return bindLiveListener;
    }

    public void setBindLiveListener(BindLiveListener bindLiveListener) {
        this.bindLiveListener = bindLiveListener;
    }

    /**
     * May be null, either from the constructor or from the setter; clicks then only run the base
     * handling.
     */
    private BindLiveListener bindLiveListener;
    public BindLiveBinder(BindLiveListener bindLiveListener) {
        this.bindLiveListener =bindLiveListener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BindLiveBean bindLiveBean) {
        // Only the image is bound here; the rest of the layout comes unchanged from getLayoutId.
        GlideUtils.loadImage((ImageView)baseViewHolder.getView(R.id.iv_float_img),bindLiveBean.getImgUrl());

    }

    @Override
    public void onClick(BaseViewHolder viewHolder, View view, BindLiveBean data, int position) {
        super.onClick(viewHolder, view, data, position);
        if(bindLiveListener!=null){
            bindLiveListener.onClickItemBindLiveListener(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjlive_recycler_item_float;
    }
}
