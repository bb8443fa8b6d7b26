/*
 * Binds a radio group field. It shows the required marker and the title, then builds a vertical
 * nested list of radio options from the container bean, with each option row drawn by
 * HuoDongRadioItemBinder. A tap on a row passes the container and the tapped option to the
 * HuodongRadioListener supplied at construction. This binder does not change check states itself,
 * so clearing the other options is left to that listener.
 */
package com.tj.tjhuodong.binder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.binder.bean.HuodongRadioBean;
import com.tj.tjhuodong.binder.bean.HuodongRadioContainerBean;
import com.tj.tjhuodong.binder.listener.HuodongRadioListener;

import java.util.List;

public class HuodongUploadRadioBinder extends QuickItemBinder<HuodongRadioContainerBean> {

    /**
     * May be null, in which case taps on options are ignored.
     */
    private HuodongRadioListener huodongRadioListener;

    public HuodongUploadRadioBinder(HuodongRadioListener huodongRadioListener) {
        this.huodongRadioListener = huodongRadioListener;
    }

    @Override
    public void convert(BaseViewHolder holder, HuodongRadioContainerBean huodongRadioContainerBean) {
        // tv_must is shown only for required groups.
        holder.setVisible(R.id.tv_must, huodongRadioContainerBean.isRequired());
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(huodongRadioContainerBean.getDisplayName());
        RecyclerView rvRadio = holder.getView(R.id.rv_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // A new adapter and layout manager are created on every bind. This way a recycled row
        // shows only this group's options.
        BaseBinderAdapter baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(HuodongRadioBean.class, new HuoDongRadioItemBinder());
        rvRadio.setLayoutManager(layoutManager);
        rvRadio.setAdapter(baseBinderAdapter);
        //监听单选控件
        baseBinderAdapter.setList(huodongRadioContainerBean.getHuodongRadioBeanList());
        // The listener captures the container bean bound in this call, so each callback names the
        // group that owns the tapped option.
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<?> data = adapter.getData();
                // Unlike the checkbox group, only null is checked here. The instanceof check skips
                // rows that are not radio options.
                if (data != null) {
                    Object o = data.get(position);
                    if (o instanceof HuodongRadioBean) {
                        HuodongRadioBean people = (HuodongRadioBean) o;
                        if (huodongRadioListener != null) {
                            huodongRadioListener.radioSelectListener(huodongRadioContainerBean,people);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_upload_container;
    }
}
