/*
 * Sets up the Qiniu streaming environment and checks its authorization, then shows a paged list of
 * the anchor's live sessions from AnchorApi.getAnchorLiveList. Tapping a row chooses the next
 * screen by the row's liveStatus: CreatLiveActivity in detail mode or LiveReviewActivity. The
 * floating button opens CreatLiveActivity in add mode. The list reloads from the first page on
 * pull-to-refresh and whenever a REFRESH_MINE_LIVE_LIST event reaches the observer tied to this
 * activity's lifecycle. Load-more, refresh and that event all share one Page object.
 */
package com.tj.tjanchorshow.push;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qiniu.pili.droid.streaming.PLAuthenticationResultCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.event.AnchorShowEvent;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.adapter.MineAnchorListAdapter;
import com.tj.tjanchorshow.push.bean.AnchorListBean;
import com.tj.tjanchorshow.push.bean.PageType;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MineAnchorHomeActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = MineAnchorHomeActivity.class.getSimpleName();
    private WrapToolbar wrapToolbar;
    /**
     * The shared page state that refresh, load-more and the refresh event change before each call
     * to requestData.
     */
    private Page page = new Page();
    private MineAnchorListAdapter adapter;
    private List<AnchorListBean> mList = new ArrayList<>();
    SmartRefreshView mRefreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_mine_anchor;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_white).statusBarDarkFont(true).init();
    }

    @Override
    protected void initEventAndData() {
        //七牛云推流
        StreamingEnv.init(this.getApplicationContext());
        StreamingEnv.setLogLevel(2);  //SDK 日志的输出级别
        // 在推流或者录制开始之前，进行授权检查
        StreamingEnv.checkAuthentication(new PLAuthenticationResultCallback() {
            @Override
            public void onAuthorizationResult(int result) {
                // The result is only logged, for values -1, 0 and 1; any other value logs nothing,
                // and list loading below does not wait for or depend on it.
                if (result == -1) {
                    Log.e(TAG, "onAuthorizationResult: " + "UnCheck");
                } else if (result == 0) {
                    Log.e(TAG, "onAuthorizationResult: " + "UnAuthorized");
                } else if (result == 1) {
                    Log.e(TAG, "onAuthorizationResult: " + "Authorized");
                }
            }
        });


        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout = findViewById(R.id.smartRefreshView);
        // The activity itself handles this click; onClick checks the view id.
        findViewById(R.id.floatbtn).setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRefreshLayout.setLayoutManager(manager);
        adapter = new MineAnchorListAdapter(mList);
        mRefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes mList directly, which works because the adapter was built
                // on this same list object.
                AnchorListBean adapterItem = mList.get(position);
                int anchorLiveId = adapterItem.getAnchorLiveId();
                int liveStatus = adapterItem.getLiveStatus();
                // Status 1 and status 2 both open CreatLiveActivity in detail mode with the
                // session id, status 3 opens the replay screen, and any other status does nothing.
                if (liveStatus == 1) {
                    Intent it = new Intent(mContext, CreatLiveActivity.class);
                    it.putExtra(CreatLiveActivity.Intent_KEY_ID, anchorLiveId);
                    it.putExtra(CreatLiveActivity.Intent_KEY_PAGE_TYPE, PageType.DETIAL);
                    startActivity(it);
                } else if (liveStatus == 2) {
                    Intent it = new Intent(mContext, CreatLiveActivity.class);
                    //直播列表id
                    it.putExtra(CreatLiveActivity.Intent_KEY_ID, anchorLiveId);
                    //跳转类型
                    it.putExtra(CreatLiveActivity.Intent_KEY_PAGE_TYPE, PageType.DETIAL);
                    startActivity(it);
                } else if (liveStatus == 3) { //回播
                    Intent it = new Intent(mContext, LiveReviewActivity.class);
                    // LiveReviewActivity reads the id under CreatLiveActivity.Intent_KEY_ID, so
                    // the same key is used here.
                    it.putExtra(CreatLiveActivity.Intent_KEY_ID, anchorLiveId);
                    startActivity(it);
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // The first load runs before the event observer is registered.
        requestData();
        // The observer is bound to this activity's lifecycle; the String payload is ignored, and
        // any post resets to the first page and reloads.
        LiveEventBus.get(AnchorShowEvent.REFRESH_MINE_LIVE_LIST, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                page.setFirstPage();
                requestData();
            }
        });
    }

    private void requestData() {
        mRefreshLayout.showLoading();
        AnchorApi.getAnchorLiveList(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<AnchorListBean> anchorlist = AnchorPaser.getList(s);
                // SmartRefreshHelp merges the parsed rows into mList and updates the adapter
                // according to the current page.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, anchorlist, mList);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The page state is rolled back before the error is shown, so a load-more that
                // advanced it with nextPage does not keep the advanced page after a failure.
                page.rollBackPage();
                throwable.printStackTrace();
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error, so the refresh or load-more indicator is
                // always stopped; unlike the list screen in LiveReviewActivity, mList is not
                // passed here.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
            }
        });

    }

    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        // Only the floating button is handled, and it opens the create screen in ADD mode without
        // a session id extra.
        if (view.getId() == R.id.floatbtn) {
            Intent it = new Intent(mContext, CreatLiveActivity.class);
            it.putExtra(CreatLiveActivity.Intent_KEY_PAGE_TYPE, PageType.ADD);
            startActivity(it);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
