/*
 * Shows the logged-in member's self-media messages in a paged vertical list with pull-to-refresh
 * and load-more, and opens a video player when an item's play action fires. Setup runs in a fixed
 * order: the views and adapter are built, then the listeners are attached, then the first page is
 * requested. Refresh resets the shared Page and load-more advances it. Both then call initData,
 * which requests that page and passes the parsed rows to SmartRefreshHelp together with dataList
 * and the adapter. A failed request rolls the page back before the spinners are stopped.
 */
package com.tj.tjmediasub;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 自媒体我的留言页面
 */
public class MediaMyLamActivity extends JBaseActivity implements OnClickMediaPlayListener{

    private SmartRefreshView mRefreshLayout;
    private WrapToolbar wrapToolbar;
    private MediaMyLamAdapter adapter;
    private User user;
    /**
     * page and dataList are shared by the refresh listeners, initData and SmartRefreshHelp, and
     * the adapter is constructed around this same dataList instance.
     */
    private Page page = new Page();
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_my_message;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initEvent and initData both use mRefreshLayout and adapter, which only
        // initview creates, so calling them first would throw NullPointerException.
        initview();
        initEvent();
        initData();
    }

    private void initview() {
        // If no user instance is returned, initData still sends the request, just without a
        // memberId entry.
        user=User.getInstance();
        wrapToolbar = findViewById(R.id.wrapToolbar);

        wrapToolbar.setMainTitle("我的留言");
        mRefreshLayout = ((SmartRefreshView) findViewById(R.id.srv_refresh));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        adapter = new MediaMyLamAdapter(dataList, MediaMyLamActivity.this);
        mRefreshLayout.setAdapter(adapter);

    }

    private void initEvent(){
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               // Refresh and load-more differ only in how they move the shared page before reusing
               // initData.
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

    private void initData(){
        // Without a network connection the error view is shown and no request is made.
        if(!Utils.isNetworkConnected(mContext)){
            mRefreshLayout.showNetError();
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        if(user != null){
            map.put("memberId",user.getUserId());
        }

        // The page object goes with the request, so the server is asked for the page the listeners
        // just selected.
        MediaSubApi.listSelfMediaMessages(map, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaMyLamEntitytem> listMessageBeans = MediaSubJsonParser.listSelfMediaMessages(result);
                SmartRefreshHelp.showListData(mRefreshLayout,page,adapter,listMessageBeans,dataList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After a failure the page is rolled back, so the next load-more does not skip
                // past the page that failed.
                page.rollBackPage();
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh and
                // load-more indicators stop in every case.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * Passes the channel name and the stream info's play URL, sample picture URL and video size to
     * the video module's launcher; a null getStreamInfo() here would throw NullPointerException.
     */
    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem item) {
        //播放页面
        TJVideoProviderImplWrap.getInstance().launchPlayGSYVideoActivity(mContext,item.getFreChannelName(),item.getStreamInfo().getStreamPlayUrl(),
                item.getStreamInfo().getSamplePicUrl(),item.getStreamInfo().getVideoWidth(),item.getStreamInfo().getVideoHeight());
    }
}
