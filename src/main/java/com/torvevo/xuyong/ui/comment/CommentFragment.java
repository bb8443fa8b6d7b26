/*
 * Shows a paged, pull-to-refresh list of comments inside another page, in one of three modes
 * chosen by fields set before the view is created: baoliao comments by id, live channel comments,
 * or comments on a content item by id and type. onViewCreated wires the refresh and load-more
 * listeners and runs the first loadData. Refresh resets the shared Page and load-more advances it.
 * Each load callback clears the adapter on the first page, appends the parsed comments, reports a
 * total to an optional listener and tells the list that loading finished or failed. The publish
 * button opens the composer that matches the same mode.
 */
package com.torvevo.xuyong.ui.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.api.MMSApi;
import com.torvevo.xuyong.bean.Channel;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.base.ZanCallbackInterface;
import com.torvevo.xuyong.ui.handler.CallbackHandle;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.handler.TopCommentHandler;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.ItemDivider;
import com.torvevo.xuyong.view.LoadMoreRecyclerView;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用于包含在其他页面的评论列表
 */
@ContentView(R.layout.fragment_comment)
public class CommentFragment extends BaseFragment {
    private final static String TAG = CommentFragment.class.getSimpleName();

    /**
     * Id whose comments are loaded and published to in baoliao and content modes; channel mode
     * keys on channel instead and leaves this at 0.
     */
    private int cid;
    /**
     * Every branch tests isBaoliao before isChannel, so if both are set, baoliao behaviour wins
     * for loading, publishing and row layout.
     */
    private boolean isBaoliao;
    private boolean isChannel;
    /**
     * Passed to the content-mode request as typeContent.value(); only setTypeContent assigns it,
     * and only newInstance calls that.
     */
    private TypeContent typeContent;
    private CommentBean commentBean;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private CommentAdapter adapter;
    /**
     * Shared paging cursor: init and refresh reset it, load-more advances it, and each request and
     * its CallbackHandle read it. Channel mode counts pages from 1, the others from 0.
     */
    private Page page = new Page();
    /**
     * Holds only the batch parsed by the latest successful load; the adapter keeps the accumulated
     * list.
     */
    private List<Comment> comments;
    private OnCommentTotalListener onCommentTotalListener;
    /**
     * Comment total from the last baoliao response's pageInfo. It stays 0 in the other modes and
     * before the first baoliao success, and it decides whether baoliao load-more may advance.
     */
    private int total;
    private Channel channel;


    private void setCid(int cid) {
        this.cid = cid;
    }

    public void setIsBaoliao(boolean isBaoliao) {
        this.isBaoliao = isBaoliao;
    }

