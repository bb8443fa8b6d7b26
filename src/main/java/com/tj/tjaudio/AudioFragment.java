/*
 * Shows a radio page: a cover with a play button for one live channel, a share button, and a
 * three-column grid whose header row sits above a child fragment for a column. Setup starts three
 * independent network loads. The channel list picks a channel id. The channel detail fills the id,
 * name and stream URL that playback needs. The essence-channel call picks the column whose
 * related-audio fragment is shown. Playback goes through the shared StarrySky player. Each song
 * this page starts is tagged with the class's simple name, so that on resume the page re-attaches
 * its player listener and play controls only when the current song is its own.
 */
package com.tj.tjaudio;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.ChannelInfoStreamListBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.FineColumnSectionBean;
import com.tj.tjaudio.bean.ListChannelAudioListBean;
import com.tj.tjaudio.binder.FineColumnItemBinder;
import com.tj.tjaudio.binder.FineColumnSectionBinder;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * Registered as a StarrySky player listener only while it owns playback; callbacks switch between
 * the cover play button and the control bar.
 */
public class AudioFragment extends JBaseFragment implements OnPlayerEventListener {

    private RecyclerView rvList;
    private BaseBinderAdapter mAdapter;

    /**
     * The span lookup reads this list by adapter position, so it must hold the same items, in the
     * same order, as the adapter.
     */
    private List<Object> mData;
    private ImageView ivCoverStart;
    private ImageView audioCover;
    private ConstraintLayout clControl;
    private ImageView ivControlStart;
    private TextView tvBroadTitle;
    private ImageView ivShare;

    private String imageUrl = "";
    /**
     * audioId, streamURL and channelInfoName gate the play button. audioId and streamURL are set
     * only by a successful channel-detail response.
     */
    private String audioId;
    private String channelInfoName = "";
    private String streamURL = "";

    private DialogShare dialogShare;
    /**
     * Stays null until the channel detail loads; share clicks show nothing until then.
     */
    private ChannelInfoBean channelInfo;

    protected boolean isCreated=false;

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the floating mini player while this page is visible; onPause shows it again.
        FloatAudioManager3.getInstance().hideFloat(getActivity());
        //判断当前音频是否由该Fragment播放
        SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if (songInfo==null){
            return;
        }
        Object strCls = songInfo.getObjectValue();
        if (strCls==null){
            return;
        }
        // Only songs started by this page carry the class-name tag set in the play handler. A song
        // started elsewhere leaves this page's listener unregistered and its UI in the stopped
        // state.
        if (strCls instanceof String){
            String cls=(String)strCls;
            if (cls.equals(AudioFragment.class.getSimpleName())){
                StarrySky.Companion.with().addPlayerEventListener(this);
                boolean isPlaying = StarrySky.Companion.with().isPlaying();
                if (isPlaying) {
                    audioPlayStatus();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets to the stopped UI and drops the listener so no callbacks reach this page while it
        // is hidden; onResume re-syncs the UI if this page's song is still playing.
        FloatAudioManager3.getInstance().showFloat(getActivity());
        audioStopStatus();
        StarrySky.Companion.with().removePlayerEventListener(this);
    }


    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroyView; without it the font-change subscriber would
        // never be called.
        EventBus.getDefault().register(this);
        rvList = findViewById(R.id.rv_list);
        ivCoverStart = findViewById(R.id.iv_cover_start);

        audioCover = findViewById(R.id.audio_cover);
        clControl = findViewById(R.id.cl_control);
        ivControlStart = findViewById(R.id.iv_control_start);
        tvBroadTitle = findViewById(R.id.tv_broad_title);
        ivShare = findViewById(R.id.iv_broad_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                initShare();
            }
        });

