/*
 * Shows one video's detail page: the content passed in the intent is fetched by its ids, any
 * pre-roll ad is played first, and then the main on-demand video plays in the same FrameLayout.
 * The container holds one of two players at a time, either the ad player or the main player, and
 * the ad player's completion callback swaps in the main player. A second request fills the list
 * with a header and related videos. Tapping a related video replaces the three ids and reloads
 * only the content, reusing both players and keeping the current list. Share, collection, comment
 * count and top count read videoContent after each content request ends, and the lifecycle methods
 * pause, resume and release both player managers.
 */
package com.tj.tjvideo.tv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.AdType;
import com.tj.tjvideo.bean.ListContentByEssenceChannelBean;
import com.tj.tjvideo.bean.ListContentByEssenceChannelContentListBean;
import com.tj.tjvideo.bean.ResourceType;
import com.tj.tjvideo.bean.VideoContentBean;
import com.tj.tjvideo.bean.VideoContentVideoAdsBean;
import com.tj.tjvideo.bean.VideoContentVideoListBean;
import com.tj.tjvideo.bean.VideoContentVideoListPlayUrlsBean;
import com.tj.tjvideo.bean.VideoSectionBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBinder;
import com.tj.tjvideo.binders.VideoSectionBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.Callback;

/**
 * 视频详情
 */
public class TvDetailActivity extends JBaseActivity {

    private RecyclerView rvList;
    private TopLayout tlTop;
    /**
     * contentId, cId and fromFlag are sent with both requests. A related-video click overwrites
     * them, so later loads use the clicked item's ids.
     */
    private int contentId;
    private int cId;
    private int fromFlag;
    /**
     * Stays null until the first parsed success. Share, collection, comment count and top all skip
     * their work while it is null.
     */
    private VideoContentBean videoContent;

    private FrameLayout flPlayerContainer;
    private VodVideoPlayer vodVideoPlayer;
    private AdVideoPlayer adVideoPlayer;
    private VodVideoModel vodVideoModel;
    private AdVideoModel adVideoModel;
    private DialogShare dialogShare;
    private ImageView ivShare;
    private CollectionLayout clCollection;

    private BaseBinderAdapter binderAdapter;
    private CommentNumLayout cnlCommentNum;
    /**
     * Rebuilt by initAdData on every content load. setAdPlayerModel plays one entry from it,
     * chosen at random.
     */
    List<AdVideoModel> adVideoModelList = new ArrayList<>();
    /**
     * Pause ads with image resources. A new entry is drawn from this list each time the player
     * asks for ad image data.
     */
    List<AdImg> adImgList = new ArrayList<>();
    /**
     * Holds the pause ad most recently drawn, so a tap on the ad image opens the link of the image
     * currently shown.
     */
    private AdImg adImg;

    /**
     * initEventAndData reads the "BASE_CONTENT" extra and calls methods on it and on its type
     * flag, so the content passed here and its type flag must not be null.
     */
    public static void newInstance(Context context, BaseContent content) {
        Intent intent = new Intent(context, TvDetailActivity.class);
        intent.putExtra("BASE_CONTENT", content);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_tv_detail;
    }

    @Override
    protected void initEventAndData() {
        // This only finds the bottom-bar views and sets the share click. Their data is filled in
        // later, in loadData's onFinished.
        initBottomFunction();
        BaseContent baseContent = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        contentId = baseContent.getContentId();
        cId = baseContent.getId();
        fromFlag = baseContent.getTypeFlag().getmFromFlag();

        rvList = findViewById(R.id.rv_list);
        tlTop = findViewById(R.id.tl_top);

        // The adapter and both players must exist before the requests start, because loadData's
        // callback fills the player container and loadVideoRelated's callback fills the adapter.
        initRvAdapter();
        initTvVideoPlayer();

        loadData();
        loadVideoRelated();
    }

    private void initRvAdapter() {
        binderAdapter = new BaseBinderAdapter();
        binderAdapter.addItemBinder(VideoSectionBean.class, new VideoSectionBinder())
                .addItemBinder(VerticalRelatedVideoBean.class, new VerticalRelatedVideoBinder(new VideoVerticalRelatedClickListener() {
                    @Override
                    public void onClickVideoVerticalRelated(VerticalRelatedVideoBean video_bean) {
                        // Only the content is reloaded. The related list keeps the first video's
                        // entries, and initVodModel replaces whatever player the container holds.
                        contentId = video_bean.getContentId();
                        cId = video_bean.getId();
                        fromFlag = video_bean.getTypeFlag().getmFromFlag();

                        loadData();
                    }
                }));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(binderAdapter);
    }