    public void setIsChannel(boolean isChannel) {
        this.isChannel = isChannel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * A null type falls back to TypeContent.NEWS, so content mode always has a value to send.
     */
    private void setTypeContent(TypeContent contentType) {
        if (contentType != null) {
            this.typeContent = contentType;
        } else {
            this.typeContent = TypeContent.NEWS;
        }
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    /**
     * Content mode: id, type and the bean itself all come from commentBean, which must be non-null
     * because it is read at once.
     */
    public static CommentFragment newInstance(CommentBean commentBean) {
        CommentFragment fragment = new CommentFragment();
        fragment.setCid(commentBean.getContentId());
        fragment.setTypeContent(commentBean.getTypeContent());
        fragment.setCommentBean(commentBean);
        return fragment;
    }

    /**
     * 爆料评论
     */
    public static CommentFragment newBaoInstance(int cid) {
        CommentFragment fragment = new CommentFragment();
        fragment.setCid(cid);
        return fragment;
    }

    /**
     * 电视直播评论
     */
    public static CommentFragment newTVInstance(Channel channel) {
        CommentFragment fragment = new CommentFragment();
        fragment.setChannel(channel);
        fragment.setIsChannel(true);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        loadData();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        if (isChannel) {//电视直播的页码从1开始
            page.setCurrentPage(1);
        } else {
            page.setCurrentPage(0);
        }
    }

    /**
     * 添加一条评论
     */
    @Event(R.id.publish_comment_container)
    private void onClickPublishComment(View view) {
        if (isBaoliao) {
            OpenHandler.openBaoCommentPublish(getActivity(), cid);
        } else if (isChannel) {
            if (channel == null) {
                return;
            }
            OpenHandler.openTVCommentPublish(getActivity(), channel);
        } else {
            if (commentBean == null) {
                return;
            }
            commentBean.setSupportEmo(false);
            OpenHandler.openCommentPublish(getActivity(), commentBean);
        }
    }

    /**
     * Called after each successful load. In baoliao mode it gets the pageInfo total; in the other
     * modes it gets JsonParser.parseCommentTotal of the response.
     */
    interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }


    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (isBaoliao) {
                // Baoliao mode advances only when another page exists. For example, with a page
                // size of 10 and total 25: current 0 gives 10 < 25 and moves to page 1; current 1
                // gives 20 < 25 and moves to page 2; current 2 gives 30, which is not below 25, so
                // the list is told loading finished with an empty batch and no request is sent.
                if ((page.getCurrentPage() + 1) * page.getPageSize() < total) {
                    page.nextPage();
                    loadData();
                } else {
                    if (recyclerView != null) {
                        recyclerView.notifyMoreFinish(new ArrayList());
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Channel and content modes advance without a total check and pass the returned
                // batch to notifyMoreFinish.
                page.nextPage();
                loadData();
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resets to each mode's first page; the matching first-page check in onSuccess then
            // clears the adapter, so the refreshed page replaces the list.
            if (isChannel) {
                page.setCurrentPage(1);
            } else {
                page.setFirstPage();
            }
            loadData();
        }
    };

    /**
     * Picks the request by the same mode order as publishing. Each callback receives
     * swipeRefreshLayout, recyclerView and page so that CallbackHandle can work with the same
     * objects.
     */
    private void loadData() {
        if (isBaoliao) {//通过报料id拉取评论
            MMSApi.getComments(cid, page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    // A parse failure is logged and ends the load as failed. Comments added before
                    // it stay in the list.
                    try {
                        // Clears only on the first page, so refresh replaces the list and
                        // load-more appends to it.
                        if (page.isFirstPage()) {
                            adapter.clear();
                        }
                        comments = JsonParser.getComments(result);
                        adapter.addComments(comments);
                        JSONObject jsonObject = new JSONObject(result);
                        // pageInfo arrives as a nested JSON string that is parsed a second time;
                        // when it is empty, total keeps its previous value.
                        String pageInfo = jsonObject.getString("pageInfo");
                        if (!TextUtils.isEmpty(pageInfo)) {
                            jsonObject = new JSONObject(pageInfo);
                            total = jsonObject.getInt("total");
                        }
                        adapter.notifyDataSetChanged();
                        if (onCommentTotalListener != null) {
                            onCommentTotalListener.onCommentTotal(total);
                        }
                        if (recyclerView != null) {
                            recyclerView.notifyMoreFinish(comments);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (recyclerView != null) {
                            recyclerView.notifyLoadFaild();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Undoes the nextPage from onLoadMore so that the next attempt asks for the
                    // same page again; this branch does not call super.onError.
                    page.rollBackPage();
                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                }
            });
        } else if (isChannel) {//通过直播id拉取评论
            MMSApi.listCommentOfLiveChannel(channel.getChannel_id(), page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    // Channel pages start at 1, so the first-page test here compares with 1
                    // instead of using isFirstPage.
                    if (page.getCurrentPage() == 1) {
                        adapter.clear();
                    }
                    comments = JsonParser.getTVComments(result);
                    adapter.addComments(comments);
                    adapter.notifyDataSetChanged();
                    if (onCommentTotalListener != null) {
                        int parseCommentTotal = JsonParser.parseCommentTotal(result);
                        onCommentTotalListener.onCommentTotal(parseCommentTotal);
                    }
                    if (recyclerView != null) {
                        recyclerView.notifyMoreFinish(comments);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                }
            });
        } else {
            Api.listCommentByContentIdAndType(cid, typeContent.value(), page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    comments = JsonParser.listCommentByContentIdAndType(result);
                    if (page.isFirstPage()) {
                        adapter.clear();
                    }
                    adapter.addComments(comments);
                    adapter.notifyDataSetChanged();
                    if (onCommentTotalListener != null) {
                        int parseCommentTotal = JsonParser.parseCommentTotal(result);
                        onCommentTotalListener.onCommentTotal(parseCommentTotal);
                    }
                    if (recyclerView != null) {
                        recyclerView.notifyMoreFinish(comments);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                }
            });
        }
    }

    /**
     * Accumulates comments across pages in its own list, which addComments creates lazily.
     * addComments and clear do not notify, so callers follow them with notifyDataSetChanged.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        private List<Comment> comments;

        public void addComments(List<Comment> comments) {
            if (this.comments == null) {
                this.comments = new ArrayList<Comment>();
            }
            if (comments != null) {
                this.comments.addAll(comments);
            }
        }

        /**
         * Empties the existing list and keeps the same instance; before any addComments it does
         * nothing, and getItemCount stays 0.
         */
        public void clear() {
            if (comments != null) {
                comments.clear();
            }
        }

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.base_comment_item, null);
            CommentViewHolder viewHolder = new CommentViewHolder(view);
            // Visibility is set once per created holder, not on bind: baoliao hides the avatar and
            // like count, channel hides only the like count, and content mode shows both.
            if (isBaoliao) {
                viewHolder.memberImg.setVisibility(View.GONE);
                viewHolder.topCount.setVisibility(View.GONE);
            } else if (isChannel) {
                viewHolder.memberImg.setVisibility(View.VISIBLE);
                viewHolder.topCount.setVisibility(View.GONE);
            } else {
                viewHolder.memberImg.setVisibility(View.VISIBLE);
                viewHolder.topCount.setVisibility(View.VISIBLE);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            Comment comment = getItem(position);
            holder.setData(comment);
        }

