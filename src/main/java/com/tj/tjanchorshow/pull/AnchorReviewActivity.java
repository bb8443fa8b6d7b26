/*
 * Plays back a recorded anchor live show and shows its comment history in a bottom sheet.
 * initEventAndData wires the close, comment and share buttons, configures the player, then fetches
 * the show details using the id from the launching intent. A successful response builds a
 * VodVideoModel that starts playback, and the parsed bean is kept in liveInformBean for sharing.
 * Opening the comment sheet binds a refreshable list to the shared mList and page, and requestData
 * loads comments into them one page at a time. The global GSYVideoManager is resumed, paused and
 * released along with the activity lifecycle.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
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
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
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

public class AnchorReviewActivity extends JBaseActivity implements View.OnClickListener {
    private VodVideoPlayer vodVideoPlayer;
    private LiveInformBean liveInformBean;
    private ImageView ivClose;
    private ImageView cnlCommentNum;
    private ImageView ivShare;
    private DialogShare dialogShare;
    /**
     * Read from the "ANCHORLIVE_ID" extra, defaulting to 0 when absent; it is sent as anchorLiveId
     * in both the details request and the comment request.
     */
    private int anchorliveId;

    /**
     * These views and the adapter stay null until the comment sheet is first opened; requestData
     * returns early while the list or adapter is still null.
     */
    private SmartRefreshView mRefreshLayout;
    private Page page = new Page();
    /**
     * Kept across sheet openings: every new adapter receives this same list, and SmartRefreshHelp
     * fills it page by page.
     */
    private List<CommentBean> mList = new ArrayList<>();
    private CommentListAdapter commentListAdapter;
    private TextView tvCommentCount;

    /**
     * Starts the activity with the show id as an int extra; the key must match the one
     * initEventAndData reads.
     */
    public static void newInstance(Context context, int anchorliveId) {
        Intent intent = new Intent(context, AnchorReviewActivity.class);
        intent.putExtra("ANCHORLIVE_ID", anchorliveId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_anchor_review;
    }

    @Override
    protected void initEventAndData() {
        vodVideoPlayer = findViewById(R.id.vp_player);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        cnlCommentNum.setOnClickListener(this);
        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(this);
        anchorliveId = getIntent().getIntExtra("ANCHORLIVE_ID", 0);

        // initVodPlayer runs first so the player is configured before setTvModel, called from the
        // details response, calls setUp on it.
        initVodPlayer();
        getLiveInform(anchorliveId);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    /**
     * Applies a model only when both the player and the model are non-null: it sets a
     * center-cropped thumbnail loaded from the model's thumb URL, then calls setUp, then
     * startPlayLogic so playback begins at once.
     */
    private void setTvModel(VodVideoModel vodVideoModel) {
        if (vodVideoPlayer != null && vodVideoModel != null) {
            ImageView thumb = new ImageView(mContext);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(thumb, vodVideoModel.getThumb());
            vodVideoPlayer.setThumbImageView(thumb);
            vodVideoPlayer.setUp(vodVideoModel);
            vodVideoPlayer.startPlayLogic();
        }

    }

    private void initVodPlayer() {
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Sizes full screen automatically from the video, enables touch gestures and disables the
        // full-screen animation; onPrepared only defers to the base callback.
        gsyVideoOptionBuilder.setAutoFullWithSize(true).setIsTouchWiget(true).setShowFullAnimation(false).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }
        }).build(vodVideoPlayer);
        // The center start button reports the click for tracking before starting playback again.
        vodVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                vodVideoPlayer.startPlayLogic();
            }
        });
        // The full-screen and back buttons are hidden; the back listener stays attached and routes
        // to onBackPressed.
        vodVideoPlayer.getFullscreenButton()
                .setVisibility(View.GONE);
        vodVideoPlayer.getBackButton().setVisibility(View.GONE);
        vodVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GSYVideoManager is static and shared, so this activity resumes, pauses and, in
        // onDestroy, releases it to tie playback to its own lifecycle.
        GSYVideoManager.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();

    }


    private void getLiveInform(int anchorliveId) {
        // The loading dialog is closed in onFinished, which xUtils calls after success, error or
        // cancellation alike.
        showDialog("加载中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorLiveId", anchorliveId);
        params.put("type", "0");
        AnchorApi.getLiveInform(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The result wrapper is checked first; on failure its message is shown as a toast
                // and no video is set.
                Result result = AnchorPaser.getResult(s);
                if (result.isSuccess()) {
                    String dataString = AnchorPaser.getDataString(s);
                    // The parsed bean is stored in the field, so sharing stays inactive until this
                    // request has succeeded.
                    liveInformBean = GsonTool.fromJson(dataString, LiveInformBean.class);
                    if (liveInformBean != null) {
                        String anchorliveName = liveInformBean.getAnchorliveName();
                        String imageUrl = liveInformBean.getImageUrl();
                        String replayUrl = liveInformBean.getReplayUrl();
                        VodVideoModel vodVideoModel = new VodVideoModel(anchorliveName, replayUrl, imageUrl, true);
                        setTvModel(vodVideoModel);
                    }
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors and cancellation are only logged; the user sees nothing beyond the dialog
                // closing.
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



    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        if (view.getId() == R.id.iv_close) {


            finish();
        } else if (view.getId() == R.id.cnl_comment_num) {
            // Builds a bottom sheet at half the screen height and full width. convertView runs
            // when the sheet's view is created, so every opening reassigns mRefreshLayout,
            // tvCommentCount and commentListAdapter to the new sheet's views.
            JDialog.Companion.init(getSupportFragmentManager())
                    .setLayoutRes(R.layout.tjanchorshow_activity_pull_review)
                    .setGravity(Gravity.BOTTOM)
                    .setHeightScale(0.5f)
                    .setWidthScale(1.0f)
                    .setAnimStyle(R.style.tjanchorshow_bottom_dialog)
                    .setViewHandlerListener_2(new ViewHandlerListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                            mRefreshLayout = holder.getView(R.id.smart_refresh_layout);
                            tvCommentCount = holder.getView(R.id.tv_comment_count);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            mRefreshLayout.setLayoutManager(mLayoutManager);
                            commentListAdapter = new CommentListAdapter(mList);
                            mRefreshLayout.setAdapter(commentListAdapter);
                            /** 设置下拉刷新回调 */
                            mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
                                @Override
                                public void onRefresh(RefreshLayout refreshLayout) {
                                    // Pull to refresh resets to the first page and load more
                                    // advances the page before requesting, so page always names
                                    // the page being fetched.
                                    page.setFirstPage();
                                    requestData();
                                }

                                @Override
                                public void onLoadMore(RefreshLayout refreshLayout) {
                                    page.nextPage();
                                    requestData();
                                }
                            });

                            /** 点击重新加载 */
                            mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
                                @Override
                                public void onRetry() {
                                    // Retry shows the loading state again and re-requests the
                                    // current page.
                                    mRefreshLayout.showLoading();
                                    requestData();
                                }
                            });
                            // Initial load each time the dialog is shown, starting from the first
                            // page.
                            mRefreshLayout.showLoading();
                            page.setFirstPage();
                            requestData();



                        }
                    })
                    .show();
        } else if (view.getId() == R.id.iv_share) {

            initShare();


        }
    }

    /**
     * Fetches the current page of comments for this show, using the page number and size held in
     * page.
     */
    private void requestData() {
        // Guards against calls made before the sheet has been built, for example a refresh
        // callback firing too early.
        if (mRefreshLayout == null) {
            return;
        }

        if (commentListAdapter == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("anchorLiveId", anchorliveId);
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        AnchorApi.getTextBarrageLogList(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<CommentBean> textBarrageLogList = AnchorPaser.getTextBarrageLogList(s);

                // SmartRefreshHelp uses page to merge the new items into mList and update the
                // adapter and list state; the total count from the same response then updates the
                // header.
                SmartRefreshHelp.showListData(mRefreshLayout, page, commentListAdapter, textBarrageLogList, mList);
                if (tvCommentCount != null) {
                    // Concatenating with an empty string turns the total into text, whatever its
                    // type.
                    tvCommentCount.setText("" + AnchorPaser.getTextBarrageTotal(s));
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                // Switches the list to its network-error view; retrying from there calls
                // requestData again.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, ending any pull or load-more
                // animation.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);

            }
        });
    }

    private void initShare() {
        // The share dialog is built once and reused, offering the QQ, WeChat and WeChat Moments
        // targets.
        if (dialogShare == null) {
            List<ShareEnum> shareList = new ArrayList<>();
            shareList.add(ShareEnum.QQ);
            shareList.add(ShareEnum.WECHAT);
            shareList.add(ShareEnum.WECHAT_CIRCLE);

            dialogShare = new DialogShare(this, shareList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext,"分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext,"分享取消");
                }
            });
        }
        // Nothing is shown until the show details have loaded. The show name serves as both title
        // and description, the head picture as the image and the share URL as the link.
        if (liveInformBean != null) {
            dialogShare.showDialog(liveInformBean.getAnchorliveName(), liveInformBean.getAnchorliveName(), liveInformBean.getHeadPictureUrl(), liveInformBean.getShareUrl());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards activity results to the share dialog so its SSO handler receives them.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }


    }

}
