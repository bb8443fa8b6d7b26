/*
 * Binds a checkbox group field. It shows the required marker and the title, then builds a vertical
 * nested list of checkbox options from the container bean, with each option row drawn by
 * HuoDongCheckItemBinder. A tap on a row is forwarded, together with the container and the tapped
 * option, to the HuodongCheckBoxListener supplied at construction. That listener decides what the
 * selection means, since this binder does not change any check state itself.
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
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxBean;
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxContainerBean;
import com.tj.tjhuodong.binder.listener.HuodongCheckBoxListener;

import java.util.List;

public class HuodongUploadCheckBoxBinder extends QuickItemBinder<HuodongCheckBoxContainerBean> {

    /**
     * May be null, in which case taps on options are ignored.
     */
    private HuodongCheckBoxListener huodongCheckBoxListener;

    public HuodongUploadCheckBoxBinder(HuodongCheckBoxListener huodongCheckBoxListener) {
        this.huodongCheckBoxListener = huodongCheckBoxListener;
    }

    @Override
    public void convert(BaseViewHolder holder, HuodongCheckBoxContainerBean huodongCheckBoxContainerBean) {
        // tv_must is shown only for required groups.
        holder.setVisible(R.id.tv_must, huodongCheckBoxContainerBean.isRequired());
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(huodongCheckBoxContainerBean.getDisplayName());
        RecyclerView rvCheckbox = holder.getView(R.id.rv_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        // A fresh adapter and layout manager are created on every bind. This way a recycled row
        // never shows the previous group's options.
        BaseBinderAdapter baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(HuodongCheckBoxBean.class, new HuoDongCheckItemBinder());
        rvCheckbox.setLayoutManager(layoutManager);
        rvCheckbox.setAdapter(baseBinderAdapter);
        baseBinderAdapter.setList(huodongCheckBoxContainerBean.getHuodongCheckBoxBeanList());
        // The anonymous listener captures the container bean bound in this call. As a result, the
        // callback names the group that the tapped row belongs to.
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<?> data = adapter.getData();
                // An empty list does nothing. The instanceof check skips any row that is not a
                // checkbox option.
                if (data != null && data.size() > 0) {
                    Object o = data.get(position);
                    if (o instanceof HuodongCheckBoxBean) {
                        HuodongCheckBoxBean people = (HuodongCheckBoxBean) o;
                        if (huodongCheckBoxListener != null) {
                            huodongCheckBoxListener.checkboxSelectListener(huodongCheckBoxContainerBean,people);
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
