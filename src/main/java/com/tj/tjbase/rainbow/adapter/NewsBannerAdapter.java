/*
 * Binds banner pages whose data is a list of RainbowBean, where each page shows that list as a
 * vertical RecyclerView of news rows. Tapping a row opens the tapped item through
 * TJAppProviderImplWrap. Each bind creates a new row adapter and layout manager for the page.
 */
package com.tj.tjbase.rainbow.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

public class NewsBannerAdapter extends BaseBannerAdapter<List<RainbowBean>> {
    private Context mContext;

    public NewsBannerAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder<List<RainbowBean>> holder, List<RainbowBean> data, int position, int pageSize) {
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.rv_list);
        // A new adapter is built on every bind, so there is no row state shared between pages.
        RecyclerItemNewsAdapter itemNewsAdapter = new RecyclerItemNewsAdapter(data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        itemNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // i is the row's index in this page's list. The guard skips the lookup when the
                // list is null or empty.
                if (data != null && data.size() > 0) {
                    RainbowBean rainbowBean = data.get(i);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, rainbowBean);
                }

            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(itemNewsAdapter);
        // The page list is handed to the adapter again after it is attached; this replaces the
        // adapter's data with the same list.
        itemNewsAdapter.setNewInstance(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        // This layout must contain rv_list, or bindData fails when it calls setLayoutManager on
        // the result of findViewById.
        return R.layout.tjbase_banner_item_recycler_news;
    }


}
