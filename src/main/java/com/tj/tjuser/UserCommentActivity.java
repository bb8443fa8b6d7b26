/*
 * Shows the user's own comments in a paged list loaded with UserApi.listMyComment. Each parsed
 * page is handed to SmartRefreshHelp.showListData together with the Page, the adapter and
 * mListData. Refresh resets the Page, load-more advances it, and onError calls rollBackPage.
 * Tapping a row opens either a detail screen through the baoliao provider or general content
 * through the app provider, depending on the comment's content type.
 */
package com.tj.tjuser;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserCommentAdapter;
import com.tj.tjuser.bean.UserCommentBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserCommentActivity extends JBaseActivity {


    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private List<UserCommentBean> mListData = new ArrayList<>();
    private UserCommentAdapter adapter;
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_comment;
    }

    @Override
    protected void initEventAndData() {

        initview();
        initEvent();
        // The loading view is shown before the first request and is cleared in onFinished or
        // onError.
        mRefreshLayout.showLoading();
        initData();
    }

    private void initview() {

        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的评论");
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserCommentAdapter(mContext, mListData);
        mRefreshLayout.setAdapter(adapter);


    }

    private void initEvent() {

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        adapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mListData, the same list given to the adapter's
                // constructor.
                UserCommentBean commentData = mListData.get(position);
                if (commentData != null) {
                    // Comments of this content type open the detail screen with the content id and
                    // title; every other type goes through handleOpenContent.
                    if (commentData.getContentType() == TypeContent.BAOLIAO.value()) {// 爆料
                        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoDetialActivity(mContext, commentData.getContentId(), commentData.getContentTitle());
                    } else {
                        // For media-flag comments, cId becomes the primary id and the secondary id
                        // is 0; otherwise contentId is primary and cId secondary. With cId 42 and
                        // contentId 7 this gives BaseContent(42, 0, …) or BaseContent(7, 42, …).
                        int aId = commentData.getFromFlag() == TypeFlag.MEDIA.getmFromFlag() ? commentData.getCId() : commentData.getContentId();
                        int aCId = commentData.getFromFlag() == TypeFlag.MEDIA.getmFromFlag() ? 0 : commentData.getCId();
                        BaseContent content = new BaseContent(aId, aCId, commentData.getContentType(), commentData.getFromFlag());
                        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, content);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        UserApi.listMyComment(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<UserCommentBean> listMyComment = UserJsonParser.getListMyComment(s);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, listMyComment, mListData);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Called after the page was moved by onRefresh or onLoadMore, before the
                // indicators are cleared.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Clearing both indicators here covers the success path, because showListData is
                // given the refresh view and nothing else in onSuccess ends the loading state.
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
