/*
 * Plays one vertical video with its ads, comments, collection and share controls, fetching the
 * content by the three identifiers taken from the fragment arguments. initEventAndData binds views
 * and builds both players, then loadData fetches the content and handleVideoContentByIdData turns
 * it into a main VodVideoModel, a list of pre-roll video ads and a list of pause image ads. If any
 * pre-roll ad exists, a random one plays first, and its completion callback starts the main video;
 * otherwise the main video starts at once. Choosing a related video replaces contentId, cId and
 * fromFlag and calls loadData again, which reuses the same players and rebinds the collection and
 * comment views from the new data. Lifecycle methods forward pause and resume to both GSY
 * managers, and onDestroy reports watch time and releases all videos.
 */
package com.tj.tjvideo.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.tj.tjplayer.video.vod.AdImg;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoListener;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.AdType;
import com.tj.tjvideo.bean.ListContentByEssenceChannelBean;
import com.tj.tjvideo.bean.ListContentByEssenceChannelContentListBean;
import com.tj.tjvideo.bean.ResourceType;
import com.tj.tjvideo.bean.VideoContentBean;
import com.tj.tjvideo.bean.VideoContentVideoAdsBean;
import com.tj.tjvideo.bean.VideoContentVideoListBean;
import com.tj.tjvideo.bean.VideoContentVideoListPlayUrlsBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBean;
import com.tj.tjvideo.binders.VerticalRelatedVideoBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;
import com.tj.tjvideo.listens.VideoVerticalRelatedClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.common.Callback;

/**
 * Also acts as the click listener for the close and related-video buttons, which onClick tells
 * apart by view id.
 */
public class VideoVerticalDetailFragment extends JBaseFragment implements View.OnClickListener {

    private AdVideoPlayer adPlayer;
    private ImageView ivBlur;
    /**
     * Pre-roll video ads from the latest response; cleared and refilled on every load, and a
     * non-empty list makes the ad play before the main video.
     */
    List<AdVideoModel> adVideoModelList = new ArrayList();
    /**
     * The pre-roll ad picked at random for the current play; onClickBlank reads its link URL when
     * the ad is tapped.
     */
    private AdVideoModel adVideoModel;
    private VerticalVideoPlayer verticalVideoPlayer;
    /**
     * Main video built from the first play URL of the first video entry; it is assigned only when
     * the response carries such a URL, so setPlayerModel does nothing while it is null.
     */
    private VodVideoModel vodVideoModel;
    private ConstraintLayout clPlayerBottom;
    private SeekBar mProgressBar;
    private TextView mCurrentTimeTextView, mTotalTimeTextView;
    private ImageView ivRelatedVideo, ivClose;
    private TextView tvTitle, tvSummary;
    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private CommentLayout clComment;
    /**
     * Request keys sent to both getVideoContentById and listContentByEssenceChannel; set from the
     * arguments at start and overwritten when a related video is picked.
     */
    private int contentId, cId, fromFlag;
    /**
     * Last parsed content response; null until a load succeeds, so the collection, comment,
     * comment-count and share code all check it before use.
     */
    private VideoContentBean data;
    private DialogShare dialogShare;
    private ImageView ivShare;
    /**
     * Pause image ads from the latest response; one is picked at random each time the main video
     * is set up.
     */
    List<AdImg> adImgList = new ArrayList();
    /**
     * The pause image ad picked most recently; the ad-image click listener reads this field when
     * tapped, not a copy taken when it was picked.
     */
    private AdImg adImg;

    /**
     * Start of the viewing session; onDestroy subtracts it from the current time to get the
     * seconds watched.
     */
    private long enterTime = System.currentTimeMillis();

    /**
     * initEventAndData reads the BaseContent back under the same "BASE_CONTENT" key and casts it
     * without a null check, so fragments should be created through this method.
     */
    public static VideoVerticalDetailFragment newInstance(BaseContent baseContent) {
        VideoVerticalDetailFragment videoVerticalDetailFragment = new VideoVerticalDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BASE_CONTENT", baseContent);
        videoVerticalDetailFragment.setArguments(bundle);
        return videoVerticalDetailFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment_video_vertical_detail;
    }

