/*
 * Shows a video detail screen for a Content passed in the launch Intent: it fetches the video's
 * details by id, plays either a randomly picked pre-roll ad or the main video inside one shared
 * container, and lists the summary, ad and related-video rows in a single-column RecyclerView.
 * initEventAndData builds the views and both players first, then reads the ids and calls loadData.
 * loadData's success path fills mData and the player models, and its onFinished path wires the
 * comment, collection and comment-count widgets from the videoContent field. When the pre-roll
 * finishes, its callback swaps the container over to the main player. Tapping a related item
 * resets both players, replaces the three id fields and runs loadData again.
 */
package com.torvevo.xuyong.ui.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.video.adapter.TemplateVideoDetailAdapter;
import com.torvevo.xuyong.ui.video.bean.AdType;
import com.torvevo.xuyong.ui.video.bean.GetVideoContentById;
import com.torvevo.xuyong.ui.video.bean.RelatedList;
import com.torvevo.xuyong.ui.video.bean.ResourceType;
import com.torvevo.xuyong.ui.video.bean.VideoDetailEntity;
import com.torvevo.xuyong.ui.video.listener.VideoClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.Callback;

/**
 * Implements VideoClickListener and passes itself to the adapter, so taps on related rows come
 * back through onRelatedClickPosition.
 */
public class TemplateVideoDetailActivity extends JBaseActivity implements VideoClickListener {

    private static final String TAG = TemplateVideoDetailActivity.class.getSimpleName();

    /**
     * Holds one player at a time; setAdPlayerModel and setVodPlayerModel each call removeAllViews
     * before adding their own player.
     */
    private FrameLayout flPlayerContainer;
    /**
     * Both players are created once in initVodVideoPlayer and reused for every later load,
     * including reloads started from a related item.
     */
    private VodVideoPlayer vodVideoPlayer;
    private AdVideoPlayer adVideoPlayer;
    private RecyclerView rvList;


    private TemplateVideoDetailAdapter templateVideoDetailAdapter;
    /**
     * Replaced by a new list on every loadData; rows are appended in the order video, summary, ad
     * block, related header, related rows, and the list reaches the adapter only in
     * initRelatedData.
     */
    private List<MultiItemEntity> mData;
    /**
     * The Content form of the response, used only for visit reports and history. The list,
     * players, comment, collection and share all read videoContent instead.
     */
    private Content videoContentById;
    private GetVideoContentById videoContent;
    private VodVideoModel vodVideoModel;
    private AdVideoModel adVideoModel;
    /**
     * contentId, cId and fromFlag are the request keys for Api.getVideoContentById; they are set
     * from the Intent and overwritten in onRelatedClickPosition.
     */
    private int contentId;
    private int cId;
    private int fromFlag;

    private ImageView ivShare;
    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private CommentLayout clComment;

    private boolean isRelatedClick = false;
    private DialogShare dialogShare;

    /**
     * adVideoModelList and adImgList are cleared at the start of each initAdData, so a reload does
     * not add ads on top of the previous video's.
     */
    List<AdVideoModel> adVideoModelList = new ArrayList<>();
    List<AdImg> adImgList = new ArrayList<>();

    /**
     * 视频暂停广告
     */
    private AdImg adImg;

    /**
     * Reset again in initEventAndData; onDestroy subtracts it from the current time to get the
     * viewing duration in seconds.
     */
    private long enterTime = System.currentTimeMillis();

