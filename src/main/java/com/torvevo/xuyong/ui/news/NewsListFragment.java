/*
 * Shows one column's news as a paged list with pull-to-refresh and load-more. On view creation the
 * fragment builds the adapter and a detached recommend header, resets the shared page to the first
 * page and calls requestData. Refresh resets the page and load-more advances it, and both then
 * call requestData again. A first-page response clears the adapter, applies the template style and
 * decides whether the header is attached, and every response then appends its items and ends the
 * load-more state. The column id is kept in the saved state bundle across recreation.
 */
package com.torvevo.xuyong.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.handler.CallbackHandle;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.news.adapter.NewsListAdapter;
import com.torvevo.xuyong.ui.viewholder.TopViewHolder;
import com.torvevo.xuyong.utils.L;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.common_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {

    private static final String TAG = NewsListFragment.class.getSimpleName();
    private static final String KEY_COLUMN_ID = "columnId";
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private NewsListAdapter adapter;
    /**
     * Shared with every CallbackHandle built in requestData; refresh and load-more change it
     * before each request, and the callback reads isFirstPage from this same object when the
     * response arrives.
     */
    private Page page = new Page();
    /**
     * columnId is set through newInstance or setColumnId and is kept in the saved instance state
     * so it survives recreation.
     */
    private int columnId;
    private View headerView = null;
    private TopViewHolder holder;
    private RelativeLayout bottom_line;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh creation the bundle is null and columnId keeps the value given through
        // newInstance; it is restored only when the key was saved earlier.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_COLUMN_ID)) {
            columnId = savedInstanceState.getInt(KEY_COLUMN_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_COLUMN_ID, columnId);
    }

    /**
     * The id is set only on the field, not in the arguments bundle, so onSaveInstanceState is what
     * carries it across recreation.
     */
    public static NewsListFragment newInstance(int columnId) {
        NewsListFragment fragment = new NewsListFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsListAdapter(this.getActivity());
        adapter.setVideoOnClistener(new VideoListClickListener());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context).visibilityProvider(adapter).size(1).marginProvider(adapter).build());

        // Inflated without a parent, the header stays off the list until the first-page response
        // passes it to setHeaderView; its bottom line is hidden first.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.base_top_recommend_layout, null);
        bottom_line = headerView.findViewById(R.id.bottom_line);
        bottom_line.setVisibility(View.GONE);
        holder = new TopViewHolder(headerView, context);

        // The first load always starts on the first page, so its response clears the adapter and
        // decides the header.
        page.setFirstPage();
        requestData();
    }

    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            Content content = (Content) v.getTag();
            int id = v.getId();
            // A like updates the count locally only after TopHandler reports success, and a tag
            // without content ends the click; share passes the tag content as it is.
            if (id == R.id.video_zan) {
                if (content == null) {
                    return;
                }
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean result) {
                        if (result) {
                            // Adds one to the stored count and redraws the whole list instead of a
                            // single row.
                            content.setTopCount(content.getTopCount() + 1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else if (id == R.id.video_share) {
                OpenHandler.openShareDialog(getActivity(), content, 0);
            }
        }
    }

    private void requestData() {
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // Only the first page resets the adapter and the header; later pages just append.
                // If template style parsing throws, columnTemplateStyleData stays null, but the
                // style is still read below.
                if (page.isFirstPage()) {
                    Log.i("AAA", result);
                    adapter.clear();
                    List<Content> TopData = JsonParser.getColumnHomePageDataForTop(result);
                    ColumnTemplateStyleData columnTemplateStyleData = null;
                    try {
                        String str = JsonParser.filterData(result).getJSONObject("templateStyle").toString();
                        columnTemplateStyleData = JsonParser.gson.fromJson(str, ColumnTemplateStyleData.class);
                        adapter.setTemplateStyle(columnTemplateStyleData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TopData != null && TopData.size() > 0) {//上面有数据

                        // The header is dropped only when a style was parsed and says not to
                        // display recommendations; with top data of 3 items and a null style, the
                        // header is set up and shown.
                        if (columnTemplateStyleData != null && !columnTemplateStyleData.isIsDisplayRecommended()) {//不显示recommend 直接按普通模式
                            recyclerView.setHeaderView(null);
                        } else {
                            holder.setup(TopData);//显示recommend
                            recyclerView.setHeaderView(headerView);
                        }
                    } else {
                        recyclerView.setHeaderView(null);
                    }
                }
                // The parse takes whether a header is attached, so on the first page the header
                // decision above has to run before this line.
                List<Content> data = JsonParser.getColumnHomePageData(result, recyclerView.hasHeaderView());
                adapter.addContents(data);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // Hands this page's items to the recycler view so it can leave its load-more
                    // state.
                    recyclerView.notifyMoreFinish(data);
                }
            }

        };
        Api.getColumnHomePageData(columnId, page, callback);
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {

            final Content content = adapter.getItem(position);
            if (content != null) {
                OpenHandler.openContent(context, content);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            p("loadMore");
            // Advancing before the request makes isFirstPage false in the callback, so results are
            // appended and the header is left as it is.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");

            // Resetting to the first page makes the response clear the adapter and decide the
            // header again.
            page.setFirstPage();
            requestData();
        }
    };
}
