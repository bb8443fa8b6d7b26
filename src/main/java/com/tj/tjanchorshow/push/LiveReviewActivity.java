/*
 * Plays back the recording of a finished live session and lists the comments logged during it. The
 * session id read from the Intent is used by two independent requests. getLiveInform fills the
 * VodVideoPlayer, its cover and the play and like counts. requestData loads the comment log page
 * by page into the SmartRefreshView. Pull-to-refresh, load-more and retry all share one Page
 * object and call requestData, which reads the page number from it. If the id extra is missing, -1
 * is sent to the server as-is.
 */
package com.tj.tjanchorshow.push;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.adapter.CommentListAdapter;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

//主播视频回看页面
public class LiveReviewActivity extends JBaseActivity {
    private static final String TAG = LiveReviewActivity.class.getSimpleName();
    /**
     * This key is declared here, but initEventAndData reads the id under
     * CreatLiveActivity.Intent_KEY_ID, so callers must use that key, as MineAnchorHomeActivity
     * does.
     */
    public static String Intent_KEY_ID = "anchorLiveId";
    private VodVideoPlayer videoPlayer;
    private SmartRefreshView mRefreshLayout;
    private CommentListAdapter adapter;
    private List<CommentBean> mList = new ArrayList<>();
    /**
     * Holds the page number and size sent with each comment request; refresh resets it and
     * load-more advances it.
     */
    private Page page = new Page();
    //评论数
    private TextView commentCountTv;
    //观看数
    private TextView lookCountTv;
    /**
     * Shows the like count, taken from getTopCount.
     */
    private TextView zanCountTv;
    //主播直播列表id
    private int anchorLiveId = -1;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live_review;
    }

    @Override
    protected void initEventAndData() {
        //获取主播直播列表id
        anchorLiveId = getIntent().getIntExtra(CreatLiveActivity.Intent_KEY_ID, -1);
        videoPlayer = findViewById(R.id.videoPlayer);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        commentCountTv = findViewById(R.id.tv_comment_count);
        lookCountTv = findViewById(R.id.tv_look_count);
        zanCountTv = findViewById(R.id.tv_zan_count);
        // The centre start button records the click with AutoTrackerAgent and then starts
        // playback; the player has a source only after getLiveInform succeeds.
        videoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                videoPlayer.startPlayLogic();
            }
        });
        // Session info is requested before the list is set up, but its callback only touches the
        // player and count views, so it does not depend on the list.
        getLiveInform(anchorLiveId);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRefreshLayout.setLayoutManager(manager);
        adapter = new CommentListAdapter(mList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page, while load-more advances it; retry reuses
                // whatever page is current.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mRefreshLayout.showLoading();
                requestData();
            }
        });
        mRefreshLayout.showLoading();
        requestData();

    }


    @Override
    protected void initStatusBar() {
        //隐藏状态栏和导航栏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void requestData() {
        // Every request, including refresh and load-more, puts the view into its loading state
        // first.
        mRefreshLayout.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("anchorLiveId", anchorLiveId);
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        AnchorApi.getTextBarrageLogList(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "onSuccess: " + s);
                List<CommentBean> anchorlist = AnchorPaser.getTextBarrageLogList(s);
                // The parsed page, the page state and the backing list are handed to
                // SmartRefreshHelp, which updates mList and the adapter.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, anchorlist, mList);
                // The comment count comes from a separate total in the same response, not from
                // mList.size(), so it shows the server's total even when only the first page is
                // loaded.
                int textBarrageTotal = AnchorPaser.getTextBarrageTotal(s);
                // Concatenating with an empty string passes a String to setText; passing the int
                // directly would be taken as a string resource id.
                commentCountTv.setText("" + textBarrageTotal);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                // On failure the error view is shown, and the retry listener above calls
                // requestData again with the same page.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so the refresh or load-more
                // indicator is always stopped here.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });

    }

    private void getLiveInform(int anchorLiveId) {
        // The dialog is dismissed in onFinished, whatever the outcome.
        showDialog("加载中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("anchorLiveId", anchorLiveId);
        map.put("type", "0");
        AnchorApi.getLiveInform(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result mResult = AnchorPaser.getResult(s);
                // Data is parsed only when the result reports success; otherwise the server
                // message is shown as a toast and the player stays without a source.
                if (mResult.isSuccess()) {
                    LiveInformBean liveInformBean = GsonTool.fromJson(AnchorPaser.getDataString(s), LiveInformBean.class);
                    // If parsing yields null, the player and counts are left as they are.
                    if (liveInformBean != null) {
                        String anchorliveName = liveInformBean.getAnchorliveName();
                        String imageUrl = liveInformBean.getImageUrl();
                        String url = liveInformBean.getReplayUrl();
                        VodVideoModel model = new VodVideoModel(anchorliveName, url, imageUrl, true);
                        videoPlayer.setUp(model);
                        // A new ImageView is built for the cover, cropped to fill, and loaded from
                        // the model's thumbnail before it is handed to the player.
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideUtils.loadImage(imageView, model.getThumb());
                        videoPlayer.setThumbImageView(imageView);
                        int playCount = liveInformBean.getPlayCount();
                        lookCountTv.setText("" + playCount);
                        int topCount = liveInformBean.getTopCount();//点赞数量
                        zanCountTv.setText("" + topCount);
                    }
                } else {
                    ToastUtils.showToast(mResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors are only logged, with no message to the user; the dialog is still closed
                // in onFinished.
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }


}