    /**
     * Binds the bottom bar widgets. Only the share button gets a listener here; collection,
     * comment and comment count receive their data later in loadData's onFinished.
     */
    private void initBottomFunction() {
        ivShare = (ImageView) findViewById(R.id.iv_share);

        clCollection = (CollectionLayout) findViewById(R.id.cl_collection);
        cnlCommentNum = (CommentNumLayout) findViewById(R.id.cnl_comment_num);
        clComment = (CommentLayout) findViewById(R.id.cl_comment);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                initShare();
            }
        });
    }

    /**
     * Passes the Content under "EXTRA_CONTENT", the same key initContent reads back.
     */
    public static void launchActivity(Context context, Content content) {
        Intent intent = new Intent(context, TemplateVideoDetailActivity.class);
        intent.putExtra("EXTRA_CONTENT", content);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initView must create the adapter before initRelatedData calls
        // setNewInstance, the players must exist before loadData picks one, and initContent must
        // set the ids before loadData sends them.
        enterTime = System.currentTimeMillis();
        initView();
        initVodVideoPlayer();
        initContent(getIntent());
        loadData();
    }

    @Override
    protected void initStatusBar() {
        // Paints the status bar black behind the player area.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_template_video_detail;
    }

    @Override
    protected boolean hasAudioFloat() {
        // Returns false so the base activity shows no floating audio control on this screen.
        return false;
    }

    private void initContent(Intent intent) {
        // With no "EXTRA_CONTENT" extra, cacheContent is null and getId throws, so this activity
        // has to be started with a Content as launchActivity does.
        Content cacheContent = (Content) intent.getSerializableExtra("EXTRA_CONTENT");
        contentId = cacheContent.getId();
        cId = cacheContent.getCountID();
        fromFlag = cacheContent.getFromFlag();
    }

    private void loadData() {
        // A fresh list is created even when a related item triggers the reload, so rows of the
        // previous video are not kept.
        mData = new ArrayList<>();
        try {
            Api.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String results) {
                    // Parses the same response twice: here into a Content for reporting and
                    // history, and below into a BaseParseBean for the detail data.
                    videoContentById = JsonParser.getVideoContentById(results);
                    if (videoContentById != null) {
                        // Reports a visit as soon as details load; onDestroy sends a second report
                        // with the same ids and the measured read duration.
                        TJAppProviderImplWrap.getInstance().newsInfoVisit(
                                User.getInstance().getPhone(),
                                "" + videoContentById.getContentId(),
                                videoContentById.getSource(),
                                null,
                                "0",
                                null,
                                0,
                                "0",
                                null,
                                null,
                                videoContentById.getTitle()
                        );
                        // The request's fromFlag is copied onto the parsed Content before
                        // addHistory, so the saved record carries the flag used to fetch it.
                        videoContentById.setFromFlag(fromFlag);
                        addHistory(videoContentById);
                    }
                    // baseParseBean must not be null, because getData is called on it with no
                    // check.
                    BaseParseBean<GetVideoContentById> baseParseBean = JsonParser.parseGetVideoContentById(results);
                    videoContent = baseParseBean.getData();
                    if (videoContent != null) {
                        // The entity of type 3 carries the whole GetVideoContentById and is always
                        // the first row when data arrives.
                        VideoDetailEntity showViewVideo = new VideoDetailEntity(3);
                        showViewVideo.setmGetVideoContentById(videoContent);
                        mData.add(showViewVideo);
                        // The summary row (type 1) is added only when the summary is non-empty, so
                        // a video with no summary goes straight to the ad or related rows.
                        if (!TextUtils.isEmpty(videoContent.getSummary())) {
                            VideoDetailEntity videoDesc = new VideoDetailEntity(1);
                            videoDesc.setTitle(videoContent.getSummary());
                            mData.add(videoDesc);
                        }
                    }
                    //初始化视频播放model
                    initVodModel(videoContent);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    //初始化评论
                    initComment();
                    //初始化收藏数据
                    initCollection();

                    initCommentNum();
                }
            });
        } catch (Throwable throwable) {
            // Exceptions thrown while starting the request are only printed.
            throwable.printStackTrace();
        }
    }

    /**
     * initAdData has to run before the branch below so the pre-roll list is current.
     * initRelatedData is the step that pushes mData to the adapter.
     */
    private void initVodModel(GetVideoContentById getVideoContentById) {
        if (getVideoContentById == null) {
            return;
        }
        //初始化视频播放器model
        initAdData(getVideoContentById);
        initVodData(getVideoContentById);
        initRelatedData(getVideoContentById);
        //是否有前置广告
        if (adVideoModelList != null && adVideoModelList.size() > 0) {
            //播放视频前置广告
            setAdPlayerModel();
        } else {
            setVodPlayerModel();
        }
    }

    /**
     * 解析广告数据
     *
     * @param getVideoContentById
     */
    private void initAdData(GetVideoContentById getVideoContentById) {
        adVideoModelList.clear();
        adImgList.clear();
        List<GetVideoContentById.Ads> ads = getVideoContentById.getAds();
        // With no ads both lists stay empty, so the main video plays directly and no pause image
        // is set up.
        if (ads == null || ads.size() <= 0) {
            return;
        }
        for (int i = 0; i < ads.size(); i++) {
            GetVideoContentById.Ads adsBean = ads.get(i);
            if (adsBean == null) {
                continue;
            }
            int adType = adsBean.getAdType();
            int resourceType = adsBean.getResourceType();
            // Only two combinations are kept: before-ads with a video resource become AdVideoModel
            // entries, and pause ads with an image resource become AdImg entries. Any other type
            // or resource pair is dropped.
            if (adType == AdType.BEFORE_AD.getValue()) {
                if (resourceType == ResourceType.VIDEO.getValue()) {
                    String title = adsBean.getTitle();
                    String videoUrl = adsBean.getVideoUrl();
                    String imagePath = adsBean.getImagePath();
                    String url = adsBean.getUrl();
                    AdVideoModel adVideoModel = new AdVideoModel(title, videoUrl, imagePath);
                    // This link is what onClickBlank opens when the user taps blank space on the
                    // ad player.
                    adVideoModel.setLinkUrl(url);
                    if (adVideoModelList != null) {
                        adVideoModelList.add(adVideoModel);
                    }
                }
            } else if (adType == AdType.PAUSE_AD.getValue()) {
                if (resourceType == ResourceType.IMG.getValue()) {
                    String imagePath = adsBean.getImagePath();
                    int id = adsBean.getId();
                    String title = adsBean.getTitle();
                    String url = adsBean.getUrl();
                    AdImg adImg = new AdImg();
                    adImg.setId(id);
                    adImg.setImgPath(imagePath);
                    adImg.setTitle(title);
                    adImg.setUrl(url);
                    if (adImgList != null) {
                        adImgList.add(adImg);
                    }
                }
            }
        }
    }

    /**
     * Uses only the first play URL of the first video entry. When the list is empty or its first
     * entry is null, vodVideoModel keeps its earlier value, and it stays null on a first load, in
     * which case setVodPlayerModel returns without playing.
     */
    private void initVodData(GetVideoContentById getVideoContentById) {
        if (getVideoContentById == null) {
            return;
        }
        String title = getVideoContentById.getTitle();
        String imgUrl = getVideoContentById.getImgUrl();
        List<GetVideoContentById.VideoListBean> videoList = getVideoContentById.getVideoList();
        if (videoList != null && videoList.size() > 0) {
            GetVideoContentById.VideoListBean videoListBean = videoList.get(0);
            if (videoListBean == null) {
                return;
            }
            List<GetVideoContentById.VideoListBean.PlayUrlsBean> playUrls = videoListBean.getPlayUrls();
            if (playUrls != null && playUrls.size() > 0) {
                GetVideoContentById.VideoListBean.PlayUrlsBean playUrlsBean = playUrls.get(0);
                String playUrl = playUrlsBean.getPlayUrl();
                vodVideoModel = new VodVideoModel(title, playUrl, imgUrl, false);
            }
        }
    }

    /**
     * Appends the ad block and the related rows to mData, after the video and summary rows that
     * onSuccess has already added.
     */
    private void initRelatedData(GetVideoContentById getVideoContentById) {
        if (getVideoContentById == null) {
            return;
        }
        //广告
        List<GetVideoContentById.AD> ad = getVideoContentById.getAd();
        if (ad != null && ad.size() > 0) {
            // All ad entries go into one type-5 row instead of one row each.
            VideoDetailEntity videoDetailEntity = new VideoDetailEntity(5);
            videoDetailEntity.setAd(ad);
            mData.add(videoDetailEntity);
        }
        //相关视频
        List<RelatedList> relatedList = getVideoContentById.getRelatedList();
        if (relatedList != null && relatedList.size() > 0) {
            // One type-2 header row titled "相关视频" comes first, then one type-4 row per related
            // item. For example, 3 related items add 4 rows.
            VideoDetailEntity videoDetailEntity = new VideoDetailEntity(2);
            videoDetailEntity.setTitle("相关视频");
            mData.add(videoDetailEntity);
            for (int i = 0; i < relatedList.size(); i++) {
                RelatedList relatedListBean = relatedList.get(i);
                VideoDetailEntity relatedVideoList = new VideoDetailEntity(4);
                relatedVideoList.setRelatedList(relatedListBean);
                mData.add(relatedVideoList);
            }
        }
        //刷新数据
        templateVideoDetailAdapter.setNewInstance(mData);
    }

    private void setAdPlayerModel() {
        // Returns early unless there is at least one pre-roll and the ad player exists.
        if (adVideoModelList == null || adVideoModelList.size() <= 0 || adVideoPlayer == null) {
            return;
        }
        if (flPlayerContainer != null) {
            // Clearing the container first takes the main player out, so only the ad player is
            // visible during the pre-roll.
            flPlayerContainer.removeAllViews();
            flPlayerContainer.addView(adVideoPlayer);
        }
        int size = adVideoModelList.size();
        Random random = new Random();
        try {
            // Picks one pre-roll at random: with 3 ads, nextInt(3) returns 0, 1 or 2. Only that
            // one plays; the others are ignored for this load.
            int nextInt = random.nextInt(size);
            adVideoModel = adVideoModelList.get(nextInt);
            if (adVideoModel != null) {
                adVideoPlayer.setUp(adVideoModel);
                adVideoPlayer.startPlayLogic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setVodPlayerModel() {
        // With no playable URL parsed, the container keeps whatever it showed before.
        if (vodVideoPlayer == null || vodVideoModel == null) {
            return;
        }
        if (flPlayerContainer != null) {
            flPlayerContainer.removeAllViews();
            flPlayerContainer.addView(vodVideoPlayer);
        }
        // A new thumbnail view is built on each call, loaded from the model's cover image.
        ImageView thumb = new ImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(thumb, vodVideoModel.getThumb());
        vodVideoPlayer.setThumbImageView(thumb);
        vodVideoPlayer.setUp(vodVideoModel);
        vodVideoPlayer.startPlayLogic();

        // The pause-ad listeners are attached only when pause images were parsed for this video.
        if (adImgList != null && adImgList.size() > 0) {
            getCurPlay().setAdImgDataListener(new AdImgDataListener() {
                @Override
                public void onAdImgDataListener() {
                    // Each time the player asks for pause-ad data, a random image is picked and
                    // stored in adImg, so the click handler below opens the link of the image that
                    // is currently shown.
                    try {
                        int size = adImgList.size();
                        Random random = new Random();
                        int nextInt = random.nextInt(size);
                        adImg = adImgList.get(nextInt);
                        if (adImg != null) {
                            GlideUtils.loadImage(getCurPlay().getAdImageVIew(), adImg.getImgPath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            getCurPlay().setOnClickAdImgListener(new VerticalAdImgListener() {
                @Override
                public void onClickAdImgListener() {
                    if (adImg != null) {
                        // Opens the URL of the last picked pause image in a web page.
                        OpenHandler.openWeb((Activity) mContext, adImg.getUrl());
                    }
                }
            });
        }

    }


    /**
     * Configures two players with separate option builders: the main player gets auto fullscreen
     * by video size and touch gestures, the ad player gets neither and has callbacks that hand
     * over to the main video.
     */
    private void initVodVideoPlayer() {


        flPlayerContainer = (FrameLayout) findViewById(R.id.fl_player_container);
        vodVideoPlayer = new VodVideoPlayer(mContext);
        adVideoPlayer = new AdVideoPlayer(mContext);

        //播放器
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .build(vodVideoPlayer);

        // getCurPlay returns the fullscreen instance when one exists, so the listener attaches to
        // whichever player is current at setup time.
        getCurPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                getCurPlay().startWindowFullscreen(TemplateVideoDetailActivity.this, true, true);
            }
        });
        //设置返回按键功能
        getCurPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // Goes through this activity's onBackPressed, which first leaves fullscreen if it
                // is open.
                onBackPressed();
            }
        });

        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setAutoFullWithSize(false)
                .setIsTouchWiget(false)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (adVideoPlayer != null && flPlayerContainer != null) {
                            adVideoPlayer.getCurrentPlayer().release();
                            adVideoPlayer.onVideoReset();
                            flPlayerContainer.removeAllViews();
                        }
                        setVodPlayerModel();
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        if (adVideoModel != null) {
                            String linkUrl = adVideoModel.getLinkUrl();
                            if (!TextUtils.isEmpty(linkUrl)) {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, linkUrl);
                            }
                        }
                    }
                }).build(adVideoPlayer);
    }

    private void loadVideoRelated() {
        try {
            Api.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String results) {
                    ArrayList<Content> relatedList = (ArrayList<Content>) JsonParser.getColumnHomePageData2(results);
                    if (relatedList != null && relatedList.size() > 0) {
                        VideoDetailEntity videoDetailEntity = new VideoDetailEntity(2);
                        videoDetailEntity.setTitle("相关视频");
                        mData.add(videoDetailEntity);
                        for (int i = 0; i < relatedList.size(); i++) {
                            Content content = relatedList.get(i);
                            VideoDetailEntity relatedVideoList = new VideoDetailEntity(4);
                            relatedVideoList.setmContent(content);
                            mData.add(relatedVideoList);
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
                    isRelatedClick = true;
                    templateVideoDetailAdapter.setNewData(mData);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initView() {
        initBottomFunction();
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        //初始化适配器
        templateVideoDetailAdapter = new TemplateVideoDetailAdapter(null, this);
        // A single span, so every row's span size comes from its VideoDetailEntity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvList.setLayoutManager(gridLayoutManager);
        templateVideoDetailAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                List<MultiItemEntity> data = templateVideoDetailAdapter.getData();
                if (data == null || data.size() <= 0) {
                    return 0;
                }
                VideoDetailEntity videoDetailEntity = (VideoDetailEntity) data.get(position);
                return videoDetailEntity.getSpanSize();
            }
        });
        rvList.setAdapter(templateVideoDetailAdapter);
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a fullscreen player; the back press then
        // only leaves fullscreen and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume -->");
    }

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause -->");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //增加新闻阅读数
        if (videoContentById != null) {
            // The elapsed milliseconds are cast to int and then divided by 1000; for example
            // 65,400 ms gives 65 seconds.
            int readDuration = (int) (System.currentTimeMillis() - enterTime) / 1000;
            TJAppProviderImplWrap.getInstance().newsInfoVisit(
                    User.getInstance().getPhone(),
                    "" + videoContentById.getContentId(),
                    videoContentById.getSource(),
                    null,
                    "1",
                    null,
                    readDuration,
                    "0",
                    null,
                    null,
                    videoContentById.getTitle()
            );
        }
        // Releases every player in both managers, covering the main player and the pre-roll.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();

    }

    /**
     * Returns the fullscreen copy while fullscreen is open, since the pause-ad listeners and the
     * release calls must reach the player the user actually sees.
     */
    private VodVideoPlayer getCurPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Same lookup for the ad player, used when a related item is tapped during a pre-roll.
     */
    private GSYVideoPlayer getAdCurPlay() {
        if (adVideoPlayer.getFullWindowPlayer() != null) {
            return adVideoPlayer.getFullWindowPlayer();
        }
        return adVideoPlayer;
    }

    /**
     * Saves a history record from the parsed Content. Any exception, including one from
     * getTypeContent returning null, is printed and the screen goes on.
     */
    private void addHistory(Content videoContentById) {
        if (videoContentById == null) {
            return;
        }
        try {
            HistoryDao historyDao = new HistoryDao();
            historyDao.saveData(true, new UserHistory(
                    videoContentById.getId(),
                    videoContentById.getContentId(),
                    videoContentById.getTypeContent().value(),
                    videoContentById.getTitle(),
                    videoContentById.getPublishTime(),
                    videoContentById.getImgUrl(),
                    videoContentById.getFromFlag()
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelatedClickPosition(RelatedList relatedList) {
        if (relatedList != null) {
            // The current player and the ad player are released and reset before the ids change,
            // so the old video and any pre-roll stop before the new load begins.
            getCurPlay().release();
            //隐藏原来的播放器，重新展示
            getCurPlay().onVideoReset();
            getAdCurPlay().release();
            getAdCurPlay().onVideoReset();
            // The ids are replaced before loadData because the request reads these three fields.
            contentId = relatedList.getContentId();
            fromFlag = relatedList.getFromFlag();
            cId = relatedList.getId();
            loadData();
        }
    }

    /**
     * 初始化评论
     */
    private void initComment() {
        // Sets up comments only when detail data exists, building the CommentBean from the loaded
        // video and the current fromFlag.
        if (videoContent != null) {
            clComment.setReference(this);
            CommentBean commentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
            clComment.setCommentBean(commentBean);
        }
    }

    /**
     * 初始化收藏
     */
    private void initCollection() {
        // The collection widget starts from the server's isCollect value and also receives the
        // title, image and publish time.
        if (videoContent != null) {
            CollectionBean collectionBean = new CollectionBean(
                    videoContent.getId(),
                    videoContent.getContentId(),
                    TypeContent.VIDEO.value(),
                    fromFlag,
                    videoContent.isCollect());
            collectionBean.setTitle(videoContent.getTitle());
            collectionBean.setImageUrl(videoContent.getImgUrl());
            collectionBean.setPublishTime(videoContent.getPublishTime());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    /**
     * 评论统计
     */
    private void initCommentNum() {
        // The click listener builds its CommentBean when tapped, reading the videoContent field at
        // that moment, so after a reload it points to the newly loaded video.
        if (videoContent != null) {
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    CommentBean commentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            // The count shown comes from the detail response and is set again on each load.
            cnlCommentNum.setCommentNum(videoContent.getCommentCount());
        }
    }

    private void initShare() {
        // The dialog is built once and reused; its callbacks read videoContent when they fire, so
        // they always use the video currently loaded.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            //跳转到新闻卡片页
                            if (videoContent != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(
                                        TemplateVideoDetailActivity.this,
                                        new ShareCardBean(
                                                videoContent.getTitle(),
                                                videoContent.getSubtitle(),
                                                videoContent.getPublishTime(),
                                                videoContent.getImgUrl(),
                                                videoContent.getShareUlr()
                                        ));
                            }
                            break;
                        default:
                    }
                }

                @Override
                public void shareSuccess() {
                    // Logs the share with the loaded video's content id and title before showing
                    // the success toast.
                    TJAppProviderImplWrap.getInstance().shareLog(User.getInstance().getPhone(), "" + videoContent.getContentId(), videoContent.getTitle(), 3, "0");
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
        // Before any details load, tapping share builds the dialog but does not show it.
        if (videoContent != null) {
            dialogShare.showDialog(videoContent.getTitle(), videoContent.getSubtitle(), videoContent.getImgUrl(), videoContent.getShareUlr());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        // Playback of both managers resumes when the activity becomes visible; onStop pauses both.
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }
}
