/*
 * Paged comment list for one post, whose id and title arrive as intent extras. initEventAndData
 * reads the extras, wires the toolbar, the publish bar and the refresh callbacks, then loads the
 * first page. Pull-to-refresh resets the shared Page and load-more advances it, and each then
 * calls requestData. requestData posts the page to BaoLiaoApi and passes the parsed rows, with
 * page, adapter and mList, to SmartRefreshHelp.showListData.
 */
package com.tj.baoliao.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.AllCommentData;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 说明：吐槽评论列表界面
 */
public class BaoLiaoAllCommentActivity extends JBaseActivity {
    /**
     * The backing list is shared with commentAdapter, which receives this same instance, so the
     * field must not be reassigned.
     */
    private ArrayList<CommentArrBean> mList = new ArrayList<>();
    /**
     * One page cursor is shared by refresh, load-more and onError. Each callback moves it before
     * calling requestData, so the request always reads its current value.
     */
    private Page page = new Page();
    SmartRefreshView mRefreshLayout;
    private BaoLiaoDetialCommentAdapter commentAdapter;

    private WrapToolbar wrapToolbar;
    private int baoLiaoId;
    private String baoLiaoTitle;

    /**
     * Public so that JumpRout and ReplyCountActivity launches use the same keys this screen reads.
     */
    public static final String EXTRA_BAO_LIAO_ID="bao_liao_id";
    public static final String EXTRA_BAO_LIAO_TITLE="bao_liao_title";

    private View ll_comment_publish;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_all_comment_list;
    }

    @Override
    protected void initEventAndData() {
        // If the id extra is missing it falls back to 0, and that 0 is then sent both as the
        // request's content id and to the comment publisher.
        baoLiaoId=getIntent().getIntExtra(EXTRA_BAO_LIAO_ID,0);
        baoLiaoTitle=getIntent().getStringExtra(EXTRA_BAO_LIAO_TITLE);
        mRefreshLayout=(SmartRefreshView) findViewById(R.id.smartRefreshView);
        wrapToolbar=(WrapToolbar)findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                BaoLiaoAllCommentActivity.this.finish();
            }
        });

        ll_comment_publish = findViewById(R.id.ll_comment_publish);
        ll_comment_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AutoTrackerAgent.onViewClick(view);

                // Publishing is handed to the app module. The bean carries this post's id, the
                // BAOLIAO content type and the title, with emoji input on and
                // setAddComment(false).
                CommentBean commentBean = new CommentBean(0, baoLiaoId, TypeContent.BAOLIAO.value());
                commentBean.setSupportEmo(true);
                commentBean.setTitle(baoLiaoTitle);
                commentBean.setAddComment(false);
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, commentBean);
            }
        });

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));

        // The adapter also gets the title and id, apart from the shared list.
        commentAdapter = new BaoLiaoDetialCommentAdapter(mContext, mList, baoLiaoTitle, baoLiaoId);

        mRefreshLayout.setAdapter(commentAdapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // The first load uses the Page as constructed, before any refresh callback has called
        // setFirstPage.
        requestData();
    }

    private void requestData() {
        // The loading state is shown on every call, including refresh and load-more.
        mRefreshLayout.showLoading();
        // The string arguments are fixed. Only the page and the post id change between requests.
        BaoLiaoApi.listCommentByContentIdAndContentType(page,"16", ""+baoLiaoId,"2","0",new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // If the response fails the result check or has empty data, the list and page stay
                // as they are. Only onError rolls the page back.
                if (BaoLiaoPaser.getResult(data).isSuccess()){
                    String dataJson = BaoLiaoPaser.getDataString(data);
                    if (!TextUtils.isEmpty(dataJson)){
                        AllCommentData allCommentData = GsonTool.fromJson(dataJson, AllCommentData.class);
                       List<CommentArrBean>  list =allCommentData.getList();
                        SmartRefreshHelp.showListData(mRefreshLayout,page,commentAdapter,list,mList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the page step taken before this request, so the next load-more asks for
                // the same page again.
                page.rollBackPage();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so finishRefresh is called
                // whatever the outcome, even on cancel where nothing else happens.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
            }
        });
    }
}