        /**
         * Returns null only when no list was ever created; setData ignores a null comment.
         */
        public Comment getItem(int position) {
            if (comments != null) {
                return comments.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            if (comments != null) {
                return comments.size();
            }
            return 0;
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.member_img)
        private CircleImageView memberImg;
        @ViewInject(R.id.member_name)
        public TextView memberName;
        @ViewInject(R.id.time)
        public TextView time;
        @ViewInject(R.id.comment_text)
        public TextView text;
        @ViewInject(R.id.top_count)
        public TextView topCount;

        public CommentViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }

        public void setData(final Comment comment) {
            if (comment == null) {
                return;
            }
            try {
                ImageLoaderInterface.imageLoader.displayImage(comment.getMemberImg(), memberImg, ImageLoaderInterface.optionsPhoto);
                memberName.setText(comment.getMemberName());
                // Channel times are shown raw; the other modes format them with
                // Utils.getHumanizationTime. Both get the same prefix.
                if (isChannel) {//电视直播评论时间不做处理
                    time.setText("发表于" + comment.getCreateTime());
                } else {
                    time.setText("发表于" + Utils.getHumanizationTime(comment.getCreateTime()));
                }
                // Overwrites the text on the Comment object itself, so the stored item keeps the
                // replacement for later binds.
                if (comment.getText().contains("<emo>")) {
                    comment.setText("该内容不支持显示！");
                }
                text.setText(comment.getText());
                topCount.setText(String.valueOf(comment.getTopCount()));
                // A new listener is attached on every bind, so a recycled row acts on the comment
                // it currently shows. On success the count shows the toptotal returned by
                // TopCommentHandler; on failure it is left as it was.
                topCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                            @Override
                            public void onComplete(boolean success,int toptotal) {
                                if (success) {
                                    topCount.setText(String.valueOf(toptotal));
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // Any exception, for example a null text reaching the contains check, is printed
                // here, and the views after that point keep whatever the holder showed before.
                e.printStackTrace();
            }
        }
    }


}
