/*
 * Lists shake draws one page at a time. initEventAndData wires the toolbar, the refresh view and
 * its listeners, then shows the loading state and fetches the first page. Every fetch goes through
 * loadData, which reads the shared page cursor and hands the parsed result, the adapter and mList
 * to SmartRefreshHelp.showListData. Refresh and retry reset the cursor to the first page,
 * load-more advances it, and a failed request rolls it back. The adapter reads mList directly, so
 * this one list is both what the helper fills and what the rows show.
 */
package com.tj.tjshake;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.viewholder.ShakeListHolder;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The node's shake draws, a page per request with pull-to-refresh and load-more; a row opens its
 * draw.
 */
public class ShakeListActivity extends JBaseActivity {
    private SmartRefreshView mRefreshLayout;
    /**
     * Shared by the adapter and by SmartRefreshHelp.showListData, which receives it on every
     * successful load.
     */
    private final List<Content> mList = new ArrayList<>();
    /**
     * Cursor that is moved before each request (setFirstPage or nextPage) and rolled back with
     * rollBackPage when the request fails.
     */
    private final Page page = new Page();

    private final RecyclerView.Adapter<ShakeListHolder> adapter = new RecyclerView.Adapter<ShakeListHolder>() {
        @NonNull
        @Override
        public ShakeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShakeListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjshake_item_shake_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ShakeListHolder holder, int position) {
            // Captured as final so the click listener opens this row's item; the listener is
            // replaced on every bind because holders are recycled.
            final Content content = mList.get(position);
            holder.setData(content);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the raffle form and the id, then 0 and "" for ownerTypeId and
                    // ownerCode, and the lottery type as beginState.
                    TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext, content.getRaffleForm(),
                            content.getId(), 0, "", content.getLottery_type());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_shake_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("摇一摇");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData();
            }
        });
        // Shows the loading state for the first fetch; later fetches come only from the refresh,
        // load-more and retry listeners.
        mRefreshLayout.showLoading();
        loadData();
    }

    private void loadData() {
        try {
            Api.listDrawRaffle(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, JsonParser.listDrawRaffle(result), mList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Undoes the page step this request took, then shows the failure state.
                    page.rollBackPage();
                    mRefreshLayout.showDataFailed();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after both success and error, so the refresh and load-more indicators
                    // stop either way.
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            });
        } catch (Throwable e) {
            // A Throwable thrown while starting the request is only printed; the page step is not
            // undone here.
            e.printStackTrace();
        }
    }
}
