/*
 * Shows one reported item fetched by id: its author, text, address, hit count, pictures, optional
 * video, replies and a first list of comments, with share, comment and full-screen video controls.
 * initEventAndData binds the views in initView, then init reads the intent extras and sets up the
 * comment list, then loadDate sends the request. The request callback fills every section and is
 * the only place newBaoLiaoDetailData is set, so sharing, comment clicks and initTop do nothing
 * until a load has succeeded. loadDate runs again on pull-to-refresh and on every onResume. The
 * lifecycle methods pause, resume and release the shared GSYVideoManager player, and onDestroy
 * reports how many seconds the page stayed open.
 */
package com.tj.baoliao.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.MediaReplayBean;
import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.baoliao.bean.ReplyPictureList;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.NineGridTestLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Registered as the click listener for tv_comment and btn_comment_publish in initView; onClick
 * tells the two apart by view id.
 */
public class BaoliaoDetailActivity extends JBaseActivity implements ImageLoaderInterface, View.OnClickListener {
    private static final String TAG = BaoliaoDetailActivity.class.getSimpleName();
    /**
     * Intent extra keys read in init: the id defaults to 0 when missing, and the distance text is
     * shown as given unless it is null or exactly "0km".
     */
    public static final String EXTRA_BAO_LIAO_ID = "bao_liao_id";
    public static final String EXTRA_BAO_LIAO_TITLE = "bao_liao_title";
    public static final String DISTANCE = "distance";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    /**
     * Null until the first successful load and replaced on every reload; showShareDialog, onClick,
     * initTop and onDestroy check it before use.
     */
    private NewBaoLiaoDetail newBaoLiaoDetailData;  //曝料数据
    private RelativeLayout top_rel;
    /**
     * isPlay becomes true once the player reports it is prepared and is never reset; isPause
     * follows onPause and onResume; together they decide whether configuration changes reach the
     * player.
     */
    private boolean isPlay;
    private boolean isPause;
    private static final String POWER_LOCK = "POWER_LOCK";
    private  StandardGSYVideoPlayer gsyVideoPlayer;
    private WrapToolbar wrapToolbar;
    private DialogShare dialogShare;

    /**
     * Created on each successful load that carries a video URL, so it exists whenever the
     * full-screen button or a prepared video can use it.
     */
    private OrientationUtils orientationUtils;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private Page page = new Page();

    private LinearLayout bottom_comment;
    private LinearLayout ll_myshow_comment; // 评论总的listview
    private RecyclerView myshow_comment_list;

    /**
     * 是否全屏
     */
    private boolean mFull = false;
    private LayoutInflater inflater;
    private Context context;
    private int screenHeight;
    private TextView msgText;
    private ViewGroup videoLayout, msgLayout, imageLayout;
    private LinearLayout replayLayout;
    private TextView replayTv;
    private RelativeLayout mediaReplayLayout;
    private ImageView mediaIconIv;
    private TextView mediaNameTv;
    private TextView mediaReplayTv;


    /**
     * 媒体头像
     */
    private ImageView ivUserHead;
    /**
     * 昵称
     */
    private TextView baoliao_item_username;
    /**
     * 图集
     */
    private ImageView ivImgList;
    private ImageView iv_baoliao_video_tag;
    /**
     * 点赞
     */
    private ImageView zanBtn;
    /**
     * 浏览量
     */
    private TextView tvHitCount;
    /**
     * 时间
     */
    private TextView baoliao_item_time;
    /**
     * 评论
     */
    private TextView tv_comment;
    private TextView msg_text;
    /**
     * 发表评论按钮，
     */
    private TextView btn_comment_publish;
    private TextView commentTotal;
    private LinearLayout message_layout;
    private LinearLayout video_layout;
    private LinearLayout image_layout;
    private NineGridTestLayout layout_nine_grid;
    private LinearLayout reply_layout;
    private NestedScrollView sv_myshow_head;
    /**
     * Item id taken from the intent, used both for the detail request and for opening the
     * all-comments screen.
     */
    private int baoLiaoId;
    private TextView tv_look_more;

    private LinearLayoutManager linearLayoutManager;

    private String baoLiaoTitle;