    /**
     * Views and both players are set up before loadData because the response callback writes into
     * tvTitle and tvSummary and starts one of the players.
     */
    @Override
    protected void initEventAndData() {
        // Reset here so watch time counts from when the view is built rather than when the object
        // was created.
        enterTime = System.currentTimeMillis();

        Bundle arguments = getArguments();
        BaseContent baseContent = (BaseContent)arguments.getSerializable("BASE_CONTENT");
        contentId = baseContent.getContentId();
        cId = baseContent.getId();
        fromFlag = baseContent.getTypeFlag().getmFromFlag();

        initBottomFunction();

        tvTitle = findViewById(R.id.tv_title);
        tvSummary = findViewById(R.id.tv_summary);
        clComment = findViewById(R.id.cl_comment);

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ivRelatedVideo = findViewById(R.id.iv_related_video);
        ivRelatedVideo.setOnClickListener(this);

        initAdVideoPlayer();

        initVideoPlayer();

        loadData();
    }

    /**
     * Binds the share button; the collection and comment-count views get their data later, in
     * onFinished of loadData.
     */
    private void initBottomFunction() {
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);

        ivShare.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                initShare();
            }
        });
    }

    /**
     * The ad player stays hidden until setAdPlayerModel picks an ad; gestures and auto fullscreen
     * are off so the ad can only be watched or tapped.
     */
    public void initAdVideoPlayer() {
        adPlayer = findViewById(R.id.ad_player);
        adPlayer.setVisibility(View.GONE);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setAutoFullWithSize(false)
                .setIsTouchWiget(false) //是否可以滑动调整
                .setShowFullAnimation(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Releasing the ad before setPlayerModel keeps the two players from
                        // holding media at the same time; setPlayerModel also releases the ad, so
                        // the call is harmless if repeated.
                        releaseAdVideo();

                        setPlayerModel();
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        super.onClickBlank(url, objects);
                        // A tap on the ad opens its link in the web page only when the chosen ad
                        // has a non-empty link URL.
                        if (null != adVideoModel) {
                            String linkUrl = adVideoModel.getLinkUrl();
                            if (!TextUtils.isEmpty(linkUrl)) {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, linkUrl);
                            }
                        }
                    }

                }).build(adPlayer);
    }

    /**
     * Needs at least one pre-roll ad; the main player is released and hidden first so only the ad
     * is visible and playing.
     */
    private void setAdPlayerModel() {
        if (adPlayer != null && adVideoModelList != null && adVideoModelList.size() > 0) {
            releaseVerticalVideo();

            int size = adVideoModelList.size();
            Random random = new Random();
            try {
                // nextInt(size) returns a value from 0 to size - 1, so with three ads the index is
                // 0, 1 or 2 and always in range.
                int randomIndex = random.nextInt(size);
                adVideoModel = adVideoModelList.get(randomIndex);
                if (adVideoModel != null) {
                    adPlayer.setVisibility(View.VISIBLE);

                    // A new ImageView with a blurred copy of the ad thumbnail serves as the cover
                    // shown before the ad starts.
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadBlur(imageView, adVideoModel.getThumb());
                    adPlayer.setThumbImageView(imageView);
                    adPlayer.setUp(adVideoModel);

                    adPlayer.startPlayLogic();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides and releases the ad player and resets its state; used both when the ad ends and before
     * the main video is shown.
     */
    private void releaseAdVideo() {
        if (adPlayer != null) {
            adPlayer.setVisibility(View.GONE);
            adPlayer.getCurrentPlayer().release();
            adPlayer.onVideoReset();
        }
    }

    /**
     * Connects the layout's own bottom bar (seek bar and time labels) to the main player, since
     * progress is shown there rather than in the player's controls.
     */
    private void initVideoPlayer() {
        verticalVideoPlayer = findViewById(R.id.vod_player);

        clPlayerBottom = findViewById(R.id.cl_player_bottom);

        mProgressBar = findViewById(R.id.sb_progress);

        mCurrentTimeTextView = findViewById(R.id.tv_current);

        mTotalTimeTextView = findViewById(R.id.tv_total);

        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label here; progress set by the player does not.
                showDragProgressTextOnSeekBar(fromUser, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this flag is set, the player's progress callback leaves the bar and labels
                // alone so they don't jump back under the user's finger.
                mHadSeekTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the player has a video manager; any error from the seek is
                // logged as a warning and not thrown.
                if (verticalVideoPlayer.getGSYVideoManager() != null) {
                    try {
                        // Progress is a percentage of 0–100 and duration is in milliseconds. For
                        // example, 40 * 90000 / 100 seeks to 36000 ms. Multiplying before dividing
                        // keeps precision; the product is a long so long videos don't overflow.
                        long time = (long) seekBar.getProgress() * verticalVideoPlayer.getDuration() / 100;
                        verticalVideoPlayer.getGSYVideoManager().seekTo(time);
                    } catch (Exception e) {
                        Debuger.printfWarning(e.toString());
                    }
                }
                // Cleared after the seek so player progress updates resume.
                mHadSeekTouch = false;
            }
        });

        //设置自动全屏
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The main player, unlike the ad player, goes fullscreen by video size and accepts touch
        // gestures.
        gsyVideoOption.setAutoFullWithSize(true)
                .setIsTouchWiget(true) //是否可以滑动调整
                .setShowFullAnimation(false)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        if (mProgressBar != null && mTotalTimeTextView != null && mCurrentTimeTextView != null) {
                            // Skips all updates while the user drags the seek bar.
                            if (mHadSeekTouch) return;
                            // A reported progress of 0 does not move the bar, so a zero value does
                            // not reset it to the start.
                            if (!mTouchingProgressBar && progress != 0) {
                                mProgressBar.setProgress(progress);
                            }
                            mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
                            // A position of 0 keeps the previous current-time text.
                            if (currentPosition > 0) {
                                mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentPosition));
                            }
                        }
                    }
                }).build(verticalVideoPlayer);

        // The bottom bar is visible only while paused and hidden while playing; preparing resets
        // it to zero and completion fills it.
        verticalVideoPlayer.setOnVerticalVideoListener(new VerticalVideoListener() {
            @Override
            public void onPrepareing() {
                resetProgressAndTime();
            }

            @Override
            public void onPause() {
                clPlayerBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlaying() {
                clPlayerBottom.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    // Copies the total time label so the finished video shows equal current and
                    // total times.
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
            }
        });
    }

    /**
     * Needs a main video model; the ad player is released before the main player becomes visible
     * and starts.
     */
    private void setPlayerModel() {
        if (verticalVideoPlayer != null && vodVideoModel != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);

            releaseAdVideo();

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadBlur(imageView, vodVideoModel.getThumb());
            verticalVideoPlayer.setThumbImageView(imageView);
            // The main video is loaded before any pause ad is set up.
            verticalVideoPlayer.setUp(vodVideoModel, false);

            // A pause image ad is optional; without one the video still starts below, and any
            // error while picking one is only printed.
            if (adImgList != null && adImgList.size() > 0) {

                try {
                    int size = adImgList.size();
                    Random random = new Random();
                    int randomIndex = random.nextInt(size);
                    adImg = adImgList.get(randomIndex);
                    if (adImg != null) {
                        // The chosen ad image goes into the player's own ad image view.
                        GlideUtils.loadImage(verticalVideoPlayer.getAdImageVIew(), adImg.getImgPath());

                        verticalVideoPlayer.setOnClickAdImgListener(new VerticalAdImgListener() {
                            @Override
                            public void onClickAdImgListener() {
                                TJWebProviderImplWrap.getInstance().launchWeb(mContext, adImg.getUrl() + "");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not a pause image ad was found.
            verticalVideoPlayer.startPlayLogic();
        }
    }

    /**
     * Hides, releases and resets the main player; setAdPlayerModel calls it so the ad plays alone.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    /**
     * Both flags are read by the progress listener; mHadSeekTouch is set and cleared by the seek
     * bar listener.
     */
    protected boolean mTouchingProgressBar;
    protected boolean mHadSeekTouch;

    /**
     * Turns seek bar percent into a time: progress 25 of a 120000 ms duration gives 25 * 120000 /
     * 100 = 30000 ms; the long cast keeps the product from overflowing int.
     */
    protected void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
        if (fromUser) {
            int time = verticalVideoPlayer.getDuration();
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(CommonUtil.stringForTime((long) progress * time / 100));
            }
        }
    }

    /**
     * Called when the player starts preparing so a new video starts from a zeroed bar and labels.
     */
    protected void resetProgressAndTime() {
        if (mProgressBar != null && mTotalTimeTextView != null && mCurrentTimeTextView != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    /**
     * xUtils calls onFinished after success, error or cancel, so the collection and comment views
     * are bound after every request; each of those methods does nothing while data is null.
     */
    private void loadData() {
        try {
            VideoApi.getVideoContentById(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    BaseParseBean<VideoContentBean> baseParseBean = VideoParse.parseVideoContentBean(result);
                    // An unparsable response leaves data, and everything built from it, unchanged.
                    if (baseParseBean == null) {
                        return;
                    }
                    data = baseParseBean.getData();

                    handleVideoContentByIdData();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                    //初始化收藏
                    initCollection();

                    //初始化评论数量
                    initCommentNum();

                    //初始化评论
                    initComment();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a visit with a watch time of 0, fills the text, builds the main video model and the
     * two ad lists, then starts either the ad or the main video.
     */
    public void handleVideoContentByIdData() {
        if (data != null) {
            //添加观看记录
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), data.getContentId() + "", "", null, "0", null,
                    0, "0", null, null, data.getTitle());

            String imgUrl = data.getImgUrl();

            String title = data.getTitle();
            // Title and summary are shown before any video model is built.
            tvTitle.setText(title);

            String summary = data.getSummary();
            tvSummary.setText(summary);

            // Only the first video entry and its first play URL are used; further entries and URLs
            // are ignored.
            List<VideoContentVideoListBean> videoList = data.getVideoList();
            if (videoList != null && videoList.size() > 0) {
                VideoContentVideoListBean videoContentVideoListBean = videoList.get(0);
                if (videoContentVideoListBean != null) {
                    List<VideoContentVideoListPlayUrlsBean> playUrls = videoContentVideoListBean.getPlayUrls();
                    if (playUrls != null && playUrls.size() > 0) {
                        VideoContentVideoListPlayUrlsBean videoContentVideoListPlayUrlsBean = playUrls.get(0);
                        if (videoContentVideoListPlayUrlsBean != null) {
                            String playUrl = videoContentVideoListPlayUrlsBean.getPlayUrl();

                            vodVideoModel = new VodVideoModel(title, playUrl, imgUrl, false);
                        }
                    }
                }
            }

            // Both ad lists are cleared first so a reload for a related video doesn't mix in ads
            // from the previous content.
            adVideoModelList.clear();
            adImgList.clear();
            List<VideoContentVideoAdsBean> ads = data.getAds();
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    VideoContentVideoAdsBean videoContentVideoAdsBean = ads.get(i);
                    int adType = videoContentVideoAdsBean.getAdType();
                    int resourceType = videoContentVideoAdsBean.getResourceType();
                    int id = videoContentVideoAdsBean.getId();
                    // This local contentId belongs to the ad and shadows the fragment field, so
                    // the fragment's contentId is not changed here.
                    int contentId = videoContentVideoAdsBean.getContentId();
                    // Only pre-roll ads with a video resource and pause ads with an image resource
                    // are kept; any other type and resource pairing is skipped.
                    if (adType == AdType.BEFORE_AD.getValue()) {
                        if (resourceType == ResourceType.VIDEO.getValue()) {
                            String adTitle = videoContentVideoAdsBean.getTitle();
                            String videoUrl = videoContentVideoAdsBean.getVideoUrl();
                            String videoPictureUrl = videoContentVideoAdsBean.getVideoPictureUrl();
                            String url = videoContentVideoAdsBean.getUrl();

                            AdVideoModel adVideoModel = new AdVideoModel(adTitle, videoUrl, videoPictureUrl);
                            adVideoModel.setId(id);
                            adVideoModel.setContentId(contentId);
                            adVideoModel.setLinkUrl(url);
                            if (adVideoModelList != null) {
                                adVideoModelList.add(adVideoModel);
                            }
                        }
                    } else if (adType == AdType.PAUSE_AD.getValue()) {
                        if (resourceType == ResourceType.IMG.getValue()) {
                            String imagePath = videoContentVideoAdsBean.getImagePath();
                            int id1 = videoContentVideoAdsBean.getId();
                            String title1 = videoContentVideoAdsBean.getTitle();
                            String url = videoContentVideoAdsBean.getUrl();

                            AdImg adImg = new AdImg();
                            adImg.setId(id1);
                            adImg.setImgPath(imagePath);
                            adImg.setTitle(title1);
                            adImg.setUrl(url);
                            if (null != adImgList) {
                                adImgList.add(adImg);
                            }
                        }
                    }
                }
            }

            // With any pre-roll ad the main video waits for the ad player's onAutoComplete;
            // otherwise it starts now.
            if (adVideoModelList != null && adVideoModelList.size() > 0) {
                setAdPlayerModel();
            } else {
                setPlayerModel();
            }
        }
    }

    /**
     * Each click is reported to the tracker before the button is handled.
     */
    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.iv_related_video) {
            loadVideoRelated();
        } else if (id == R.id.iv_close) {
            // Close finishes the whole host activity rather than just this fragment.
            getActivity().finish();
        }
    }

    /**
     * Shows a bottom dialog at half the screen height and full width with the related list;
     * picking an item reloads this same fragment with the item's identifiers.
     */
    private void showRelatedVideo(List<Object> relatedList) {
        JDialog.Companion.init(getChildFragmentManager())
                .setLayoutRes(R.layout.tjvideo_dialog_fragment_vertical_related)
                .setGravity(Gravity.BOTTOM)
                .setHeightScale(0.5f)
                .setWidthScale(1.0f)
                .setAnimStyle(R.style.tjvideo_bottom_dialog)
                .setViewHandlerListener(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        RecyclerView rvList = holder.getView(R.id.rv_list);

                        ImageView ivClose = holder.getView(R.id.iv_related_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                dialog.dismiss();
                            }
                        });

                        BaseBinderAdapter baseBinderAdapter = new BaseBinderAdapter();
                        baseBinderAdapter.addItemBinder(VerticalRelatedVideoBean.class, new VerticalRelatedVideoBinder(new VideoVerticalRelatedClickListener() {
                            @Override
                            public void onClickVideoVerticalRelated(VerticalRelatedVideoBean verticalRelatedVideoBean) {
                                // Replacing the three identifiers before loadData makes the new
                                // request, and later related lookups, use the picked video.
                                contentId = verticalRelatedVideoBean.getContentId();
                                cId = verticalRelatedVideoBean.getId();
                                fromFlag = verticalRelatedVideoBean.getTypeFlag().getmFromFlag();
                                loadData();
                                dialog.dismiss();
                            }
                        }));
                        // The adapter has a binder only for VerticalRelatedVideoBean, which is the
                        // only type loadVideoRelated puts in the list.
                        rvList.setLayoutManager(new LinearLayoutManager(mContext));
                        rvList.setAdapter(baseBinderAdapter);
                        baseBinderAdapter.setList(relatedList);
                    }
                })
                .show();
    }

    /**
     * Pauses both the ad and the main video managers so neither keeps playing while the fragment
     * is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoADManager.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Resumes both managers to match onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoADManager.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * enterTime is reset only in initEventAndData, so the reported time covers the whole stay,
     * even after related videos were picked, and is sent for the content now in data.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (data != null) {
            //添加观看记录
            int watchTime = (int)(System.currentTimeMillis() - enterTime)/1000;
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), data.getContentId() + "", "", null, "1", null,
                    watchTime, "0", null, null, data.getTitle());
        }

        // Releases videos of both managers when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * Fetches related videos for the current identifiers and opens the dialog only when at least
     * one comes back; errors and cancels leave the screen unchanged.
     */
    private void loadVideoRelated() {
        List<Object> relatedList = new ArrayList();

        VideoApi.listContentByEssenceChannel(contentId, cId, fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseParseBean<ListContentByEssenceChannelBean> baseParseBean = VideoParse.parseListContentByEssenceChannelBean(result);

                if (baseParseBean != null) {
                    ListContentByEssenceChannelBean listsByCategoryBean = baseParseBean.getData();
                    if (listsByCategoryBean != null) {
                        List<ListContentByEssenceChannelContentListBean> contentList = listsByCategoryBean.getContentList();

                        if (contentList != null && contentList.size() > 0) {
                            for (int i = 0; i < contentList.size(); i++) {
                                ListContentByEssenceChannelContentListBean listsByCategoryContentListBean = contentList.get(i);

                                int id = listsByCategoryContentListBean.getId();
                                // The local contentId and fromFlag belong to each list item and
                                // shadow the fragment fields, which stay as they are until an item
                                // is picked.
                                int contentId = listsByCategoryContentListBean.getContentId();
                                int fromFlag = listsByCategoryContentListBean.getFromFlag();

                                String name = listsByCategoryContentListBean.getTitle();
                                String imgUrl = listsByCategoryContentListBean.getImgUrl();
                                String publishTime = listsByCategoryContentListBean.getPublishTime();
                                String duration = listsByCategoryContentListBean.getDuration();

                                // Each item is typed as video content and carries its own
                                // fromFlag, which the click handler copies back into the fragment.
                                VerticalRelatedVideoBean verticalRelatedVideoBean = new VerticalRelatedVideoBean(id, contentId, TypeContent.VIDEO.value(), fromFlag);
                                verticalRelatedVideoBean.setTitle(name);
                                verticalRelatedVideoBean.setImgUrl(imgUrl);
                                verticalRelatedVideoBean.setPublishTime(publishTime);
                                verticalRelatedVideoBean.setDuration(duration);

                                relatedList.add(verticalRelatedVideoBean);
                            }

                            showRelatedVideo(relatedList);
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

    /**
     * Builds the collection state from the loaded content, including whether it is already
     * collected, so the collection view starts in the right state.
     */
    private void initCollection() {
        if (data != null) {
            CollectionBean collectionBean = new CollectionBean(data.getId(), data.getContentId(),
                    TypeContent.VIDEO.value(), fromFlag,
                    data.isCollect());
            collectionBean.setTitle(data.getTitle());
            collectionBean.setImageUrl(data.getImgUrl());
            collectionBean.setPublishTime(data.getPublishTime());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    /**
     * The comment bean is built at click time from the current data, so after a related pick it
     * refers to the new content.
     */
    private void initCommentNum() {
        if (data != null) {
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    CommentBean commentBean = new CommentBean(data.getContentId(),
                        data.getId(), TypeContent.VIDEO.value(), fromFlag,
                        0, data.getTitle(), "");

                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            // Shows the comment count from the latest response.
            cnlCommentNum.setCommentNum(data.getCommentCount());
        }
    }

    /**
     * The share dialog is created once and reused; its callbacks read data when called, so later
     * shares use the content that is loaded at that moment.
     */
    private void initShare() {
        if (dialogShare == null) {
            //分享
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // Only the news-card option is handled here; it opens a card from the
                        // current content, and other custom options do nothing.
                        case NEWS_CARD:
                            if (null != data) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getActivity(),
                                        new ShareCardBean(data.getTitle(), data.getSubtitle(), data.getPublishTime(), data.getImgUrl(), data.getShareUlr()
                                        ));

                            }
                            break;
                        default:
                            break;
                    }
                }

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
        // Without loaded content the dialog is not shown.
        if (null != data) {
            dialogShare.showDialog(data.getTitle(), data.getSubtitle(), data.getImgUrl(), data.getShareUlr());
        }
    }

    /**
     * Results are forwarded to the share dialog's sign-on handler, but only once the dialog has
     * been created by a share.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Binds the comment view to the current content as video type, with the activity as its
     * reference.
     */
    private void initComment() {
        if (data != null) {
            clComment.setReference(getActivity());
            CommentBean commentBean = new CommentBean(data.getContentId(), data.getId(), TypeContent.VIDEO.value(), fromFlag,
                    0, data.getTitle(), "");
            clComment.setCommentBean(commentBean);
        }
    }
}
