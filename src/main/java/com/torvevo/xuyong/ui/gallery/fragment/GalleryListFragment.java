/*
 * Shows one column's gallery items as a paged list that can be pulled to refresh and that loads
 * more at the end. A pull sets the shared Page back to the first page and scrolling to the end
 * advances it, and both then call requestData. requestData sends the column id and page to
 * Api.getColumnHomePageData with a CallbackHandle subclass. On success that subclass parses the
 * items, reads the column's template style, picks a layout manager on the first page, and appends
 * the items to the adapter. CallbackHandle rolls the page back on error and stops the refresh
 * spinner when the request ends.
 */
package com.torvevo.xuyong.ui.gallery.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.gallery.adapter.GalleryListAdapter;
import com.torvevo.xuyong.ui.handler.CallbackHandle;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 相册列表
 */
@ContentView(R.layout.common_loadmore_recyclerview)
public class GalleryListFragment extends BaseFragment {

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by setColumnId and again from the arguments bundle in onViewCreated, which overrides it
     * whenever the key is present.
     */
    private int columnId;

    /**
     * The same instance is handed to every CallbackHandle, so onError rolls back this very page
     * and isFirstPage in onSuccess sees the listeners' changes.
     */
    private Page page = new Page();

    private GalleryListAdapter adapter;

    /**
     * Holds only the most recently parsed page; the adapter holds the accumulated list.
     */
    private List<Content> contents;

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int i) {
            // getItem can return null, so taps on such positions open nothing.
            Content item = adapter.getItem(i);
            if (item != null) {
                OpenHandler.openContent(context, item);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request; if it fails, CallbackHandle.onError rolls
            // it back so the next attempt asks for the same page again.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Going back to the first page makes onSuccess clear the adapter and choose the layout
            // manager again, so a refresh replaces the list instead of appending to it.
            page.setFirstPage();
            requestData();
        }
    };

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The id is stored in both the field and the arguments; the field is only set on this
     * instance, while onViewCreated rereads the value from the arguments.
     */
    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }
        // init must run first because the request callback uses the adapter and the listeners it
        // sets up.
        init();
        requestData();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        adapter = new GalleryListAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void requestData() {
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                // CallbackHandle.onSuccess has an empty body, so this call adds no behaviour.
                super.onSuccess(result);
                contents = JsonParser.getColumnHomePageData(result);
                // Only a first-page response empties the adapter; later pages are appended to what
                // is already shown.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                // If templateStyle is missing or malformed, a first page falls back to the default
                // style and a linear list; the contents are still added below.
                try {
                    ColumnTemplateStyleData columnTemplateStyleData = JsonParser.gson.fromJson(JsonParser.filterData(result)
                            .getJSONObject("templateStyle").toString(), ColumnTemplateStyleData.class);
                    adapter.setTemplateStyle(columnTemplateStyleData);
                    // The layout manager is replaced only on the first page, so loading more keeps
                    // the current layout and scroll position.
                    if (page.isFirstPage()) {
                        switch (StyleType.typeTheme(columnTemplateStyleData.getGallery())) {
                            case 163: {
                                // two-column grid
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                                break;
                            }
                            default: {
                                // Any other style value gets a single-column vertical list.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            }
                        }

                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    if (page.isFirstPage()) {
                        adapter.setTemplateStyle(null);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    }
                }
                // Appends this page's items to the adapter, which then redraws everything.
                adapter.addContents(contents);
                adapter.notifyDataSetChanged();
                // Passes the parsed list for this page to the view.
                if (recyclerView != null)
                    recyclerView.notifyMoreFinish(contents);
            }

        };
        // The callback's onFinished stops the refresh spinner once the request ends, whether it
        // succeeded or failed.
        Api.getColumnHomePageData(columnId, page, callback);
    }

}