    private TextView tv_baoliao_address;
    private TextView tv_baoliao_distance;
    private LinearLayout ll_address;
    private String distance;
    private SmartRefreshLayout smartRefreshView;
    private TopLayout tlTop;
    /**
     * Reset in initEventAndData; onDestroy subtracts it to get the number of seconds spent on the
     * page.
     */
    private long enterTime = System.currentTimeMillis();


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        // The order matters: init sets context and baoLiaoId, and loadDate's request and its
        // callback read both.
        enterTime = System.currentTimeMillis();
        initView();
        init();
        loadDate();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightImageResource(R.mipmap.ic_share_link);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });
        // Pull-to-refresh reloads the whole item; load-more is off because nothing here is paged,
        // and loadDate's onFinished ends the refresh animation.
        smartRefreshView = findViewById(R.id.smart_refresh_view);
        smartRefreshView.setEnableLoadMore(false);
        smartRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDate();
            }
        });
        msgText = findViewById(R.id.msg_text);
        videoLayout = findViewById(R.id.video_layout);
        msgLayout = findViewById(R.id.message_layout);
        imageLayout = findViewById(R.id.image_layout);
        replayLayout = findViewById(R.id.reply_layout);
        replayTv = findViewById(R.id.reply_text);
        mediaReplayLayout = findViewById(R.id.media_reply_layout);
        mediaIconIv = findViewById(R.id.media_icon);
        mediaNameTv = findViewById(R.id.media_name);
        mediaReplayTv = findViewById(R.id.media_reply_text);
        tlTop = (TopLayout) findViewById(R.id.tl_top);
        gsyVideoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);

        btn_comment_publish = (TextView) findViewById(R.id.btn_comment_publish);
        baoliao_item_userphoto = findViewById(R.id.baoliao_item_userphoto);
        baoliao_item_username = (TextView) findViewById(R.id.baoliao_item_username);
        tv_baoliao_address = (TextView) findViewById(R.id.tv_baoliao_address);
        tv_baoliao_distance = (TextView) findViewById(R.id.tv_baoliao_distance);

        msg_text = (TextView) findViewById(R.id.msg_text);
        message_layout = (LinearLayout) findViewById(R.id.message_layout);
        video_layout = (LinearLayout) findViewById(R.id.video_layout);
        image_layout = (LinearLayout) findViewById(R.id.image_layout);
        layout_nine_grid = (NineGridTestLayout) findViewById(R.id.layout_nine_grid);
        baoliao_item_time = (TextView) findViewById(R.id.baoliao_item_time);
        tv_comment = (TextView) findViewById(R.id.tv_comment);

        iv_baoliao_video_tag = (ImageView) findViewById(R.id.iv_baoliao_video_tag);
        reply_layout = (LinearLayout) findViewById(R.id.reply_layout);
        sv_myshow_head = (NestedScrollView) findViewById(R.id.sv_myshow_head);
        myshow_comment_list = (RecyclerView) findViewById(R.id.myshow_comment_list);
        ll_myshow_comment = (LinearLayout) findViewById(R.id.ll_myshow_comment);
        bottom_comment = (LinearLayout) findViewById(R.id.bottom_comment);
        tv_look_more = (TextView) findViewById(R.id.tv_look_more);
        tv_comment.setOnClickListener(this);
        btn_comment_publish.setOnClickListener(this);
        ll_address=(LinearLayout) findViewById(R.id.ll_address);
        ivImgList = findViewById(R.id.iv_img_list);
        tvHitCount = findViewById(R.id.tv_hit_count);
    }

    /**
     * Builds the share dialog once, with QQ, WeChat and WeChat moments as targets, and reuses it
     * on later taps; the share callbacks ignore the outcome.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareEnumList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {

                }

                @Override
                public void shareFailed() {

                }

                @Override
                public void shareCancel() {

                }
            });
        }

        // Before the data has loaded there is nothing to share, although the dialog has already
        // been created for later use.
        if (newBaoLiaoDetailData == null) {
            return;
        }
        String shareUrl = newBaoLiaoDetailData.getShareUrl();
        String title = newBaoLiaoDetailData.getTitle();
        String content = newBaoLiaoDetailData.getDescription();
        List<BLPicBean> picList = newBaoLiaoDetailData.getPictureUrlList();
        // The first picture becomes the share thumbnail; the value stays an empty string when the
        // item has no pictures.
        String imageUrl = "";
        if (picList != null && picList.size() > 0) {
            imageUrl = picList.get(0).getPicUrl();
        }
        dialogShare.showDialog(title, content, imageUrl, shareUrl);
    }

    /**
     * Asynchronous request for the item; on success the callback parses the JSON and rebuilds
     * every section from it, so repeated calls (refresh, resume) overwrite the earlier content.
     */
    private void loadDate() {
        BaoLiaoApi.getDiscloseMaterialInfo(baoLiaoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //成功
                BaoLiaoPaser.getResult(result);
                newBaoLiaoDetailData = BaoLiaoPaser.parseGetDiscloseMaterialInfo(result);

                //资讯访问
                TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), newBaoLiaoDetailData.getId()+"", "", null, "0", null, 0, "6",null,null,newBaoLiaoDetailData.getTitle());

                btn_comment_publish.setVisibility(View.VISIBLE);

                String address = newBaoLiaoDetailData.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    ll_address.setVisibility(View.VISIBLE);
                    tv_baoliao_address.setText(address);
                } else {
                    ll_address.setVisibility(View.GONE);
                }

                String nicName = newBaoLiaoDetailData.getMemberNickname();
                baoliao_item_username.setText(nicName);
                if (tvHitCount != null) {
                    tvHitCount.setVisibility(View.VISIBLE);
                    // Worked values: 999 shows "999", 1000 still shows "1000" because the test is
                    // strictly greater than, 1500 shows "1.5K" and 23456 shows "23.5K".
                    int num = newBaoLiaoDetailData.getPlayCount();
                    if (num > 1000) {
                        String numStr = division(num, 1000);
                        tvHitCount.setText(numStr + "K");
                    } else {
                        tvHitCount.setText(num + "");
                    }
                }

                String reply = newBaoLiaoDetailData.getReplyContent();

                // Both reply panels are hidden first and then at most one is shown: the self-media
                // reply with logo and channel name, or else the plain reply, each only when the
                // reply text is non-empty. A null reply becomes the text "null", but the panel
                // stays hidden because TextUtils.isEmpty(null) is true. When getSelfMediaFre is
                // null, neither panel's visibility is touched.
                MediaReplayBean mediaReplayBean = newBaoLiaoDetailData.getSelfMediaFre();
                if (mediaReplayBean != null) {
                    boolean isSelfMediaFre = mediaReplayBean.isIsSelfMediaFre();
                    String selfMediaFreLogo = mediaReplayBean.getLogoUrl();
                    String selfMediaFreChannelName = mediaReplayBean.getSelfMediaFreChannelName();

                    mediaReplayLayout.setVisibility(View.GONE);
                    replayLayout.setVisibility(View.GONE);

                    if (isSelfMediaFre) {//自媒体 显示媒体回复
                        GlideUtils.loadImage(mediaIconIv, selfMediaFreLogo);
                        mediaNameTv.setText(selfMediaFreChannelName + "");
                        mediaReplayTv.setText(reply + "");

                        if (TextUtils.isEmpty(reply)) {
                            mediaReplayLayout.setVisibility(View.GONE);
                        } else {
                            mediaReplayLayout.setVisibility(View.VISIBLE);
                        }
                    } else { //非自媒体 显示普通回复
                        replayTv.setText(reply + "");
                        if (TextUtils.isEmpty(reply)) {
                            replayLayout.setVisibility(View.GONE);
                        } else {
                            replayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The share icon appears only when the status is 1.
                if (newBaoLiaoDetailData.getStatus()==1){
                    wrapToolbar.setRightIconVisibility(true);
                }else {
                    wrapToolbar.setRightIconVisibility(false);
                }
                initTop();
                // A count of 0 or less shows the label "评论" (comment) instead of a number.
                int commentnum = newBaoLiaoDetailData.getCommentCount();
                if (commentnum > 0) {
                    tv_comment.setText(commentnum + "");
                } else {
                    tv_comment.setText("评论");
                }
                baoliao_item_time.setText(newBaoLiaoDetailData.getPublishTime());

                msgText.setText(newBaoLiaoDetailData.getDescription());
                // Each load builds a fresh adapter over the returned comments.
                if (newBaoLiaoDetailData.getCommentArr() != null) {
                    ArrayList<CommentArrBean> commentArrList = newBaoLiaoDetailData.getCommentArr();
                    clickZan(commentArrList, newBaoLiaoDetailData.getTitle(), newBaoLiaoDetailData.getId());
                }

                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getMemberResourceUrl())) {
                    GlideUtils.loadCircleImage(baoliao_item_userphoto, newBaoLiaoDetailData.getMemberResourceUrl());
                }

                // The "look more" link only reports the click to the tracker; clickZan decides
                // whether it is visible.
                tv_look_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                    }
                });
                //图片列表
                List<BLPicBean> pictureList = newBaoLiaoDetailData.getPictureUrlList();
                // This branch only shows the picture grid; for an empty list it relies on the
                // layout's initial visibility.
                if (pictureList.size() > 0) {
                    layout_nine_grid.setUrlList(pictureList);
                    imageLayout.setVisibility(View.VISIBLE);
                }

                //视频
                BLVideoBean streamInfo = newBaoLiaoDetailData.getStreamInfo();
                // The video section is built only when the play URL is non-empty; the sample
                // picture is loaded into a new ImageView that the player uses as its thumbnail,
                // with context already set by init.
                if (!TextUtils.isEmpty(streamInfo.getStreamPlayUrl())) {
                    videoLayout.setVisibility(View.VISIBLE);
                    String videoUrl = streamInfo.getStreamPlayUrl();
                    String newUrl = streamInfo.getSamplePicUrl();

                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImage( imageView,newUrl);

                    // Automatic rotation is turned off, so the orientation changes only through
                    // resolveFullBtn.
                    orientationUtils = new OrientationUtils(BaoliaoDetailActivity.this, gsyVideoPlayer);
                    orientationUtils.setEnable(false);

                    // Touch gestures are off, the video is not cached while playing, full screen
                    // is locked to landscape, and the play tag ties the player to this screen in
                    // GSYVideoManager; the callbacks call showSoundBtn when the video is prepared
                    // and on entering or leaving full screen.
                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(videoUrl)
                            .setVideoTitle(newBaoLiaoDetailData.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(false)
                            .setLockLand(true)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setNeedShowWifiTip(true)
                            .setAutoFullWithSize(true)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Marks that playback has started, which lets
                                    // onConfigurationChanged forward rotations to the player.
                                    isPlay = true;
                                    gsyVideoPlayer.isIfCurrentIsFullscreen();
                                    showSoundBtn();
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    showSoundBtn();
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    showSoundBtn();
                                }
                            })
                            .build(gsyVideoPlayer);

                    // Applied after build so that the inline player shows neither the title nor
                    // the back button.
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);//隐藏视频title
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);//隐藏返回按钮
                    //设置全屏按键功能
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            resolveFullBtn(gsyVideoPlayer);
                        }
                    });
                }

                //媒体回复
                List<ReplyPictureList> imgList = newBaoLiaoDetailData.getReplyPictureList();
                if (imgList != null && imgList.size() > 0) {
                    ReplyPictureList pictureList1 = imgList.get(0);
                    if (pictureList != null) {
                        int picHeight = pictureList1.getPicHeight();
                        int picWidth = pictureList1.getPicWidth();
                        ViewGroup.LayoutParams layoutParams = ivImgList.getLayoutParams();
                        // Example: a 1080 px screen with 20dp = 60 px leaves 1020; an 800×600
                        // picture gets 1020*600/800 = 765 px. Multiplying before dividing keeps
                        // the integer result accurate.
                        if (picHeight > 0 && picWidth > 0) {
                            //同比例缩放
                            layoutParams.height =(ViewUtils.getScreenWidth(context)-ViewUtils.dp2px(context, 20))*picHeight/picWidth;
                        }else {
                            // Without valid dimensions a 16:9 box is used: 1020*9/16 = 573 px.
                            layoutParams.height =(ViewUtils.getScreenWidth(context)-ViewUtils.dp2px(context, 20))*9/16;
                        }
                        GlideUtils.loaderHanldeRoundImage(pictureList1.getPicUrl(),ivImgList);///设置成统一圆角
                    }
                }
            }

            // Errors are only printed; the views keep whatever an earlier load showed, and
            // onFinished still stops the refresh.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //失败
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            // xUtils calls onFinished after success, error or cancel, so the refresh spinner
            // always stops here.
            @Override
            public void onFinished() {
                smartRefreshView.finishRefresh();
            }
        });
    }

    /**
     * Passes the item id, the BAOLIAO content type and the top count to the TopLayout; it does
     * nothing before data exists.
     */
    private void initTop() {
        if (newBaoLiaoDetailData!=null){
            Top top = new Top();
            top.setContentId(newBaoLiaoDetailData.getId() + "");
            top.setContentType(TypeContent.BAOLIAO.value());
            top.setTopCount(newBaoLiaoDetailData.getTopCount());
            tlTop.setTopData(top);
        }
    }

    /**
     * The comment list has nested scrolling turned off so that it scrolls together with the
     * surrounding NestedScrollView instead of on its own.
     */
    protected void init() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        myshow_comment_list.setNestedScrollingEnabled(false);
        myshow_comment_list.setLayoutManager(linearLayoutManager);

        context = BaoliaoDetailActivity.this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        inflater = this.getLayoutInflater();

        // A missing id becomes 0, which is then sent as is in the detail request.
        baoLiaoId = getIntent().getIntExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_ID, 0);
        baoLiaoTitle = getIntent().getStringExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_TITLE);

        distance=getIntent().getStringExtra(BaoliaoDetailActivity.DISTANCE);
        // Only the exact string "0km" is hidden; a value such as "0.0km" would still be shown.
        if (distance!=null&&(!distance.equals("0km"))){
            tv_baoliao_distance.setVisibility(View.VISIBLE);
            tv_baoliao_distance.setText(distance);
        }else {
            tv_baoliao_distance.setVisibility(View.GONE);
        }
    }


    /**
     * Sets a new comment adapter and shows "look more" when there are more than three entries: 4
     * comments make it visible, 3 hide it. The item click listener has an empty body.
     */
    private void clickZan(ArrayList<CommentArrBean> listbean, String title, int dataId) {

        BaoLiaoDetialCommentAdapter baoLiaoDetialCommentAdapter = new BaoLiaoDetialCommentAdapter(BaoliaoDetailActivity.this, listbean, title, dataId);
        myshow_comment_list.setAdapter(baoLiaoDetialCommentAdapter);
        if (listbean.size() > 3) {
            tv_look_more.setVisibility(View.VISIBLE);
        } else {
            tv_look_more.setVisibility(View.GONE);
        }
        baoLiaoDetialCommentAdapter.setOnClickItem(new BaoLiaoDetialCommentAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
            }
        });
    }

    /**
     * Maps the flag to VISIBLE or GONE, so a hidden view takes no space in the layout.
     */
    private void setVisibility(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private ImageView baoliao_item_userphoto;

    /**
     * Every tap is reported to the tracker first, and taps before the data has loaded are ignored.
     * Publish opens the comment editor for this item as BAOLIAO content with emoji support; the
     * comment count opens the all-comments screen with the intent's id and title.
     */
    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (newBaoLiaoDetailData == null) {
            return;
        }
        String topicName = newBaoLiaoDetailData.getTitle();
        int topicId = newBaoLiaoDetailData.getId();

        if (v.getId() == R.id.btn_comment_publish) {
            CommentBean commentBean = new CommentBean(0, topicId, TypeContent.BAOLIAO.value(), 0, 0, topicName, "");
            commentBean.setSupportEmo(true);
            TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext,commentBean);
        }else if(v.getId() == R.id.tv_comment){
            JumpRout.launchBaoLiaoAllCommentActivity(mContext,baoLiaoId,baoLiaoTitle);
        }
        }

    private void showSoundBtn() {
        GSYVideoManager.instance().isNeedMute();
    }

    /**
     * 全屏
     *
     * @param standardGSYVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        orientationUtils.resolveByClick();
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * 横竖屏切换
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses the shared player and marks the activity paused, which stops configuration forwarding
     * until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isPause = true;
        Log.e("TAG", "onPause 执行");
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
        Log.e("TAG", "onResume 执行");
        // Each resume reloads the item, so returning from the comment screens shows updated counts
        // and comments.
        loadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newBaoLiaoDetailData != null) {
            // The elapsed milliseconds are cast to int and then integer-divided: 12,345 ms gives
            // 12 seconds. All videos are released after the report.
            int time = (int) (System.currentTimeMillis() - enterTime) / 1000;
            //资讯访问
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(),
                    newBaoLiaoDetailData.getId() + "", "", null, "1", null, time,
                    "6", null, null, newBaoLiaoDetailData.getTitle());
        }
        GSYVideoManager.releaseAllVideos();
        Log.e("TAG", "onDestroy 执行");
    }

    /**
     * Divides as a float and formats to one decimal: (1500, 1000) gives "1.5" and (1999, 1000)
     * gives "2.0".
     */
    private String division(int a, int b) {
        DecimalFormat df = new DecimalFormat("0.0");
        float num = (float) a / b;
        return df.format(num);
    }
}
