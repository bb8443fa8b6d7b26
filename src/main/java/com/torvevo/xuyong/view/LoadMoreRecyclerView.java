/*
 * Extends RecyclerView with an optional header row and a load-more footer, and asks a listener for
 * the next page when the list is scrolled to the bottom. setAdapter wraps the caller's adapter in
 * ProxyAdapter, which puts the header at position 0 and the footer last, and registers an observer
 * that forwards the inner adapter's change events shifted past the header. The scroll listener
 * calls notifyLoadMore, which marks a load as in flight and calls OnLoadMoreListener. The caller
 * must then report the outcome through notifyMoreFinish, which clears that mark and sets the
 * footer's state. Auto loading stays off until a HasMore or LoadFaild state has been reported,
 * because hasOrNoMoreData starts false.
 */
package com.torvevo.xuyong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 自定义recyclerview,添加头部和加载更多
 * 在recyclerview滚动到底部的时候加载更多数据
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public static final String TAG = LoadMoreRecyclerView.class.getSimpleName();

    /**
     * Header and footer use negative view types so they never clash with item view types, which
     * come from the inner adapter (zero or more).
     */
    public static final int VIEW_TYPE_HEADER = -1;
    public static final int VIEW_TYPE_FOOTER = -2;

    /**
     * Called by notifyLoadMore when the bottom is reached and by the footer button when it is
     * tapped.
     */
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Proxy position of the last visible row, stored when an auto load fires; notifyMoreFinish
     * refreshes this row in auto mode or the row after it in manual mode.
     */
    private int mLastVisibleItemPosition;

    // True from an auto load request until notifyMoreFinish is called.
    private boolean isLoadingMore = false;

    /**
     * mDataObserver is kept beside the proxy so setAdapter can unregister it from the previous
     * inner adapter before wrapping a new one.
     */
    private ProxyAdapter mProxyAdapter;
    private AdapterDataObserver mDataObserver;

    //是否启用上拉加载
    private boolean isLoadMoreEnable = true;
    /**
     * In the NoMore state, true keeps the footer text visible and false hides it.
     */
    private boolean loadingComplatelable = true;
    //是否自动加载更多
    private boolean isAutoLoadMore = true;

    /**
     * True while more data is expected (after HasMore or LoadFaild), false after NoMore; it gates
     * both auto loading and the footer button.
     */
    private boolean hasOrNoMoreData = false;

    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Both item listeners receive the inner adapter's index, with the header already subtracted.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * The returned value is handed back to the framework as the result of the long click.
         */
        boolean onItemLongClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    //加载更多的状态
    public enum LoadState {
        HasMore, //有数据
        NoMore, //没有数据
        LoadFaild; //加载失败,稍后重试

    }

    public LoadMoreRecyclerView(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setLoadingComplatelable(boolean loadingComplatelable) {
        this.loadingComplatelable = loadingComplatelable;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longlistener) {
        this.onItemLongClickListener = longlistener;
    }

    private View headerView;

    /**
     * Uses super.addOnScrollListener so the listener is attached once per instance, from every
     * constructor.
     */
    private void init() {
        super.addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the content cannot move further down.
                // RecyclerView also calls onScrolled with dy 0 after a layout that changes the
                // visible range, so a list too short to scroll can still trigger a load.
                if (!recyclerView.canScrollVertically(1)) {
                    LoadMoreRecyclerView.this.notifyLoadMore(dy);
                }

            }
        });
    }


    /**
     * 通知加载更多
     */
    private void notifyLoadMore(int dy) {
        // Loads only when scrolling down or standing still (dy >= 0), only while more data is
        // expected, and only when no load is already in flight.
        if (mOnLoadMoreListener != null && isLoadMoreEnable && dy >= 0 && hasOrNoMoreData && !isLoadingMore) {
            // The footer is the last proxy row, so the check passes only when it is visible: 20
            // items plus header and footer give a count of 22, and a last visible position of 21
            // gives 21 + 1 == 22.
            int lastVisibleItemPosition = findLastVisibleItemPosition();
            if (lastVisibleItemPosition + 1 == mProxyAdapter.getItemCount() && isAutoLoadMore) {
                mLastVisibleItemPosition = lastVisibleItemPosition;
                // The flag is set before the listener runs, so further scroll events during the
                // load are ignored until notifyMoreFinish clears it.
                isLoadingMore = true;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * For a grid, header and footer take the whole row: with 3 spans they return 3 and every item
     * returns 1. mProxyAdapter is read on each lookup, so this works whether setAdapter runs
     * before or after.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layout;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mProxyAdapter != null && (mProxyAdapter.isHeader(position) || mProxyAdapter.isFooter(position))) {
                        return manager.getSpanCount();
                    } else {
                        //The width of the span.
                        return 1;
                    }
                }
            });
        }
    }


    public void setAdapter(Adapter adapter) {
        // A null adapter leaves the current proxy in place (null if none was set), and that proxy
        // is swapped in again.
        if (adapter != null) {
            if (mProxyAdapter != null && mDataObserver != null) {
                mProxyAdapter.mInternalAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mProxyAdapter = new ProxyAdapter(adapter);
            //内部adapter的数据变化同步通知给代理adapter
            mDataObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mProxyAdapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Inner positions map to proxy positions by adding 1 when a header exists: an
                    // inner change at 0 becomes proxy position 1.
                    mProxyAdapter.notifyItemRangeChanged(positionStart + (hasHeaderView() ? 1 : 0), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    mProxyAdapter.notifyItemRangeChanged(positionStart + (hasHeaderView() ? 1 : 0), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    mProxyAdapter.notifyItemRangeInserted(positionStart + (hasHeaderView() ? 1 : 0), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    mProxyAdapter.notifyItemRangeRemoved(positionStart + (hasHeaderView() ? 1 : 0), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    mProxyAdapter.notifyItemMoved(fromPosition + (hasHeaderView() ? 1 : 0), toPosition + (hasHeaderView() ? 1 : 0));
                }
            };
            adapter.registerAdapterDataObserver(mDataObserver);
        }

        // swapAdapter with true removes and recycles the existing item views.
        super.swapAdapter(mProxyAdapter, true);
    }

    /**
     * Requires a LinearLayoutManager or its GridLayoutManager subclass to be set; the result is a
     * proxy position.
     */
    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
    }

    /**
     * Proxy positions are laid out as [header if set][inner items][footer if load more is
     * enabled].
     */
    public class ProxyAdapter extends Adapter<ViewHolder> {
        private Adapter mInternalAdapter;
        /**
         * The footer holder created most recently; notifyMoreFinish sets its state through this
         * field.
         */
        public FooterViewHolder footerViewHolder;

        public ProxyAdapter(Adapter adapter) {
            this.mInternalAdapter = adapter;
        }

        /**
         * 获取Item类型
         */
        @Override
        public int getItemViewType(int position) {
            //header 优先
            int position_footer = getItemCount() - 1;
            // The header wins over the footer at index 0. Every other position takes the view
            // type the inner adapter gives its item.
            if (hasHeaderView() && position == 0) {
                return VIEW_TYPE_HEADER;
            }
            if (position_footer == position && isLoadMoreEnable) {
                return VIEW_TYPE_FOOTER;
            }
            // With a header, 3 items and the footer, the count is 5: position 0 is the header,
            // position 4 the footer, and positions 1 to 3 map to inner 0 to 2.
            return mInternalAdapter.getItemViewType(hasHeaderView() ? position - 1 : position);
        }

        /**
         * Both checks derive from getItemViewType, so they follow the current header and load-more
         * settings.
         */
        public boolean isHeader(int position) {
            return getItemViewType(position) == VIEW_TYPE_HEADER;
        }

        public boolean isFooter(int position) {
            return getItemViewType(position) == VIEW_TYPE_FOOTER;

        }

        public class HeaderViewHolder extends ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);

            }
        }

        public class FooterViewHolder extends ViewHolder {
            @ViewInject(R.id.progressbar)
            private ProgressBar progressBar;

            @ViewInject(R.id.btn_loadmore)
            private TextView btnLoadMore;

            /**
             * x.view().inject fills progressBar and btnLoadMore from the inflated footer layout;
             * they stay null until it runs. The initial look depends on the flags: auto mode shows
             * the spinner only while more data is expected, and manual mode shows the button.
             */
            public FooterViewHolder(View view) {
                super(view);
                x.view().inject(this, view);

                if (isAutoLoadMore) {
                    if (!hasOrNoMoreData) {
                        progressBar.setVisibility(View.GONE);
                        btnLoadMore.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        btnLoadMore.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    btnLoadMore.setVisibility(View.VISIBLE);
                }

                //底部状态栏点击事件
                btnLoadMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        // A tap does anything only while more data is expected, including after a
                        // failed load; it calls the listener directly and does not set
                        // isLoadingMore.
                        if (hasOrNoMoreData) {
                            progressBar.setVisibility(View.VISIBLE);
                            btnLoadMore.setVisibility(View.GONE);
                            if (mOnLoadMoreListener != null) {
                                mOnLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                });
            }

            /**
             * 设置加载状态
             */
            public void setLoadState(LoadState loadState) {
                try {
                    switch (loadState) {
                        case HasMore:
                            hasOrNoMoreData = true;
                            if (isAutoLoadMore) {
                                progressBar.setVisibility(View.VISIBLE);
                                btnLoadMore.setVisibility(View.GONE);
                                notifyLoadMore(0);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                btnLoadMore.setVisibility(View.VISIBLE);
                                btnLoadMore.setText("加载更多");
                            }
                            break;
                        case NoMore:
                            hasOrNoMoreData = false;
                            progressBar.setVisibility(View.GONE);
                            if (!loadingComplatelable) {
                                btnLoadMore.setVisibility(View.GONE);
                            } else {
                                btnLoadMore.setVisibility(View.VISIBLE);
                            }
                            btnLoadMore.setText("全部加载完成");
                            break;
                        case LoadFaild:
                            hasOrNoMoreData = true;
                            progressBar.setVisibility(View.GONE);
                            btnLoadMore.setVisibility(View.VISIBLE);
                            btnLoadMore.setText("加载失败,点击重试");
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        /**
         * 创建ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == VIEW_TYPE_HEADER) {
                holder = new HeaderViewHolder(headerView);
            } else if (viewType == VIEW_TYPE_FOOTER) {
                // Each footer holder is inflated fresh and stored in the proxy's field, so only
                // the newest one receives later state changes.
                FooterViewHolder footerViewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_foot_loadmore, parent, false));
                this.footerViewHolder = footerViewHolder;
                holder = footerViewHolder;
            } else {
                // The view type already comes from the inner adapter and is passed on as is.
                final ViewHolder viewHolder = mInternalAdapter.onCreateViewHolder(parent, viewType);
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        if (onItemClickListener != null) {
                            int position = viewHolder.getAdapterPosition();
                            if (hasHeaderView()) {
                                position -= 1;
                            }
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });

                viewHolder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemLongClickListener != null) {
                            int position = viewHolder.getAdapterPosition();
                            if (hasHeaderView()) {
                                position -= 1;
                            }
                            return onItemLongClickListener.onItemLongClick(v, position);
                        } else {
                            return false;
                        }
                    }
                });
                holder = viewHolder;
            }
            return holder;
        }

        /**
         * 绑定数据
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            // Header and footer are not bound here; their content is the header view itself and
            // the state set in FooterViewHolder.
            if (viewType != VIEW_TYPE_HEADER && viewType != VIEW_TYPE_FOOTER) {
                int realPosition = position;
                //处理标题
                if (hasHeaderView()) {
                    realPosition -= 1;
                }
                mInternalAdapter.onBindViewHolder(holder, realPosition);
            }
        }

        /**
         * 数据数量加头部+1
         */
        @Override
        public int getItemCount() {
            // With an empty inner adapter the count is still 1 for the footer, or 2 with a header;
            // 10 items with both give 12.
            int itemCount = mInternalAdapter.getItemCount();
            if (hasHeaderView()) {
                itemCount += 1;
            }
            //多显示加载更多
            if (isLoadMoreEnable) {
                itemCount += 1;
            }
            return itemCount;
        }

    }

    //有无头添加
    public void setHeaderView(View headerView) {
        // Only stores the view. The proxy checks it on every position query, so counts and offsets
        // change at once, and no notify call is made here.
        this.headerView = headerView;
    }


    //有无头判读
    public boolean hasHeaderView() {
        return headerView != null;
    }

    /**
     * 设置自动加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        // Read live by notifyLoadMore and setLoadState; a footer holder that already exists keeps
        // its visibility until its next setLoadState.
        isAutoLoadMore = autoLoadMore;
    }

    /**
     * 设置加载更多
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Turning this off removes the footer row from getItemCount and getItemViewType, and it
        // stops auto loading.
        isLoadMoreEnable = loadMoreEnable;
    }

    public void notifyLoadFaild() {
        notifyMoreFinish(LoadState.LoadFaild);
    }

    public void notifyMoreFinish(List data) {
        // A null or empty page means NoMore; a page with 1 or more elements means HasMore.
        if (data == null || data.size() == 0) {
            notifyMoreFinish(LoadState.NoMore);
        } else {
            notifyMoreFinish(LoadState.HasMore);
        }
    }

    public void notifyMoreFinish(LoadState loadState) {
        // Cleared first so that a HasMore state can immediately start another auto load through
        // setLoadState. Exceptions from the refresh or the state change are printed and swallowed.
        isLoadingMore = false;
        try {
            if (getAdapter() != null) {
                if (isAutoLoadMore) {
                    //处理自加加载刷新
                    getAdapter().notifyItemChanged(mLastVisibleItemPosition);

                } else {//处理手动加载刷新
                    getAdapter().notifyItemChanged(mLastVisibleItemPosition + 1);

                }
            }

            if (mProxyAdapter != null && mProxyAdapter.footerViewHolder != null) {
                mProxyAdapter.footerViewHolder.setLoadState(loadState);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