    private void initTvVideoPlayer() {
        flPlayerContainer = findViewById(R.id.fl_tv_player);
        vodVideoPlayer = new VodVideoPlayer(mContext);
        adVideoPlayer = new AdVideoPlayer(mContext);

        GSYVideoOptionBuilder vodVideoOptionBuilder;
        vodVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The main player switches to fullscreen according to the video size and accepts touch
        // gestures. Its onPrepared override only calls the parent method.
        vodVideoOptionBuilder.setAutoFullWithSize(true)
                .setIsTouchWiget(true)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                }).build(vodVideoPlayer);
        vodVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                vodVideoPlayer.startPlayLogic();
            }
        });
        vodVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // This creates a separate full-window player. getCurPlay returns that player while
                // it exists, so the pause-ad listeners reach the visible player.
                vodVideoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });
        vodVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        vodVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The player's own back button goes through onBackPressed, so in fullscreen it
                // first leaves fullscreen.
                onBackPressed();
            }
        });


        GSYVideoOptionBuilder adVideoOptionBuilder;
        adVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The ad player ignores touch gestures and never goes fullscreen on its own, so a tap
        // reaches onClickBlank and opens the ad link.
        adVideoOptionBuilder.setAutoFullWithSize(false)
                .setIsTouchWiget(false)
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // The finished ad is released and removed before setVodPlayerModel adds
                        // the main player. Only one ad plays per load, and then the main video
                        // starts.
                        if (null != adVideoPlayer && null != flPlayerContainer) {
                            adVideoPlayer.getCurrentPlayer().release();
                            adVideoPlayer.onVideoReset();
                            flPlayerContainer.removeAllViews();
                        }
                        setVodPlayerModel();
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        // adVideoModel is the ad that setAdPlayerModel chose. Nothing opens when
                        // that ad has no link URL.
                        if (null != adVideoModel) {
                            String adUrl = adVideoModel.getLinkUrl();
                            if (!TextUtils.isEmpty(adUrl)) {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, adUrl);
                            }
                        }
                    }
                }).build(adVideoPlayer);

    }

    /**
     * initAdData must run before the list is checked, because it rebuilds adVideoModelList.
     * initVodData sets vodVideoModel, which both branches end up playing.
     */
    private void initVodModel(VideoContentBean videoContent) {
        if (null != videoContent) {
            initAdData(videoContent);
            initVodData(videoContent);
            if (null != adVideoModelList && adVideoModelList.size() > 0) {
                //有片头广告
                setAdPlayerModel();
            } else {
                //无片头广告，播放主资源视频文件
                setVodPlayerModel();
            }
        }

    }

    /**
     * Keeps only two combinations: pre-roll ads with a video resource, and pause ads with an image
     * resource. Every other type/resource pair is dropped. Both lists are cleared first, so they
     * hold only the entries of this content.
     */
    private void initAdData(VideoContentBean videoContentBean) {
        if (null != adVideoModelList) {
            adVideoModelList.clear();
        }
        if (null != adImgList) {
            adImgList.clear();
        }
        List<VideoContentVideoAdsBean> adsBeans = videoContentBean.getAds();
        if (null != adsBeans && adsBeans.size() > 0) {
            for (int i = 0; i < adsBeans.size(); i++) {
                VideoContentVideoAdsBean adsBean = adsBeans.get(i);
                if (null != adsBean) {
                    int adType = adsBean.getAdType();
                    int resourceType = adsBean.getResourceType();
                    if (adType == AdType.BEFORE_AD.getValue()) {
                        //广告位是片头广告
                        if (resourceType == ResourceType.VIDEO.getValue()) {
                            //资源是视频类型，加入视频广告
                            String adTitle = adsBean.getTitle();
                            String adUrl = adsBean.getVideoUrl();
                            String adImgUrl = adsBean.getImagePath();
                            String adLinkUrl = adsBean.getUrl();
                            // The link URL is set separately from the constructor values, and
                            // onClickBlank reads it when the ad is tapped.
                            AdVideoModel adVideoModel = new AdVideoModel(adTitle, adUrl, adImgUrl);
                            adVideoModel.setLinkUrl(adLinkUrl);
                            if (null != adVideoModelList) {
                                adVideoModelList.add(adVideoModel);
                            }
                        }
                    } else if (adType == AdType.PAUSE_AD.getValue()) {
                        //广告位是暂停广告
                        if (resourceType == ResourceType.IMG.getValue()) {
                            //资源是图片类型，加入图片广告
                            String adImgUrl = adsBean.getImagePath();
                            int adId = adsBean.getId();
                            String adTitle = adsBean.getTitle();
                            String adLinkUrl = adsBean.getUrl();
                            AdImg adImg = new AdImg();
                            adImg.setId(adId);
                            adImg.setImgPath(adImgUrl);
                            adImg.setTitle(adTitle);
                            adImg.setUrl(adLinkUrl);
                            if (null != adImgList) {
                                adImgList.add(adImg);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Only the first video entry and its first play URL are used. For example, videoList [A, B]
     * with A.playUrls [u1, u2] plays u1. With no entry or no URL, vodVideoModel keeps its earlier
     * value.
     */
    private void initVodData(VideoContentBean videoContentBean) {
        if (null == videoContentBean) {
            return;
        }
        String vodTitle = videoContentBean.getTitle();
        String vodImgUrl = videoContentBean.getImgUrl();
        List<VideoContentVideoListBean> videoListBeans = videoContentBean.getVideoList();
        if (null != videoListBeans && videoListBeans.size() > 0) {
            VideoContentVideoListBean videoListBean = videoListBeans.get(0);
            if (null != videoListBean) {
                List<VideoContentVideoListPlayUrlsBean> playUrlsBeans = videoListBean.getPlayUrls();
                if (null != playUrlsBeans && playUrlsBeans.size() > 0) {
                    String vodUrl = playUrlsBeans.get(0).getPlayUrl();
                    vodVideoModel = new VodVideoModel(vodTitle, vodUrl, vodImgUrl, false);
                }
            }
        }
    }


    private void setAdPlayerModel() {
        if (null != adVideoModelList && adVideoModelList.size() > 0) {
            if (null != adVideoPlayer) {
                if (null != flPlayerContainer) {
                    // The container is cleared first so the ad player is its only child.
                    flPlayerContainer.removeAllViews();
                    flPlayerContainer.addView(adVideoPlayer);
                }
                int length = adVideoModelList.size();
                Random random = new Random();
                try {
                    // nextInt(length) returns an index from 0 to length-1; the outer check makes
                    // length at least 1. For example, three ads give index 0, 1 or 2. If setUp or
                    // start throws, the error is only printed and the main video does not start.
                    int r = random.nextInt(length);
                    adVideoModel = adVideoModelList.get(r);
                    if (null != adVideoModel) {
                        adVideoPlayer.setUp(adVideoModel);
                        adVideoPlayer.startPlayLogic();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    private void setVodPlayerModel() {
        if (null != vodVideoPlayer) {
            if (null != vodVideoModel) {
                if (null != flPlayerContainer) {   //移除所有底下的视图
                    flPlayerContainer.removeAllViews();
                    flPlayerContainer.addView(vodVideoPlayer);
                }

                // Each call builds a new thumbnail view, loaded through Glide from the content's
                // image URL, and hands it to the player before setUp.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(imageView, vodVideoModel.getThumb());
                vodVideoPlayer.setThumbImageView(imageView);
                vodVideoPlayer.setUp(vodVideoModel);
                vodVideoPlayer.startPlayLogic();
                // The pause-ad listeners are set only when this content has image ads, and they go
                // to the current player, which is the full-window one in fullscreen.
                if (null != adImgList && adImgList.size() > 0) {
                    getCurPlay().setAdImgDataListener(new AdImgDataListener() {
                        @Override
                        public void onAdImgDataListener() {
                            try {
                                int length = adImgList.size();
                                Random random = new Random();
                                // A fresh random pick on every request, so repeated pauses can
                                // show different ads. The pick is stored in adImg for the click
                                // handler below.
                                int r = random.nextInt(length);
                                adImg = adImgList.get(r);
                                if (adImg != null) {
                                    GlideUtils.loadImage(getCurPlay().getAdImageVIew(), adImg.getImgPath());
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                    getCurPlay().setOnClickAdImgListener(new VerticalAdImgListener() {
                        @Override
                        public void onClickAdImgListener() {
                            if (null != adImg) {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, adImg.getUrl());
                            }
                        }
                    });
                }

            }
        }
    }


    private VodVideoPlayer getCurPlay() {
        // The cast assumes the full-window player is a VodVideoPlayer. Without fullscreen, the
        // inline player is returned.
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }


    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    private void initBottomFunction() {
        ivShare = (ImageView) findViewById(R.id.iv_share);
        clCollection = (CollectionLayout) findViewById(R.id.cl_collection);
        cnlCommentNum = (CommentNumLayout) findViewById(R.id.cnl_comment_num);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                initShare();
            }
        });
    }

    private void initShare() {
        // The dialog is built once and reused, offering QQ, WeChat and WeChat moments. Toasts
        // report success, failure or cancel.
        if (null == dialogShare) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareEnumList, new ShareUtilCallBack() {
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
        // Until content has loaded, tapping share builds the dialog but shows nothing.
        if (null != videoContent) {
            dialogShare.showDialog(videoContent.getTitle(), videoContent.getSubtitle(), videoContent.getImgUrl(), videoContent.getShareUlr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != dialogShare) {
            // Activity results are passed on to the share dialog's SSO handler so that results
            // returned by the sharing apps reach it.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * A null parse result leaves videoContent unchanged, and errors and cancels are ignored.
     * onFinished runs after success or error, so the bottom bar is refreshed from whatever
     * videoContent holds, which may be the previous content after a failed reload.
     */
    private void loadData() {
        try {
            VideoApi.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseParseBean<VideoContentBean> baseParseBean = VideoParse.parseVideoContentBean(result);
                    if (baseParseBean == null) return;
                    videoContent = baseParseBean.getData();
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
                    // Runs after onSuccess has set videoContent, so these three methods see the
                    // new content.
                    initCollection();
                    initCommentNum();
                    initTop();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initTop() {
        if (null != videoContent) {
            Top top = new Top();
            // The top id is the content's getId() value as a string, not getContentId().
            top.setContentId("" + videoContent.getId());
            top.setContentType(videoContent.getContentType());
            top.setTopCount(videoContent.getTopCount());
            tlTop.setTopData(top);
        }
    }

    private void initCollection() {
        if (null != videoContent) {
            // Passes id, contentId, the video type value, the current fromFlag and the server's
            // collect state, so the layout starts with the right collected state.
            CollectionBean collectionBean = new CollectionBean(videoContent.getId(), videoContent.getContentId(), TypeContent.VIDEO.value(), fromFlag, videoContent.isCollect());
            collectionBean.setTitle(videoContent.getTitle());
            collectionBean.setImageUrl(videoContent.getImgUrl());
            collectionBean.setPublishTime(videoContent.getPublishTime());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    private void initCommentNum() {
        if (null != videoContent) {
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    // The bean is built at click time, so it uses the content loaded most
                    // recently. The two trailing values are fixed at 0 and "".
                    CommentBean commentBean = new CommentBean(videoContent.getContentId(), videoContent.getId(), TypeContent.VIDEO.value(), fromFlag, 0, videoContent.getTitle(), "");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            cnlCommentNum.setCommentNum(videoContent.getCommentCount());
        }
    }

    /**
     * Runs once, with the first video's ids. The list is a header followed by one item per
     * returned entry. The adapter is replaced only when at least one entry arrives.
     */
    private void loadVideoRelated() {
        List<Object> videoRelatedList = new ArrayList<>();
        VideoApi.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseParseBean<ListContentByEssenceChannelBean> baseParseBean = VideoParse.parseListContentByEssenceChannelBean(result);
                if (null != baseParseBean) {
                    ListContentByEssenceChannelBean exchangeList = baseParseBean.getData();
                    if (null != exchangeList) {
                        List<ListContentByEssenceChannelContentListBean> contentListBeans = exchangeList.getContentList();
                        if (null != contentListBeans && contentListBeans.size() > 0) {
                            VideoSectionBean sectionBean = new VideoSectionBean();
                            sectionBean.setSectionName("相关视频");
                            videoRelatedList.add(sectionBean);
                            for (int i = 0; i < contentListBeans.size(); i++) {
                                ListContentByEssenceChannelContentListBean contentListBean = contentListBeans.get(i);
                                int id = contentListBean.getId();
                                // These locals shadow the contentId and fromFlag fields. The
                                // fields are not changed here; they change only when an item is
                                // clicked.
                                int contentId = contentListBean.getContentId();
                                int fromFlag = contentListBean.getFromFlag();
                                String title = contentListBean.getTitle();
                                String imgUrl = contentListBean.getImgUrl();
                                String publishTime = contentListBean.getPublishTime();
                                String duration = contentListBean.getDuration();
                                VerticalRelatedVideoBean dataBean = new VerticalRelatedVideoBean(id, contentId, TypeContent.VIDEO.value(), fromFlag);
                                dataBean.setTitle(title);
                                dataBean.setImgUrl(imgUrl);
                                dataBean.setPublishTime(publishTime);
                                dataBean.setDuration(duration);
                                videoRelatedList.add(dataBean);
                            }
                            binderAdapter.setList(videoRelatedList);
                        }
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


    @Override
    protected void onPause() {
        super.onPause();

        // Both managers are paused because the ad player and the main player are tracked
        // separately.
        GSYVideoManager.onPause();
        GSYVideoADManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        GSYVideoManager.onResume();
        GSYVideoADManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases every player that either manager tracks when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

}
