/*
 * Shows the contents of one column, passed in the intent under EXTRA_COTLUMN, as a paged list with
 * pull-to-refresh and load-more. Both gestures move the shared page object and call requestData,
 * which asks the API for that page. The success handler merges the top and list contents into
 * contentsAll, gives them to the adapter through the column, and reports the list part to the
 * recycler view. Without a column in the intent, the title stays unset and no request is ever
 * made.
 */
package com.torvevo.xuyong.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.CallbackHandle;
import com.torvevo.xuyong.ui.home.adapter.HomeSectionAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_column_more)
public class HomeColumnMoreActivity extends BaseActivity {

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;


    @ViewInject(R.id.title)
    private TextView title;

    public static final String EXTRA_COTLUMN = "column";
    private HomeSectionAdapter adapter;
    private Column column;
    /**
     * Shared with CallbackHandle, so the handler and both listeners see the same current page.
     */
    private Page page = new Page();
    /**
     * Holds every loaded page. The column is given this same list, so clearing it also empties the
     * column's contents.
     */
    private List<Content> contentsAll = new ArrayList<Content>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);

        //如果 RecyclerView 的 LayoutManager 需要在 onBindViewHolder() 中修改 RecyclerView 的大小，则必须设置为 false
        recyclerView.setHasFixedSize(false);
        adapter = new HomeSectionAdapter(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter also serves as the margin provider for the one-pixel dividers.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(1).marginProvider(adapter).build());

        //获取 Column
        column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            title.setText(column.getName());
        }
        requestData();
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page is advanced before the request, so the call fetches the next page.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resetting to the first page makes the next success clear contentsAll before adding
            // results.
            page.setFirstPage();
            requestData();
        }
    };

    private void requestData() {

        if (column != null) {
            CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);

                    List<Content> contentsForTop = JsonParser.getColumnHomePageDataForTop(result);
                    List<Content> contentsForList = JsonParser.getColumnHomePageData(result);

                    // A first page with 2 top and 10 list items gives 12 rows. A following page
                    // with 10 list items gives 22, because later pages append, and any top items
                    // they return are appended too.
                    if (HomeColumnMoreActivity.this.page.isFirstPage()) {
                        contentsAll.clear();
                    }

                    if (contentsForTop != null && contentsForTop.size() > 0) {
                        contentsAll.addAll(contentsForTop);
                    }

                    if (contentsForList != null && contentsForList.size() > 0) {
                        contentsAll.addAll(contentsForList);
                    }

                    column.setContents(contentsAll);

                    adapter.setColumn(column);
                    adapter.notifyDataSetChanged();

                    if(recyclerView != null) {
                        // Only the list part is passed; the top items are left out of the
                        // load-more report.
                        recyclerView.notifyMoreFinish(contentsForList);
                    }


                }
            };
            Api.getColumnHomePageData(column.getId(), page, callback);
        }
    }


    @Event({R.id.ll_back})
    private void onClickBack(View view) {
        this.finish();
    }
}