        // The adapter must exist before initRv and loadData use it. The views above must be found
        // before initEvent attaches click listeners to them.
        mAdapter = new BaseBinderAdapter();
        //添加点击监听事件
        initEvent();
        //初始化栏目列表
        initRv();
        //获取频道信息
        getListChannel();
        //加载栏目数据
        loadData();
    }


    /**
     * 播放器监听事件
     */
    private void initAudioPlayerListener() {
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                Log.e("ZML", "ErrorCode==>" + playbackStage.getErrorCode() + "  ErrorMessage==> " + playbackStage.getErrorMessage());
                String stage = playbackStage.getStage();
                int status = -1;
                switch (stage) {
                    case "START":
                        status = 0;
                        break;
                    case "PAUSE":
                        status = 1;
                        break;
                    case "STOP":
                        status = 2;
                        break;
                    case "COMPLETION":
                        status = 3;
                        break;
                    case "ERROR":
                        status = 4;
                        break;
                }
                switch (status) {
                    case 2:
                        audioStopStatus();
                        break;
                    case 0:
                        audioPlayStatus();
                        break;
                    case 1:
                        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        break;
                    case 3:
                        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        break;
                    case 4:
                        StarrySky.Companion.with().stopMusic();
                        break;
                }
            }
        });
    }

    /**
     * Takes the first entry of the channel list for the cover image URL, title and channel id,
     * then loads that channel's detail. An empty list loads no detail, so the play button stays
     * inert.
     */
    private void getListChannel() {
        try {
            AudioApi.listChannel(2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.e("===========channelInfo==111============" + result);
                    List<ListChannelAudioListBean> audioList = AudioParse.listChannel(result).getAudioList();
                    if (audioList != null && audioList.size() > 0) {
                        ListChannelAudioListBean bean = audioList.get(0);
                        if (bean != null) {
                            imageUrl = bean.getImageUrl();
                            channelInfoName = bean.getName();
                            // The title is updated only when a name came back, so an empty name
                            // leaves the layout's default text.
                            if (!TextUtils.isEmpty(channelInfoName) && tvBroadTitle != null) {
                                tvBroadTitle.setText(channelInfoName);
                            }
                            int id = bean.getId();
                            getLiveDetail(id);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a network error the detail is still requested, using the literal id 2.
                    getLiveDetail(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable mE) {
            mE.printStackTrace();
        }
    }

    private void getLiveDetail(int id) {
        try {
            AudioApi.getChannelInfo(id, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String channelInfo1) {
                    // Overwrites the name from the list call with the detail's name, which is the
                    // one used as the song name.
                    channelInfo = AudioParse.getChannelInfo(channelInfo1);
                    if (channelInfo != null) {
                        int id1 = channelInfo.getId();
                        audioId = String.valueOf(id1);
                        channelInfoName = channelInfo.getName();
                        List<ChannelInfoStreamListBean> streamList = channelInfo.getStreamList();
                        if (streamList != null && streamList.size() > 0) {
                            // The first stream flagged as default wins. For streams [A:false,
                            // B:true], B is chosen. For [A:false, B:false], the loop ends with
                            // isdefault false, so A, the first stream, is used.
                            boolean isdefault = false;
                            for (int i = 0; i < streamList.size(); i++) {
                                ChannelInfoStreamListBean bean = streamList.get(i);
                                isdefault = bean.isIsdefault();
                                if (isdefault) {
                                    streamURL = bean.getStreamURL();
                                    break;
                                }
                            }
                            if (!isdefault) {
                                ChannelInfoStreamListBean bean = streamList.get(0);
                                streamURL = bean.getStreamURL();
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
        } catch (Throwable mE) {
            mE.printStackTrace();
        }
    }

    private void initEvent() {
        ivCoverStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // All three values must be non-empty, which holds only after the detail loads with
                // at least one stream. Until then taps are ignored silently.
                if (TextUtils.isEmpty(audioId)) {
                    return;
                }
                if (TextUtils.isEmpty(streamURL)) {
                    return;
                }
                if (TextUtils.isEmpty(channelInfoName)) {
                    return;
                }

                // Registering here, before playback starts, lets onPlayerStart switch this page to
                // the control bar.
                StarrySky.Companion.with().addPlayerEventListener(AudioFragment.this);
                //开始播放
                List<SongInfo> songInfoList = new ArrayList<>();
                //添加数据
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(String.valueOf(audioId));
                songInfo.setSongUrl(streamURL);
                songInfo.setSongName(channelInfoName);
                // This tag is what onResume checks to decide that the current song belongs to this
                // page.
                songInfo.setObjectValue(AudioFragment.class.getSimpleName());
                songInfoList.add(songInfo);
                // Replaces the player's whole queue with this single live stream, so index 0 is
                // always this channel.
                StarrySky.Companion.with().updatePlayList(songInfoList);
                StarrySky.Companion.with().playMusicByIndex(0);

            }
        });

        ivControlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Toggles on the player's current state: pause while playing, otherwise resume the
                // current song.
                boolean playing = StarrySky.Companion.with().isPlaying();
                if (playing) {
                    //暂停播放
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    //恢复播放
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    private void initRv() {
        mAdapter.addItemBinder(FineColumnItemBean.class, new FineColumnItemBinder())
                .addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder());

        // Three columns per row. Section headers span a full row and column items take one cell
        // each.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Example: with mData = [section], position 0 returns span 3. Any position whose
                // item is not a section bean gets span 1.
                if (mData != null && mData.size() > 0) {
                    Object bean = mData.get(position);
                    if (bean instanceof FineColumnSectionBean) {
                        return 3;
                    }
                }
                return 1;
            }
        });
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
    }

    private void loadData() {
        // Seeds the list with one section header so it shows before any response arrives. This
        // call adds no further items to the list.
        mData = new ArrayList<>();
        mData.add(new FineColumnSectionBean());
        mAdapter.setList(mData);
        AudioApi.getEssenceChannel(2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String mData) {
                try {
                    // Parse failures surface as JSONException, which is only logged; the page then
                    // keeps just the header and no child fragment.
                    BaseJsonParser.filterData(mData);
                    List<FineColumnItemBean> essenceChannelBeanList = AudioParse.getEssenceChannel(mData);
                    if (essenceChannelBeanList != null && essenceChannelBeanList.size() > 0) {
                        // Only the first essence item's id is used, to pick the column shown below
                        // the header.
                        FineColumnItemBean fineColumnItemBean = essenceChannelBeanList.get(0);
                        int id = fineColumnItemBean.getId();
                        showColumnRelateFragment(id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    private void showColumnRelateFragment(int columnId) {
        // The response can arrive after the fragment is detached, when its child fragment manager
        // cannot be used.
        if (!isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Passes false as the second argument, whereas RelatedAudioActivity passes true for the
        // same fragment.
        RelatedAudioFragment relatedVideoFragment = RelatedAudioFragment.newInstance(columnId,
                false);
        fragmentTransaction.add(R.id.fl_container, relatedVideoFragment);
        // Allows state loss because this runs from a network callback that may fire after the
        // fragment's state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void audioPlayStatus() {
        // Guards against player callbacks arriving before the views are found.
        if (ivCoverStart == null || clControl == null || ivControlStart == null) {
            return;
        }
        // Playing shows the control bar with a pause icon in place of the cover button;
        // audioStopStatus reverses all three changes.
        ivCoverStart.setVisibility(View.GONE);
        clControl.setVisibility(View.VISIBLE);
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);
    }

    private void audioStopStatus() {
        if (ivCoverStart == null || clControl == null || ivControlStart == null) {
            return;
        }
        ivCoverStart.setVisibility(View.VISIBLE);
        clControl.setVisibility(View.GONE);
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onPlayerStart() {
        audioPlayStatus();
    }

    @Override
    public void onPlayerPause() {
        // Pause and completion only swap the icon and keep the control bar visible, so the same
        // button can resume.
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {

    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onPlayerStop() {
        audioStopStatus();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Any player error stops playback rather than retrying.
        StarrySky.Companion.with().stopMusic();
    }

    @Override
    public void onBuffering() {

    }

    private void initShare() {
        // The dialog is built once and reused, so its share targets (QQ, WeChat, WeChat Moments)
        // are fixed at first tap.
        if (dialogShare == null) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(getActivity(), shareEnumList, new ShareUtilCallBack() {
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

        // Shows the channel name and share URL only after the detail has loaded; before that a tap
        // builds the dialog but shows nothing.
        if (channelInfo != null) {
            dialogShare.showDialog(channelInfo.getName(), "", "", channelInfo.getShareUlr());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the dialog so a share flow that left the app can report
        // back through the callbacks above.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so font events never reach a page without
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)  //这里指定为主线程
    public void onFontChangeEvent(FontChangeEvent event) {
        // Ignores events while the fragment is detached or its activity is finishing, and ignores
        // events whose isDetail flag is set.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || event == null || event.isDetail()) {
            return;
        }
        if(mAdapter!=null){
            // Rebinds every row so the binders redraw with the current settings.
            mAdapter.notifyDataSetChanged();
        }
    }
}
