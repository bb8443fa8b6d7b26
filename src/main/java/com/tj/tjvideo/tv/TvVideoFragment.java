/*
 * Shows a live TV player above a three-column grid and a look-back section, filled by two chains
 * of network calls that initEventAndData starts after the views, player and adapter are set up. In
 * one chain, listChannel picks the first channel's id, getLiveDetail fetches that channel's info,
 * and setModel hands a LiveVideoModel to the player. In the other, getEssenceChannel keeps the
 * first column, and loadLookBackData adds a RelatedVideoFragment for that column's id. Each next
 * step runs from onFinished, so it also runs after an error or a cancel and must tolerate null
 * fields. The shared GSY player is paused in onPause and released in onDestroy.
 */
package com.tj.tjvideo.tv;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.ChannelInfoBean;
import com.tj.tjvideo.bean.ChannelInfoStreamListBean;
import com.tj.tjvideo.bean.ListChannelBean;
import com.tj.tjvideo.bean.ListChannelVideoListBean;
import com.tj.tjvideo.binders.FineColumnItemBean;
import com.tj.tjvideo.binders.FineColumnItemBinder;
import com.tj.tjvideo.binders.FineColumnSectionBean;
import com.tj.tjvideo.binders.FineColumnSectionBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class TvVideoFragment extends JBaseFragment {

    private RecyclerView rvList;

    private TvVideoPlayer playerTv;

    private BaseBinderAdapter mAdapter;
    private List<Object> mData;

    /**
     * Set by the channel-list request; its first entry chooses which channel to fetch and supplies
     * the cover image.
     */
    private List<ListChannelVideoListBean> videoList;
    /**
     * Set by getLiveDetail and read by initPlayerData for the title and the stream list; it stays
     * null if that request fails.
     */
    private ChannelInfoBean channelInfo;

    /**
     * The first column from the essence request; its id opens the look-back fragment, and while it
     * is null nothing is added.
     */
    private FineColumnItemBean fineColumnItemBean;

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager holds the active player globally, so it must be paused here or playback
        // continues while the fragment is hidden.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager so none outlives this fragment.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initEventAndData() {
        rvList = (RecyclerView)findViewById(R.id.rv_list);
        playerTv = (TvVideoPlayer)findViewById(R.id.player_live);
        mAdapter = new BaseBinderAdapter();
        // The player and grid are configured before any request starts, because the callbacks use
        // playerTv and loadData calls mAdapter.setList at once.
        initPlayer();
        initRv();
        getListChannel();
        loadData();
    }

    private void initRv(){
        mAdapter.addItemBinder(FineColumnItemBean.class, new FineColumnItemBinder());
        mAdapter.addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder());
        // Three columns: items take one cell, and the span lookup below widens headers to all
        // three; before loadData runs mData is null, so every position gets span 1.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);

        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // section headers take the full row
                if (mData != null && mData.size() > 0 && mData.get(position) instanceof FineColumnSectionBean){
                    return 3;
                }
                return 1;
            }
        });
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
    }

    private void loadData(){
        // The grid holds only the "回看" header; the fetched columns are not added to it, and the
        // look-back content goes into fl_container instead.
        mData = new ArrayList<>();
        FineColumnSectionBean sectionBean = new FineColumnSectionBean("回看");
        mData.add(sectionBean);
        mAdapter.setList(mData);
        VideoApi.getEssenceChannel(1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<FineColumnItemBean> dataList = VideoParse.getEssenceChannel(result);
                fineColumnItemBean = dataList.get(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so this always runs; after a
                // failure fineColumnItemBean is still null and nothing is added.
                loadLookBackData();
            }
        });
    }

    private void loadLookBackData(){
        // The response can arrive after the fragment is detached, when its child fragment manager
        // must not be used.
        if (!isAdded()) {
            return;
        }
        if (fineColumnItemBean != null){
            int columnId = fineColumnItemBean.getId();
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            RelatedVideoFragment fragment = RelatedVideoFragment.newInstance(columnId);
            transaction.add(R.id.fl_container, fragment);
            // The callback may arrive after the state has been saved, when a plain commit would
            // throw.
            transaction.commitAllowingStateLoss();
        }

    }

    private void getListChannel(){
        try {
            VideoApi.listChannel(1, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ListChannelBean bean = VideoParse.listChannel(result);
                    videoList = bean.getVideoList();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // With an empty or failed list, channel id 1 is fetched anyway; initPlayerData
                    // then returns null at its first check because videoList is empty, so the
                    // player gets no model.
                    if (videoList != null && videoList.size() > 0){
                        getLiveDetail(videoList.get(0).getId());
                    } else {
                        getLiveDetail(1);
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void getLiveDetail(int id){
        try {
            VideoApi.getChannelInfo(id, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    channelInfo = VideoParse.getChannelInfo(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after errors too; then channelInfo keeps its earlier value, which is
                    // null on the first load, so setModel does nothing.
                    setModel();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initPlayer() {
        // A centre-cropped placeholder image is shown as the thumbnail until playback starts.
        JImageView imageView = new JImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.bg_tv_small_screen);
        playerTv.setShowFullAnimation(false);
        playerTv.setAutoFullWithSize(true);
        playerTv.setThumbImageView(imageView);
        // The back button is hidden because the player is embedded in the page rather than opened
        // on its own screen.
        playerTv.getBackButton().setVisibility(View.GONE);
        playerTv.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // Playback starts only when the user taps the centre start button; setModel loads
                // the model without starting it.
                playerTv.startPlayLogic();
            }
        });
        playerTv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Opens the player in a fullscreen window; the two true values are the action-bar
                // and status-bar flags GSY takes for that window.
                playerTv.startWindowFullscreen(mContext,true,true);
            }
        });
    }

    private void setModel(){
        LiveVideoModel itemBean = initPlayerData();
        if (playerTv != null && itemBean != null){
            playerTv.setUp(itemBean, false);
        }
    }

    private LiveVideoModel initPlayerData(){
        // Returns null unless the channel list, the channel info and a stream are present.
        if (videoList == null || videoList.size() ==0){
            return null;
        }
        if (channelInfo == null){
            return null;
        }

        String title = channelInfo.getName(); //直播标题
        // The cover comes from the first list entry while the title comes from the fetched channel
        // info; the cover stays "" if that entry is null.
        ListChannelVideoListBean itemBean = videoList.get(0);//默认选中第一个
        String coverUrl = "";
        if (itemBean != null){
            //直播封面
            coverUrl = itemBean.getImageUrl();
        }
        List<ChannelInfoStreamListBean> streamList = channelInfo.getStreamList();
        ChannelInfoStreamListBean def = getDefaultStream(streamList);
        String url;
        // Prefer the stream flagged as default. Otherwise use the first stream; with none there is
        // nothing to play.
        if (def != null){
            url = def.getStreamURL();
        } else if (streamList != null && streamList.size() > 0) {
            url = streamList.get(0).getStreamURL();
        } else {
            return null;
        }
        return new LiveVideoModel(title, url, coverUrl);
    }

    /**
     * Returns the first stream whose isdefault flag is set, or null for a null or empty list or
     * when none is flagged; for flags [false, true, true] it returns index 1.
     */
    private ChannelInfoStreamListBean getDefaultStream(List<ChannelInfoStreamListBean> list ){
        ChannelInfoStreamListBean bean = null;
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                ChannelInfoStreamListBean temp = list.get(i);
                if (temp.isIsdefault()){
                    bean = temp;
                    return bean;
                }
            }
        }
        return bean;
    }
}
