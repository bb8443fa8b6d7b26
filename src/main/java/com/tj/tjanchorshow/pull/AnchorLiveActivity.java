/*
 * Plays an anchor's live stream and runs its comment, like and viewer-count overlay. Startup
 * registers a receiver for "WEBSOCKET_ACTION" broadcasts, binds the views, then requests the live
 * details. When they arrive, handleAnchorLive fills the anchor header, starts WebSocketService2 if
 * a barrage server URL is present, builds the player, and requests the like total and the viewer
 * count. Outgoing comments and likes are serialized with Gson and sent through
 * WebSocketService2.sendMsg, while incoming messages come back through the receiver and getMessage
 * dispatches them by type. onDestroy releases the players, closes the socket, stops the service
 * and unregisters the receiver.
 */
package com.tj.tjanchorshow.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.bean.AnchorPeopleBean;
import com.tj.tjanchorshow.pull.bean.AnchorTop;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjanchorshow.view.AnchorCommentBean;
import com.tj.tjanchorshow.view.AnchorShowMsg;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.anchor.AnchorVideoModel;
import com.tj.tjplayer.video.anchor.AnchorVideoPlayer;
import com.tj.websocket.BarrageNode;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class AnchorLiveActivity extends JBaseActivity implements View.OnClickListener {

    private static final String TAG = AnchorLiveActivity.class.getSimpleName();
    private FrameLayout flNormalVideoPlayer;
    private FrameLayout flFullVideoPlayer;
    private ImageView ivClose;
    private RecyclerView rvList;
    private BaseBinderAdapter rvAdapter;
    private List<AnchorCommentBean> mData;
    /**
     * Default Page passed unchanged to the like-log request; nothing in this class advances it.
     */
    private Page page = new Page();
    private TextView tvSendDanmu;
    /**
     * Kept so onDestroy can stop the same service it started; stays null when no barrage URL was
     * given, and then no service is stopped.
     */
    private Intent danmuIntent;
    private LiveInformBean liveInfoByIdData;
    /**
     * Read from the "ANCHOR_LIVE_ID" extra, falling back to 0 when the extra is absent.
     */
    private int anchorLiveId;
    private AnchorVideoPlayer anchorVideoPlayer;
    private TextView tvAnchorNum;
    private ImageView ivAnchorPhoto;
    private TextView tvAnchorName;


    /**
     * Entry point for callers: the id travels as the "ANCHOR_LIVE_ID" extra that initEventAndData
     * reads back.
     */
    public static void newInstance(Context context, int anchorLiveId) {
        Intent intent = new Intent(context, AnchorLiveActivity.class);
        intent.putExtra("ANCHOR_LIVE_ID", anchorLiveId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
// 注册一个广播
        IntentFilter mIntentFilter = new IntentFilter("WEBSOCKET_ACTION");
        // From API 33 the receiver is registered as not exported, so only broadcasts sent from
        // inside the app reach it; older versions use the plain two-argument register.
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(imReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(imReceiver, mIntentFilter);
        anchorLiveId = getIntent().getIntExtra("ANCHOR_LIVE_ID",0);
        flNormalVideoPlayer = (FrameLayout) findViewById(R.id.fl_normal_video_player);
        flFullVideoPlayer = (FrameLayout) findViewById(R.id.fl_full_video_player);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tvSendDanmu = (TextView) findViewById(R.id.tv_send_danmu);
        // asmView, ivShareImg and the like-related views are fields declared further down the
        // class.
        asmView = (AnchorShowMsg) findViewById(R.id.asm_view);
        ivShareImg = (ImageView) findViewById(R.id.iv_anchor_share);
        tvAnchorNum = (TextView) findViewById(R.id.tv_anchor_num);
        tvAnchorName = (TextView) findViewById(R.id.tv_anchor_name);

        tvSendDanmu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                sendDanma();
            }
        });
        ivAnchorPhoto = (ImageView) findViewById(R.id.iv_anchor_photo);
        ivShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                initShare();
            }
        });

        // Binds the like views that later network callbacks and incoming socket messages write to,
        // before the details request is sent.
        initZan();
        //获取直播详情数据
        loadDataDetail();
    }

    private void initZan() {
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tvTopCount = (TextView) findViewById(R.id.tv_top_count);
        ksgLikeView = (KsgLikeView) findViewById(R.id.klv_view);
        // These four drawables form the image pool KsgLikeView animates each time addFavor is
        // called.
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_ballon);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_cake);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_diamond);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_heart);

        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                zanClick();

            }
        });
    }

    /**
     * The shown like count is the server's topCount plus the locally tracked topTotal, e.g.
     * topCount 10 and topTotal 3 show "13"; it does nothing until the live details have loaded.
     */
    private void initZanStatus() {
        if(liveInfoByIdData!=null){
            int topCount = liveInfoByIdData.getTopCount();
            int totalCount = topTotal + topCount;
            tvTopCount.setText(String.valueOf(totalCount));
        }
    }

    private KsgLikeView ksgLikeView;
    private AnchorShowMsg asmView;
    private ImageView ivTop;
    private TextView tvTopCount;
    /**
     * Starts at 0, is replaced by the like-log total in loadTopData, and grows by one for each
     * incoming type-2 message.
     */
    private int topTotal;
    private AnchorTop topCountLogListData;
    private ImageView ivShareImg;

    /**
     * Sends a type-2 (like) message with empty name and text; the counter is not changed here and
     * only rises when a like message comes back through getMessage.
     */
    private void zanClick() {
        BarrageNodeContent contentMsg = groupBarrageNodeContent("", "", 2, groupBarrageNodeContentContent(""));
        // contentMsg is null when no user instance exists, and then nothing is sent and the button
        // is not selected.
        if (contentMsg != null) {
            Gson gson = new Gson();
            String s = gson.toJson(contentMsg);
            WebSocketService2.sendMsg(s);
            if (ivTop != null) {
                // Marks the like button as selected; nothing in this class clears that state
                // again.
                ivTop.setSelected(true);
            }
        }
    }

    /**
     * 弹出评论弹框
     **/
    private void sendDanma() {

        // Without a logged-in user the login screen is launched and no dialog is shown.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }

        ((JDialog) JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjanchorshow_dialog_comment)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(1.0f)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseDialog<?> dialog) {
                        final EditText edtComment = (EditText) holder.getView(R.id.edt_input_comment);
                        TextView tvSend = (TextView) holder.getView(R.id.tv_send_comment);
                        tvSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                String msg = edtComment.getText().toString();

                                // Empty input sends nothing, but the dialog is still dismissed
                                // below.
                                if (!TextUtils.isEmpty(msg)) {
                                    BarrageNodeContentContent bacc = groupBarrageNodeContentContent(msg);
                                    BarrageNodeContent contentMsg = groupBarrageNodeContent("", msg, 1, bacc);
                                    if (contentMsg != null) {
                                        Gson gson = new Gson();
                                        String s = gson.toJson(contentMsg);
                                        WebSocketService2.sendMsg(s);
                                    }
                                }

                                dialog.dismiss();

                            }
                        });
                    }
                })
                .setNeedKeyboardEditTextId(R.id.edt_input_comment)) // 解决键盘遮挡编辑框问题
                .show();

    }

    /**
     * type: 1 评论, 2 点赞
     **/
    private BarrageNodeContent groupBarrageNodeContent(String name, String msg, int type, BarrageNodeContentContent content) {
        // Returns null when there is no user instance; both callers check for null and skip
        // sending.
        User user = User.getInstance();
        if (user == null) return null;
        int userId = user.getUserId();
        String headPicurl = user.getPhotoUrl();
        String nickName = user.getUsername();

        // Both callers pass an empty name; the sender's identity comes from the current user's id,
        // photo and nickname.
        BarrageNodeContent contentMsg = new BarrageNodeContent();
        contentMsg.setName(name);
        contentMsg.setMemberId(userId);
        contentMsg.setMemberImageUrl(headPicurl);
        contentMsg.setMemberNickname(nickName);
        contentMsg.setType(type);
        contentMsg.setContent(content);
        return contentMsg;

    }

    /**
     * Only the text is meaningful; number, picture URL and amount are set to empty strings.
     */
    private BarrageNodeContentContent groupBarrageNodeContentContent(String msg) {
        BarrageNodeContentContent bacc = new BarrageNodeContentContent();
        bacc.setTextContent(msg);
        bacc.setNumber("");
        bacc.setPicUrl("");
        bacc.setAmount("");
        return bacc;

    }

    /**
     * 获取直播详情
     **/
    private void loadDataDetail() {
        // Request keyed by the id from the launching intent.
        HashMap<String, Object> paramsFirst = new HashMap<>();
        paramsFirst.put("anchorLiveId", anchorLiveId);
        paramsFirst.put("type", "1");
        AnchorApi.getLiveInform(paramsFirst, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // When parsing yields null, nothing else happens; errors and cancellation are
                // ignored too, so the screen stays without video, socket or counts.
                BaseParseBean<LiveInformBean> anchorLiveInfoById = AnchorPaser.getAnchorLiveInfoById(result);
                if (anchorLiveInfoById != null) {
                    liveInfoByIdData = anchorLiveInfoById.getData();
                    handleAnchorLive();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void loadTopData() {
        // Like-log request; only its total is used, to seed topTotal.
        AnchorApi.getTopCountLogList(anchorLiveId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseParseBean<AnchorTop> topCountLogList = AnchorPaser.getTopCountLogList(result);
                if (topCountLogList != null) {
                    AnchorTop data = topCountLogList.getData();
                    if (data != null) {
                        topTotal = data.getTotal();
                    }
                }

                // Runs even when parsing failed, so the display then uses the previous topTotal (0
                // on first load).
                initZanStatus();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void loadPeopleData() {
        AnchorApi.getViewPeopleByAnchorLiveId(anchorLiveId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseParseBean<AnchorPeopleBean> peopleView = AnchorPaser.getPeopleView(result);
                if (peopleView != null) {
                    AnchorPeopleBean data = peopleView.getData();
                    if (data != null) {
                        int viewPeople = data.getViewPeople();
                        // Shows the count followed by "人在看", the same format socket type-6
                        // messages use.
                        tvAnchorNum.setText(viewPeople + "人在看");
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void handleAnchorLive() {
        //开始播放视频
        if (liveInfoByIdData != null) {
            // The push URL is what the player is set up to play.
            String pushUrl = liveInfoByIdData.getPushUrl();

            String imageUrl = liveInfoByIdData.getImageUrl();
            // This local shadows the field and takes the id returned by the server, which is what
            // the socket service receives.
            int anchorLiveId = liveInfoByIdData.getAnchorLiveId();
            String barrageServerUrl = liveInfoByIdData.getBarrageServerUrl();
            //获取主播信息
            String anchorName = liveInfoByIdData.getAnchorName();
            tvAnchorName.setText(anchorName);
            String headPictureUrl = liveInfoByIdData.getHeadPictureUrl();
            GlideUtils.loadImage(ivAnchorPhoto, headPictureUrl);

            //开启弹幕服务
            if (!TextUtils.isEmpty(barrageServerUrl)) {
                danmuIntent = new Intent(this, WebSocketService2.class);
                danmuIntent.putExtra("anchor_live_id", anchorLiveId);
                danmuIntent.putExtra("barrage_node_url", barrageServerUrl);
                startService(danmuIntent);
            }


            String anchorliveName = liveInfoByIdData.getAnchorliveName();
            int screenDirection = liveInfoByIdData.getScreenDirection();
            AnchorVideoModel anchorVideoModel = new AnchorVideoModel(anchorliveName, pushUrl, imageUrl);
            // SCREEN_H selects the normal container and SCREEN_V the full one; any other value
            // leaves the model's default full flag.
            if (screenDirection == LiveConfig.SCREEN_H) {
                anchorVideoModel.setFull(false);
            } else if (screenDirection == LiveConfig.SCREEN_V) {
                anchorVideoModel.setFull(true);

            }

            // The player is created first; the like total and viewer count are fetched only after
            // details succeed, since both depend on this flow.
            initAnchorPlayer(anchorVideoModel);
            loadTopData();
            loadPeopleData();
        }

    }

    private boolean isFullNormal(String videoIscale) {
        if (!TextUtils.isEmpty(videoIscale)) {
            String[] givenSize = videoIscale.split("\\*");
            String w = givenSize[0];
            String h = givenSize[1];
            if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)) {
                int width = Integer.parseInt(w);
                int height = Integer.parseInt(h);
                if (width > height) {
                    return true;
                } else {
                    return false;
                }

            } else {
                return false;
            }


        } else {
            return false;
        }
    }

    private void initAnchorPlayer(AnchorVideoModel anchorVideoModel) {
        if (anchorVideoModel == null) return;
        // Clearing both containers keeps a repeated call from stacking a second player next to the
        // first.
        flNormalVideoPlayer.removeAllViews();
        flFullVideoPlayer.removeAllViews();

        anchorVideoPlayer = new AnchorVideoPlayer(mContext);
        // The full flag decides both which container hosts the player and which GSYVideoType show
        // type is set globally before playback.
        if (anchorVideoModel.isFull()) {
            flFullVideoPlayer.addView(anchorVideoPlayer);
            GSYVideoType.setShowType(4);

        } else {
            GSYVideoType.setShowType(1);
            flNormalVideoPlayer.addView(anchorVideoPlayer);
        }

        //是否启动旋转全屏效果
        anchorVideoPlayer.setShowFullAnimation(false);

        String thumb = anchorVideoModel.getThumb();
        ImageView thumdImageView = new ImageView(mContext);
        thumdImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(thumdImageView, thumb);

        // The thumbnail view is cropped to fill and loaded from the model's thumb URL before
        // setUp.
        anchorVideoPlayer.setThumbImageView(thumdImageView);
        anchorVideoPlayer.setUp(anchorVideoModel);

        anchorVideoPlayer.startPlayLogic();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onStop and onStart below repeat the same pause and resume calls, so playback also
        // follows visibility changes.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }


    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases all GSY players, closes the socket without its flag set, then stops the service
        // only if it was started.
        GSYVideoManager.releaseAllVideos();
        WebSocketService2.closeWebsocket(false);
        if (danmuIntent != null) {
            stopService(danmuIntent);
        }
// 注销一个广播
        if (imReceiver != null) {
            unregisterReceiver(imReceiver);
        }
    }

    /**
     * Accepts only the "WEBSOCKET_ACTION" action and hands on a non-empty "message" string extra;
     * anything else is dropped.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WEBSOCKET_ACTION".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String msg = bundle.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        getMessage(msg);
                    }
                }

            }

        }
    };

    /**
     * Parses the socket text with Gson; messages whose check status is false are ignored, types 1
     * and 2 feed the message view, 5 and 9 close the screen, 6 updates the viewer count, and other
     * types are ignored.
     */
    protected void getMessage(String msg) {
        BarrageNode barrageNode = new Gson().fromJson(msg, BarrageNode.class);
        if (!barrageNode.isCheckStatus()) return;
        if (barrageNode.getContent().getType() == 1) //弹幕
        {
            BarrageNodeContent content = barrageNode.getContent();
            String memberNickname = content.getMemberNickname();
            // The nested content object supplies the comment text shown with the sender's
            // nickname.
            BarrageNodeContentContent bacc = content.getContent();
            String textContent = bacc.getTextContent();
            AnchorCommentBean data = new AnchorCommentBean();
            data.setType(1);
            data.setCommentContent(textContent);
            data.setCommentName(memberNickname);
            asmView.setMsgData(data);
        } else if (barrageNode.getContent().getType() == 2)  //点赞
        {
            String memberNickname = barrageNode.getContent().getMemberNickname();
            AnchorCommentBean data = new AnchorCommentBean();
            data.setType(2);
            data.setCommentName(memberNickname);
            asmView.setMsgData(data);
            // Each incoming like adds one and refreshes the label, e.g. topCount 10 with topTotal
            // 3 goes from "13" to "14", then plays one floating like animation.
            topTotal++;
            initZanStatus();
            if(ksgLikeView!=null){
                ksgLikeView.addFavor();
            }

        } else if (barrageNode.getContent().getType() == 5)  //结束
        {
            finish();

        } else if (barrageNode.getContent().getType() == 6)  //人数
        {
            // The viewer count pushed over the socket overwrites the value loaded by
            // loadPeopleData.
            int count = barrageNode.getContent().getCount();
            if (tvAnchorNum != null) {
                tvAnchorNum.setText(count + "人在看");
            }
        } else if (barrageNode.getContent().getType() == 9)  //直播 结束
        {
            finish();
        }
    }

    /**
     * The share dialog is built once with QQ, QZONE, WECHAT and WECHAT_CIRCLE targets and reused;
     * it is shown only after live details are loaded, using name, anchor, image and share URL.
     */
    private void initShare() {
        if (dialogShare == null) {
            List<ShareEnum> shareList = new ArrayList<>();
            shareList.add(ShareEnum.QQ);
            shareList.add(ShareEnum.QZONE);
            shareList.add(ShareEnum.WECHAT);
            shareList.add(ShareEnum.WECHAT_CIRCLE);

            dialogShare = new DialogShare(this, shareList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });

        }

        if (liveInfoByIdData != null) {
            dialogShare.showDialog(liveInfoByIdData.getAnchorliveName(), liveInfoByIdData.getAnchorName(), liveInfoByIdData.getImageUrl(), liveInfoByIdData.getShareUrl());
        }
    }

    private DialogShare dialogShare;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Forwards activity results to the share dialog so the share SSO handler can finish
            // its flow.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onStop so playback resumes whenever the screen becomes visible, not only on
        // resume.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }


}
