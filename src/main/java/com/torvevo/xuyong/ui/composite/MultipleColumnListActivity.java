/*
 * Shows one parent column as a screen: a header holding a slideshow of top items and a grid of the
 * column's child columns, above a paged news list with pull-to-refresh and load-more. The Column
 * arrives as a Serializable intent extra, and its id drives two separate requests. getColumns
 * fills the shared columns list that both the grid adapter and the grid click listener read.
 * requestData fetches one page of content, chosen by the shared Page object. A refresh resets the
 * page and repeats both requests, while load-more advances the page and repeats only the content
 * request.
 */
package com.torvevo.xuyong.ui.composite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.news.adapter.NewsListAdapter;
import com.torvevo.xuyong.ui.viewholder.TopViewHolder;
import com.tj.tjbase.customview.ItemDivider;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.torvevo.xuyong.view.MyGridView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mul_more_column)
public class MultipleColumnListActivity extends BaseActivity implements ImageLoaderInterface {


    /**
     * Paging state shared by the refresh listener, the load-more listener and requestData;
     * requestData's callback checks isFirstPage to decide between replacing the list and appending
     * to it.
     */
    private Page page = new Page();

    /**
     * 传入的栏目
     */
    private Column column;
    /**
     * Intent extra key under which callers pass the Column; init reads it.
     */
    public static final String EXTRA_COTLUMN = "column";
    /**
     * Share link taken from a first-page response; it is null until that response has been parsed,
     * so a share tapped earlier passes null.
     */
    private String shareURL;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private NewsListAdapter adapter;
    /**
     * Header inflated in init that holds both the top slideshow and the child grid; it is handed
     * to the list on each first-page response.
     */
    private View topView;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.title)
    private TextView title;
    private MyGridView column_grid;
    /**
     * Child columns, reassigned by getColumns and read by both ColumnAdapter and
     * GridItemClickListener, so a grid position is directly an index into this list.
     */
    private List<Column> columns = new ArrayList<Column>();
    private ColumnAdapter colAdapter;
    private LayoutInflater inflater;
    private TopViewHolder holder;
    /**
     * Slideshow part of topView; it is hidden on its own when the first page has no top items, and
     * the grid stays visible.
     */
    private View headerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses the injected views, so it is called only after super.onCreate.
        init();
    }

    private void init() {
        column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        if (column != null) {
            title.setText(column.getName());
        }
        // Kept for ColumnAdapter.getView, which inflates the grid cells with it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        this.recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        this.recyclerView.setOnItemClickListener(onItemClickListener);
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        this.adapter = new NewsListAdapter(context);
        this.recyclerView.setAdapter(adapter);
        //添加多栏目中间栏目列表的header
        topView = LayoutInflater.from(this).inflate(R.layout.include_mul_column_topview, null);
        headerView = topView.findViewById(R.id.top_img_view);
        holder = new TopViewHolder(headerView, context);
        column_grid = (MyGridView) topView.findViewById(R.id.column_grid);
        colAdapter = new ColumnAdapter();
        column_grid.setAdapter(colAdapter);
        column_grid.setOnItemClickListener(new GridItemClickListener());
        getColumns();
        requestData();
    }

    @Event({R.id.back, R.id.share})
    private void onClickBack(View v) {
        // Both ids are bound to this one method, and any id other than back is treated as share.
        if (v.getId() == R.id.back) {
            finish();
        } else {
            if (column != null) {
                Content content = new Content();
                content.setTitle(column.getName());
                content.setImgUrl(column.getColumn_img());
                content.setShareUrl(shareURL);
                OpenHandler.openShareDialog(MultipleColumnListActivity.this, content, 0);
            }
        }
    }


    /**
     * 获取多栏目子栏目
     */
    private void getColumns() {
        Api.listChannelByParentId(column.getId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Empties the current list before the new one is parsed, so a refresh never
                    // merges old and new children.
                    colAdapter.clearList();
                    columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    if (columns != null && columns.size() > 0) {
                        column_grid.setVisibility(View.VISIBLE);
                        // Caps the grid at four columns: 2 children give one row 2 wide, and 7
                        // children give 4 columns over two rows.
                        if (columns.size() >= 4) {
                            column_grid.setNumColumns(4);
                        } else {
                            column_grid.setNumColumns(columns.size());
                        }
                    } else {
                        // Hides the grid when the column has no children or the parse returns
                        // null; getCount then reports 0.
                        column_grid.setVisibility(View.GONE);
                    }
                    colAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // Stops the pull-to-refresh spinner once this request ends, whatever its outcome.
                if (swipeRefreshLayout == null)
                    return;
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });
    }

    /**
     * 下拉刷新监听器
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets paging so that the content callback takes its first-page branch, which
            // rebuilds the header and clears the list.
            page.setFirstPage();
            getColumns();
            requestData();
        }
    };

    /**
     * 加载更多监听器
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Advances the page and fetches only content; the child grid is not reloaded on
            // load-more.
            page.nextPage();
            requestData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Content content = adapter.getItem(position);
            if (content != null) {
                OpenHandler.openContent(context, content);
            }
        }

    };

    /**
     * 请求数据
     */
    private void requestData() {

        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // The header, the share URL and the clearing of the list are handled only on
                    // the first page; later pages just append.
                    if (page.isFirstPage()) {
                        List<Content> topData = JsonParser.getColumnHomePageDataForTop(result);
                        shareURL = JsonParser.filterData(result).getString("shareURL");
                        if (topData != null && topData.size() > 0) {
                            holder.setup(topData);
                            headerView.setVisibility(View.VISIBLE);
                        } else {
                            headerView.setVisibility(View.GONE);
                        }
                        recyclerView.setHeaderView(topView);
                        // The list is cleared only when the reply arrives, so during a refresh the
                        // old rows stay visible until then.
                        adapter.clear();
                    }
                    List<Content> data = JsonParser.getColumnHomePageData(result);
                    adapter.addContents(data);
                    adapter.notifyDataSetChanged();
                    if (recyclerView != null) {
                        // Passes this page's items so the list can end its load-more state.
                        recyclerView.notifyMoreFinish(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Api.getColumnHomePageData(column.getId(), page, callback);
    }

    /**
     * Grid adapter over the outer columns field with no list of its own, so reassigning columns in
     * getColumns changes what it shows.
     */
    class ColumnAdapter extends BaseAdapter implements ImageLoaderInterface {

        @Override
        public int getCount() {
            if (columns != null) {
                return columns.size();
            } else
                return 0;
        }

        /**
         * Clears the list in place; the null check covers a parse that earlier returned null.
         */
        public void clearList() {
            if (columns != null) {
                columns.clear();
            }
        }

        @Override
        public Object getItem(int position) {
            if (columns == null) {
                return null;
            } else
                return columns.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Ids are just positions; the grid click listener works from the position, not the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoder hoder = null;
            // Recycles cells: a new view gets its holder stored as its tag, and a reused view gets
            // the holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_weibolist, null);
                hoder = new ViewHoder();
                hoder.column_img = (ImageView) convertView.findViewById(R.id.iv_compereitem_icon);
                hoder.column_name = (TextView) convertView.findViewById(R.id.tv_compereitem_name);
                convertView.setTag(hoder);
            } else {
                hoder = (ViewHoder) convertView.getTag();
            }
            Column column = columns.get(position);
            if (column != null) {
                hoder.column_name.setText(column.getName());
                imageLoader.displayImage(column.getColumn_img(), hoder.column_img, options);
            }
            return convertView;
        }

        class ViewHoder {

            private ImageView column_img;
            private TextView column_name;

        }

    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Indexes the same columns list the adapter draws from, so the tapped cell and the
            // opened column match.
            Column column = columns.get(position);
            if (column != null) {
                OpenHandler.openMultipleContent(MultipleColumnListActivity.this, column);
            }
        }
    }
}
