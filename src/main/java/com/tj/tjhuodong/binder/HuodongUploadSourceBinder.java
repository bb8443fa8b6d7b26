/*
 * Binds an upload container field. It sets the title and required marker and builds a two-column
 * grid of uploaded resources plus an add tile, each drawn by its own item binder. Taps on the add
 * image or on a tile's delete image go to the HuodongSourceListener given at construction, tagged
 * with the container's custom id. The grid does not change its own list on these taps.
 */
package com.tj.tjhuodong.binder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongSourceAddBean;
import com.tj.tjhuodong.binder.bean.HuodongSourceBean;
import com.tj.tjhuodong.binder.bean.HuodongSourceContainerBean;
import com.tj.tjhuodong.binder.listener.HuodongSourceListener;

/**
 * 上传资源文件容器
 */
public class HuodongUploadSourceBinder extends QuickItemBinder<HuodongSourceContainerBean> {
    /**
     * May be null, in which case add and delete taps are ignored.
     */
    private HuodongSourceListener huodongSourceListener;

    public HuodongUploadSourceBinder(HuodongSourceListener huodongSourceListener) {
        this.huodongSourceListener = huodongSourceListener;
    }


    @Override
    public void convert(BaseViewHolder holder, HuodongSourceContainerBean huodongSourceContainerBean) {
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(huodongSourceContainerBean.getDisplayName());
        RecyclerView rvContainer = holder.getView(R.id.rv_container);
        BaseBinderAdapter baseBinderAdapter = new BaseBinderAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        // Every item takes one of the two columns, so tiles fill the grid two per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        //资源的Binder
        baseBinderAdapter.addItemBinder(HuodongSourceBean.class,new HuoDongSourceItemBinder())
                .addItemBinder(HuodongSourceAddBean.class,new HuodongUploadSourceAddBinder());
        // Only these two child views report clicks; taps elsewhere on a tile do nothing here.
        baseBinderAdapter.addChildClickViewIds(R.id.iv_add,R.id.iv_source_del);
        baseBinderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View clickedView, int position) {
                // Add taps report only the container id. The add tile carries no path.
                if (clickedView.getId() == R.id.iv_add) {
                    // 添加资源文件
                    if (huodongSourceListener != null) {
                        huodongSourceListener.onAddSourceListener(huodongSourceContainerBean.getCustomId());
                    }
                } else if (clickedView.getId() == R.id.iv_source_del) {
                    // 删除资源文件
                    if (huodongSourceListener != null) {
                        // The delete path is read from the tapped item. If an add tile or any
                        // other type sits at that position, nothing is sent.
                        Object o = quickAdapter.getData().get(position);
                        if (o instanceof HuodongSourceBean) {
                            String sourcePath = ((HuodongSourceBean) o).getSourcePath();
                            huodongSourceListener.onDelSourceListener(huodongSourceContainerBean.getCustomId(),sourcePath);
                        }
                    }

                }
            }
        });
        rvContainer.setLayoutManager(gridLayoutManager);
        rvContainer.setAdapter(baseBinderAdapter);
        // A new adapter is built on each bind, so a recycled row shows only this container's
        // items.
        baseBinderAdapter.setList(huodongSourceContainerBean.getHuodongUploadSourceBeans());

        holder.setVisible(R.id.tv_must,huodongSourceContainerBean.isRequired());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_container;
    }


}
