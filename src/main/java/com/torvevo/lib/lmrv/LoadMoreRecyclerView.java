/*
 * Wraps any RecyclerView adapter in an inner proxy adapter that adds an optional header row at the
 * top and, while load-more is enabled, a footer row at the bottom. Every position the caller sees
 * is shifted back to the wrapped adapter's numbering. A scroll listener asks the load-more
 * listener for the next page once scrolling stops at the bottom with the footer visible. The
 * isLoadingMore flag blocks repeat requests until one of the notifyMoreFinish variants clears it.
 * The footer holder shows a spinner or a text button depending on auto-load mode, and changes its
 * text for the has-more, failed and no-more states. Data changes reported by the wrapped adapter
 * are forwarded to the proxy with the header offset added.
 */
package com.torvevo.lib.lmrv;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;
import java.util.Locale;

/**
 * 加载更多RecycleView
 * 支持 ItemClick, ItemLongClick, 加载更多, 上拉加载更多, HeaderView
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * Log tag for the span-size messages written by the grid span lookup.
     */
    public static final String TAG = LoadMoreRecyclerView.class.getSimpleName();

    /**
     * Result of a page load, passed to notifyMoreFinish; it selects what the footer shows.
     */
    public enum LoadState {
        HasMore, NoMore, LoadFaild
    }

    /**
     * Page size used by notifyMoreFinish(List): a page of 7 items is below 10, so it reports
     * NoMore.
     */
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Both are negative so they can never equal the proxy's ordinary view types, which are
     * positions from 0 upward.
     */
    public static final int VIEW_TYPE_HEADER = -1;
    public static final int VIEW_TYPE_FOOTER = -2;

    private View headerView;

    //-----Adapter-----
    private ProxyAdapter mProxyAdapter;
    /**
     * Kept so that setAdapter can unregister it from the previously wrapped adapter.
     */
    private AdapterDataObserver mDataObserver;
    /**
     * Recorded when an automatic load starts; notifyMoreFinish refreshes the proxy item at this
     * position.
     */
    private int mLastVisibleItemPosition;       //上次可见的最后一个View的位置
    /**
     * Also decides whether the footer row exists, since getItemCount adds one for it only while
     * this is true.
     */
    private boolean isLoadMoreEnable = true;    //是否允许加载更多
    private boolean isAutoLoadMore = true;      //是否开启自动加载更多

    //-----callback-----
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /** 是否正在进行"加载更多"操作 */
    private boolean isLoadingMore;
    /**
     * When false, the NoMore footer hides its text entirely instead of showing the all-loaded
     * message.
     */
    private boolean loadingComplatelable = true;
    /**
     * 0 keeps the footer text color from the layout; any other value is applied when a
     * FooterViewHolder is constructed.
     */
    private int defaultColor=0;

    /**
     * 设置新的颜色
     */

    public void SETDEFAULECOLOR(int cololr){
        defaultColor=cololr;
    }

    public void setLoadingComplatelable(boolean loadingComplatelable) {
        this.loadingComplatelable = loadingComplatelable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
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

    /**
     * Called by every constructor, so each instance gets exactly one bottom-detection scroll
     * listener; onScrolled only defers to the base class.
     */
    private void init() {
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //新的状态为空闲状态,并且RecyclerView里面的内容已经画完(大小宽度已确定), 无法继续滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !canScrollVertically(1)) {
                    notifyLoadMore();
                }
            }
        });

    }

    /**
     * Needs a listener, load-more enabled, auto mode and no load in progress; then the last
     * visible position must be the final proxy row, the footer. Example: header plus 20 items plus
     * footer gives a count of 22, so the load fires when position 21 is visible.
     */
    private void notifyLoadMore() {
        if(  mOnLoadMoreListener != null && isLoadMoreEnable && !isLoadingMore) {
            int lastVisibleItemPosition = findLastVisibleItemPosition();
            if ((lastVisibleItemPosition +1) == mProxyAdapter.getItemCount() && isAutoLoadMore){ //自动加载更多
                // The flag is set before the callback, so a listener that calls notifyMoreFinish
                // synchronously still ends with the flag cleared; this also hides the footer text
                // while loading.
                setLoadingMore(true);
                mLastVisibleItemPosition = lastVisibleItemPosition;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }
    /**
     * Sets the locale on the Resources returned by getResources: 1 simplified Chinese, 2 English,
     * 3 "vi", 4 "th", any other value simplified Chinese. Later lookups through those Resources,
     * including the footer texts, use the new locale; text that is already shown is not updated
     * here.
     */
    public void switchLanguage(int languge){
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            switch (languge) {
                case 1://简体
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    resources.updateConfiguration(configuration, metrics);
                    break;
                case 2://英语
                    configuration.locale = Locale.ENGLISH;
                    resources.updateConfiguration(configuration, metrics);
                    break;
                case 3:
                    configuration.locale = new Locale("vi");
                    resources.updateConfiguration(configuration, metrics);
                    break;
                case 4:
                    configuration.locale = new Locale("th");
                    resources.updateConfiguration(configuration, metrics);
                    break;
                default:
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    resources.updateConfiguration(configuration, metrics);
                    break;
            }
    }
    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 3 spans, the header at 0 and the footer at the last position
                    // return 3, and every other row returns 1.
                    if (mProxyAdapter != null && (mProxyAdapter.isHeader(position) || mProxyAdapter.isFooter(position))) {
                        int spanCount = gridLayoutManager.getSpanCount();

                        Log.i(TAG, position + " getSpanSize " + spanCount);
                        return spanCount;
                    } else {
                        Log.i(TAG, position + " getSpanSize 1##########");
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * 为RecyclerView设置Adapter
     *
     * @param adapter Adapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // With a null argument nothing is rebuilt, and the existing proxy (or null if there is
        // none) is passed to swapAdapter again.
        if (adapter != null) {
            if (mProxyAdapter != null && mDataObserver != null) {
                // Stops the old wrapped adapter from driving notifications into the proxy that is
                // about to be replaced.
                mProxyAdapter.mInternalAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            mProxyAdapter = new ProxyAdapter(adapter);
            // Translates wrapped positions to proxy positions by adding 1 when a header exists;
            // for example, an insert at wrapped position 0 becomes notifyItemRangeInserted(1, n).
            mDataObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    mProxyAdapter.notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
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
                    // notifyItemMoved moves a single item, so only a one-item move can be
                    // translated; a larger move falls back to a full refresh.
                    if (itemCount == 1) {
                        int offset = hasHeaderView() ? 1 : 0;
                        mProxyAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
                    } else {
                        mProxyAdapter.notifyDataSetChanged();
                    }
                }
            };
            // Registered on the caller's adapter rather than the proxy, so the caller keeps
            // notifying its own adapter as usual.
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        // Passing true recycles the existing holders, so holders built by the old adapter are not
        // rebound by the new one.
        super.swapAdapter(mProxyAdapter, true);
    }

    /**
     * Hides the footer text while loading and shows it otherwise; the progress bar is left as it
     * is. Before any footer holder exists, only the flag changes.
     */
    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
        if(mProxyAdapter!=null && mProxyAdapter.footerViewHolder!=null){
            if(loadingMore){
                mProxyAdapter.footerViewHolder.btnLoadMore.setVisibility(GONE);
            }else{
                mProxyAdapter.footerViewHolder.btnLoadMore.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 当前下标的item是否正在屏幕上可见
     *
     * @param position 新添加的item所在下标
     * @return true正在可见, false看不到该item
     */
    public boolean isVisibleItem(int position) {
        int firstVisibleItemPosition = findFirstVisibleItemPosition();
        int lastVisibleItemPosition = findLastVisibleItemPosition();
        return !(position < firstVisibleItemPosition || position > lastVisibleItemPosition);
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so both branches call the same method; any
     * other layout manager type fails at the cast. RecyclerView.NO_POSITION (-1) is returned when
     * nothing is visible.
     */
    public int findLastVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            return gridLayoutManager.findLastVisibleItemPosition();
        } else {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.findLastVisibleItemPosition();
        }
    }

    public int findFirstVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        int firstVisibleItemPosition;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        } else {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
        return firstVisibleItemPosition;
    }

    /**
     * 设置是否开启自动加载更多
     *
     * @param autoLoadMore true允许自动加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        isAutoLoadMore = autoLoadMore;
    }

    /**
     * 是否允许开启加载更多操作
     *
     * @param loadMoreEnable true
     */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        isLoadMoreEnable = loadMoreEnable;
    }

    /**
     * Shows the error text as a tappable button; because notifyMoreFinish clears the flag, a tap
     * then retries the load.
     */
    public void notifyLoadFaild() {
        notifyMoreFinish(LoadState.LoadFaild);
    }

    /**
     * 通知数据加载完成
     *
     * @param list 列表数据
     */
    public void notifyMoreFinish(List list) {
        if (list == null || list.size() == 0)
            notifyMoreFinish(LoadState.NoMore);
        else if (list.size() < DEFAULT_PAGE_SIZE)
            notifyMoreFinish(LoadState.NoMore);
        else
            notifyMoreFinish(LoadState.HasMore);
    }
    /**
     * Same as above with a caller-chosen page size; for example, 20 items with PageSize 20 gives
     * HasMore and 19 items gives NoMore.
     */
    public void notifyMoreFinish(List list,int PageSize) {
        if (list == null || list.size() == 0)
            notifyMoreFinish(LoadState.NoMore);
        else if (list.size() < PageSize)
            notifyMoreFinish(LoadState.NoMore);
        else
            notifyMoreFinish(LoadState.HasMore);
    }
    /**
     * 通知数据加载完成
     *
     * @param loadState {@link LoadState}
     */
    public void notifyMoreFinish(LoadState loadState) {
        try {
            if(mProxyAdapter!=null && mProxyAdapter.footerViewHolder!=null) {
                mProxyAdapter.footerViewHolder.setLoadState(loadState);
            }
            if (getAdapter() != null) {
                if (isAutoLoadMore) {   //自动加载更多，刷新FootView
                    // getAdapter returns the proxy installed by swapAdapter, so this is a proxy
                    // position.
                    getAdapter().notifyItemChanged(mLastVisibleItemPosition);
                } else {
                    getAdapter().notifyItemChanged(mLastVisibleItemPosition + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared last, so the notifyLoadMore call reached from setLoadState(HasMore) still sees a
        // load in progress and returns; the next load then comes from the scroll listener.
        isLoadingMore = false;
    }

    /**
     * Only stores the view, and no change notification is sent, while getItemCount and every
     * position offset read hasHeaderView() on each call.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }

    @SuppressWarnings("unchecked")
    public class ProxyAdapter extends Adapter<ViewHolder> {
        private Adapter mInternalAdapter;
        public FooterViewHolder footerViewHolder;
        public ProxyAdapter(Adapter mInternalAdapter) {
            this.mInternalAdapter = mInternalAdapter;
        }

        @Override
        public int getItemViewType(int position) {
            int lastPosition = getItemCount() - 1;
            if (hasHeaderView() && position == 0)
                return VIEW_TYPE_HEADER;
            // Example: 3 items, a header and load-more enabled give a count of 5; position 0 is
            // the header, 4 is the footer, and 1 to 3 get view types 1 to 3.
            return (lastPosition == position && isLoadMoreEnable) ? VIEW_TYPE_FOOTER : position;
        }

        public boolean isHeader(int position) {
            return getItemViewType(position) == VIEW_TYPE_HEADER;
        }

        public boolean isFooter(int position) {
            return getItemViewType(position) == VIEW_TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEADER) {
                return new HeaderViewHolder(headerView);
            } else if (viewType == VIEW_TYPE_FOOTER) {
                // Each inflation replaces this field, so setLoadingMore and notifyMoreFinish act
                // on the most recently created footer holder.
                footerViewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .list_foot_loadmore, parent, false));
                return footerViewHolder;
            } else {
                // The type equals the proxy position, so subtracting the header turns it into the
                // wrapped position passed to getItemViewType.
                if (hasHeaderView())            //添加了HeadView后，其它item position向下移动一个位置(0留给Head)
                    viewType -= 1;
                final ViewHolder holder = mInternalAdapter.onCreateViewHolder(parent, mInternalAdapter.getItemViewType(viewType));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AutoTrackerAgent.onViewClick(view);
                        if (onItemClickListener != null) {
                            // getAdapterPosition gives a proxy position, or -1 while the holder is
                            // being removed; the check below drops that case even after the header
                            // shift makes it -2.
                            int position = holder.getAdapterPosition();
                            if (hasHeaderView())
                                position = position - 1;
                            if (position > -1) {
                                onItemClickListener.onItemClick(view, position);
                            }
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemLongClickListener != null) {
                            int position = holder.getAdapterPosition();        //getAdapterPosition:更新的position
                            if (hasHeaderView())            //添加了HeadView后，其它item position向下移动一个位置(0留给Head)
                                position -= 1;

                            // Returns the listener's result, and true consumes the long press.
                            return onItemLongClickListener.onItemLongClick(v, position);
                        }
                        return false;
                    }
                });
                return holder;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header and footer have nothing to bind; the footer's look comes from its
            // constructor and setLoadState.
            int type = getItemViewType(position);
            if (type != VIEW_TYPE_HEADER && type != VIEW_TYPE_FOOTER) {
                if (hasHeaderView()) {            //添加了HeadView后，其它item position向下移动一个位置(0留给Head)
                    position -= 1;
                }
                mInternalAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // Wrapped count, plus one for the header, plus one for the footer; 20 items with both
            // rows give 22.
            int count = mInternalAdapter.getItemCount();
            if (hasHeaderView())
                count += 1;
            if (isLoadMoreEnable)
                count += 1;
            return count;
        }

        public class HeaderViewHolder extends ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Looks up btn_loadmore and progressbar in list_foot_loadmore; the spinner and the text
         * take turns being visible.
         */
        public class FooterViewHolder extends ViewHolder {
            private TextView btnLoadMore;
            private ProgressBar progressBar;

            public FooterViewHolder(View itemView) {
                super(itemView);
                btnLoadMore = (TextView) itemView.findViewById(R.id.btn_loadmore);
                if(defaultColor!=0){
                    btnLoadMore.setTextColor(defaultColor);
                }
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);

                // A manual tap, including a retry after a failure, is ignored while loading;
                // otherwise it sets the flag, shows the spinner and asks the listener for the next
                // page.
                btnLoadMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        if (!isLoadingMore) {
                            setLoadingMore(true);
                            progressBar.setVisibility(VISIBLE);
                            btnLoadMore.setVisibility(GONE);
                            if (mOnLoadMoreListener != null)
                                mOnLoadMoreListener.onLoadMore();
                        }
                    }
                });

                // The first look follows the current mode: a spinner in auto mode, a tappable
                // button in manual mode.
                if (isAutoLoadMore) {    //设置是否开启自动加载更多
                    progressBar.setVisibility(VISIBLE);
                    btnLoadMore.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(GONE);
                    btnLoadMore.setVisibility(VISIBLE);
                }
            }

            /**
             * Any exception while updating the views is printed and swallowed, so a state change
             * never throws to the caller.
             */
            public void setLoadState(LoadState loadState) {
                try {
                    switch (loadState) {
                        case HasMore:
                            if (isAutoLoadMore) {
                                progressBar.setVisibility(VISIBLE);
                                btnLoadMore.setVisibility(GONE);
                                // This call only loads if isLoadingMore is already false; when
                                // reached through notifyMoreFinish, it is still true.
                                notifyLoadMore();
                            } else {
                                progressBar.setVisibility(GONE);
                                btnLoadMore.setVisibility(VISIBLE);
                                btnLoadMore.setText(getResources().getString(R.string.load_more));
                            }
                            break;

                        case LoadFaild:
                            progressBar.setVisibility(GONE);
                            btnLoadMore.setVisibility(VISIBLE);
                            btnLoadMore.setText(getResources().getString(R.string.load_error));
                            break;

                        case NoMore:
                            progressBar.setVisibility(GONE);
                            if(!loadingComplatelable){
                                btnLoadMore.setVisibility(GONE);
                            }
                            else{
                                btnLoadMore.setVisibility(VISIBLE);
                            }
                            btnLoadMore.setText(getResources().getString(R.string.load_all));
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The position is in the wrapped adapter's numbering, with the header already subtracted.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Returning true marks the long press as consumed.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }
}
