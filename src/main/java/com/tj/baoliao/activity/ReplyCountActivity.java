/*
 * Shows one comment at the top of the screen and loads the replies posted under it into a list
 * below. The comment arrives as a serialized bean in the launching intent, and its id becomes
 * parentId, which each reply request sends to BaoLiaoApi.listReplyListByParentId. A shared Page
 * object tracks paging: refresh resets it, load-more advances it, and a failed request rolls it
 * back. The activity registers with EventBus while building its views and unregisters in
 * onDestroy. A MyShowViewEvent of type 3000 reloads the replies from the first page.
 */
package com.tj.baoliao.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.ReplyDataBean;
import com.tj.baoliao.evenbus.MyShowViewEvent;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class ReplyCountActivity extends JBaseActivity {
    /**
     * Intent keys read in initView; a missing id falls back to 0 through getIntExtra's default,
     * and a missing title leaves baoLiaoTitle null.
     */
    public static final String EXTRA_BAO_LIAO_ID = "bao_liao_id";
    public static final String EXTRA_BAO_LIAO_TITLE = "bao_liao_title";

    private int baoLiaoId;
    private String baoLiaoTitle;

    private BaoLiaoDetialCommentAdapter adapter;
    /**
     * Backing list for the reply rows; the adapter stores this same list object, so whatever is
     * placed here is what it displays.
     */
    private ArrayList<CommentArrBean> mList = new ArrayList<>();

    private SmartRefreshView smartRefreshView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging cursor shared by the refresh, load-more, error and event paths that lead into
     * loadData.
     */
    private Page page;

    private TextView myshow_coment_name;
    private TextView myshow_coment_time;
    private TextView tv_reply;
    private TextView myshow_coment_content;
    private TopLayout tl_top;
    private ImageView myshow_coment_photo;
    private TextView tv_reply_jump;
    private View ll_comment_publish;

    private CommentArrBean commentArrBean;
    /**
     * Intent key for the serialized CommentArrBean shown in the header; when it is absent the
     * header, toolbar title and reply buttons are left unset.
     */
    public static String EXTRA_BEAN = "extra_bean";
    /**
     * Id of the comment whose replies are listed; set from the bean in initView and again on
     * reload events, and sent both as the parent id of the reply request and of any new reply.
     */
    String parentId;
    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_reply_count;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * Reads the extras, binds the header comment, wires the toolbar, the reply buttons and the
     * paging listeners, and only then calls loadData, which needs smartRefreshView, page and
     * parentId already in place.
     */
    private void initView() {
        if (getIntent() != null) {
            baoLiaoId = getIntent().getIntExtra(EXTRA_BAO_LIAO_ID, 0);
            baoLiaoTitle = getIntent().getStringExtra(EXTRA_BAO_LIAO_TITLE);
            commentArrBean = (CommentArrBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        }
        // Paired with the unregister in onDestroy so that onMessageEvent can receive reload events
        // while the screen exists.
        EventBus.getDefault().register(this);
        page = new Page();

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        myshow_coment_photo = findViewById(R.id.myshow_coment_photo);
        myshow_coment_name = findViewById(R.id.myshow_coment_name);
        tl_top = (TopLayout) findViewById(R.id.tl_top);
        myshow_coment_time = (TextView) findViewById(R.id.myshow_coment_time);
        myshow_coment_content = (TextView) findViewById(R.id.myshow_coment_content);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        tv_reply_jump = (TextView) findViewById(R.id.tv_reply_jump);


        smartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        // Nested scrolling and SmartRefreshView's own refresh and load-more are switched off, so
        // paging is driven only by the listeners attached to mRefreshLayout below.
        smartRefreshView.getRecyclerView().setNestedScrollingEnabled(false);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setLoadMoreEnabled(false);
        smartRefreshView.setRefreshEnabled(false);
        // The content title and id are handed to the adapter so that replies started from a row
        // target the same content as this screen.
        adapter = new BaoLiaoDetialCommentAdapter(mContext, mList, baoLiaoTitle, baoLiaoId);
        smartRefreshView.setAdapter(adapter);
        ll_comment_publish = findViewById(R.id.ll_comment_publish);
        if (commentArrBean != null) {
            parentId = commentArrBean.getId();
            // The toolbar title is the reply count followed by the text for replies, e.g. a count
            // of 5 gives 5条回复.
            wrapToolbar.setMainTitle(commentArrBean.getReplyCount() + "条回复");
            if (!TextUtils.isEmpty(commentArrBean.getMemberImg())) {
                GlideUtils.loadCircleImage(myshow_coment_photo, commentArrBean.getMemberImg());
            }
            myshow_coment_name.setText(commentArrBean.getMemberName());
            int topcout = commentArrBean.getTopCount();
            String id = commentArrBean.getId();
            // Like-widget data for the header comment: content type BAOLIAO, the comment id, its
            // current like count and the comment kind.
            Top top = new Top(TypeContent.BAOLIAO.value(), id, topcout, Top.COMMENT);

            tl_top.setTopData(top);
            myshow_coment_time.setText("" + commentArrBean.getCreatedTime());
            myshow_coment_content.setText(commentArrBean.getComment());
            if (commentArrBean.getReplyCount() > 0) {
                tv_reply_jump.setText(commentArrBean.getReplyCount() + "条回复>");
                tv_reply_jump.setVisibility(View.GONE);
            } else {
                tv_reply_jump.setVisibility(View.GONE);
            }

            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    // Opens the comment publisher with parentId set as the parent of the new
                    // entry.
                    CommentBean mentBean = new CommentBean(0, baoLiaoId, TypeContent.BAOLIAO.value());
                    mentBean.setSupportEmo(true);
                    mentBean.setParentId(parentId);//评论需要传parentId
                    mentBean.setAddComment(true);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, mentBean);
                }
            });
            ll_comment_publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    CommentBean mentBean = new CommentBean(0, baoLiaoId, TypeContent.BAOLIAO.value());
                    mentBean.setSupportEmo(true);
                    mentBean.setParentId(parentId);//评论需要传parentId
                    // Unlike the tv_reply handler, this one also passes the content title to the
                    // publisher.
                    mentBean.setTitle(baoLiaoTitle);
                    mentBean.setAddComment(true);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, mentBean);
                }
            });
        }

        // Refresh
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from the first page; passing false skips the
                // full-screen loading view.
                page.setFirstPage();
                loadData(false);
            }
        });
        // LoadMore
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if the request
                // fails, so the next attempt asks for the same page.
                page.nextPage();
                loadData(false);
            }
        });
        loadData(true);
    }


    /**
     * Chooses the selected or unselected like icon depending on whether TopDao already holds this
     * Top, then sets it as the left drawable of zan; any exception is only printed.
     */
    private void initZanState(Top top, TextView zan) {
        Context context = zan.getContext();
        try {
            boolean exist = new TopDao().exist(top);
            if (exist) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_zan_select);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first or the icon would have no area.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zan.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_zan_unselect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zan.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isFirstLoad only decides whether the loading view appears; the caller must set the page
     * before calling.
     */
    private void loadData(final boolean isFirstLoad) {
        if (isFirstLoad) {
            smartRefreshView.showLoading();
        }
        BaoLiaoApi.listReplyListByParentId(page, parentId + "", new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                // Only a successful result with a non-empty data section is parsed; otherwise the
                // list stays as it was, while onFinished still clears the indicators.
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    String dataString = BaoLiaoPaser.getDataString(result);
                    if (!TextUtils.isEmpty(dataString)) {
                        ReplyDataBean replyData = GsonTool.fromJson(dataString, ReplyDataBean.class);
                        List<CommentArrBean> replyList = replyData.getReplyList();
                        // SmartRefreshHelp receives the page together with the new replies and
                        // mList, the list the adapter reads.
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, replyList, mList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the step taken by onLoadMore so a retry requests the same page, then
                // shows the network error view.
                page.rollBackPage();
                ex.printStackTrace();
                smartRefreshView.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Runs after success or error alike, so the refresh and load-more spinners and the
                // loading view are cleared whichever gesture started the request.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                smartRefreshView.hideLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because loadData touches views; events of other types, or
     * arriving when no comment bean was given, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyShowViewEvent event) {
        if (event == null) return;
        if (event.getEventType() == 3000) {
            if (commentArrBean != null) {
                parentId = commentArrBean.getId();
                // Resets to the first page and shows the loading view, since this reload starts
                // over rather than extending the list.
                page.setFirstPage();
                loadData(true);
            }
        }
    }
}
