/*
 * Runs a live-room screen that shows a video area, a tabbed content pager, ads, a floating raffle
 * and vote list, a barrage link and a flower and reward payment flow. onCreate reads the room id,
 * count id, title and theme style from the Intent and builds three video players up front.
 * loadDate then fetches the room info; on success it parses a Content that decides which player
 * goes into the 16:9 container and supplies the tabs, ads, float list and barrage settings. A
 * main-thread Handler re-polls the reward counts every 30 seconds, and the first good poll creates
 * the Top object that the like button depends on. Flower and reward dialogs call the Api log
 * methods and pass paid results to PayHandler. onDestroy sends the stay time and shuts down the
 * receiver, barrage service, players and polling.
 */
package com.torvevo.xuyong.ui.liveroom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaisengao.likeview.like.KsgLikeView;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Ad;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.basic.EmptyFragment;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.liveroom.adapter.BindLiveBinder;
import com.torvevo.xuyong.ui.liveroom.adapter.CameraItemBinder;
import com.torvevo.xuyong.ui.liveroom.adapter.CameraListener;
import com.torvevo.xuyong.ui.liveroom.bean.BindLiveBean;
import com.torvevo.xuyong.ui.liveroom.bean.CameraPositionContent;
import com.torvevo.xuyong.ui.liveroom.bean.Flower;
import com.torvevo.xuyong.ui.liveroom.bean.LiveTabBean;
import com.torvevo.xuyong.ui.liveroom.bean.Reward;
import com.torvevo.xuyong.ui.liveroom.bullet.BulletInfo;
import com.torvevo.xuyong.ui.liveroom.dialog.FlowerDialog;
import com.torvevo.xuyong.ui.liveroom.dialog.RewardDialog;
import com.torvevo.xuyong.ui.liveroom.dialog.RewardPayDialog;
import com.torvevo.xuyong.ui.liveroom.handler.PayHandler;
import com.torvevo.xuyong.ui.liveroom.listener.BindLiveListener;
import com.torvevo.xuyong.ui.liveroom.listener.CommentListener;
import com.torvevo.xuyong.ui.liveroom.listener.OnClickImage;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.livepic.LivePicVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.websocket.BarrageNode;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_live_room_template2)
public class LiveRoomTemplate2Activity extends BaseActivity implements CommentListener{
    /**
     * Intent key for the count id that initInetnt reads and loadDate sends to getLiveroomInfo
     * together with the room id.
     */
    public static final String EXTRA_COUNTID = "countID";
    @ViewInject(R.id.base_iv_back)
    private ImageView ivBack;
    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.rl_ad)
    private RelativeLayout rlAd;
    @ViewInject(R.id.show_liveroom_layout)
    private RelativeLayout showLayoutLiveRoom;
    @ViewInject(R.id.show_backers_layout)
    private LinearLayout showLayoutBackers;
    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_voice)
    private TextView btn_voice;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.top_style1)
    private RelativeLayout top_style1;
    @ViewInject(R.id.top_style2)
    private RelativeLayout top_style2;
    @ViewInject(R.id.top_style3)
    private RelativeLayout top_style3;
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.fl_video_container)
    private FrameLayout flVideoContainer;
    /**
     * All three players are created once in onCreate and kept for the activity's life;
     * initLiveVodPlayer attaches exactly one of them to flVideoContainer, chosen by the loaded
     * content's status and play URL.
     */
    private VodVideoPlayer vodVideoPlayer;
    private LiveVideoPlayer liveVideoPlayer;
    private LivePicVideoPlayer livePicVideoPlayer;
    @ViewInject(R.id.iv_live_backerb_bg)
    private ImageView ivBackersBg;
    @ViewInject(R.id.tv_top_count)
    private TextView tvTopCount;
    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;
    @ViewInject(R.id.tv_tab_join_num)
    private TextView tvTabJoinNum;
    /**tab固定顶部view布局开始**/
    @ViewInject(R.id.time_text)
    private TextView time_text;
    @ViewInject(R.id.join_num1)
    private TextView join_num1;
    @ViewInject(R.id.join_num2)
    private TextView join_num2;
    @ViewInject(R.id.join_num3)
    private TextView join_num3;
    @ViewInject(R.id.money_style1)
    private TextView money_style1;
    @ViewInject(R.id.money_style2)
    private TextView money_style2;
    @ViewInject(R.id.money_style3)
    private TextView money_style3;
    @ViewInject(R.id.flowler_style1)
    private TextView flowler_style1;
    @ViewInject(R.id.flowler_style2)
    private TextView flowler_style2;
    @ViewInject(R.id.flowler_style3)
    private TextView flowler_style3;
    @ViewInject(R.id.zan_style1)
    private TextView zan_style1;
    @ViewInject(R.id.zan_style2)
    private TextView zan_style2;
    @ViewInject(R.id.zan_style3)
    private TextView zan_style3;
    @ViewInject(R.id.tv_in_liveroom)
    private TextView tv_in_liveroom;
    private FrameLayout flTopLike;
    @ViewInject(R.id.rv_camera_list)
    private RecyclerView rvCameraList;
    /**
     * Built by intiMultiAdapter with a CameraItemBinder; it is only attached to a RecyclerView
     * when the player's multi-camera panel is opened, through initMultiCameraData.
     */
    private BaseBinderAdapter multiCameraAdapter;
    /**
     * Stays null until getLiveroomInfo succeeds and is replaced on every reload, including
     * onNewIntent; most handlers check it for null before use and simply do nothing while the room
     * has not loaded.
     */
    private Content content;
    private RewardPayDialog rewardPayDialog;
    private CameraItemBinder cameraItemBinder;
    @ViewInject(R.id.cl_comment)
    private CommentLayout clComment;
    /**
     * The two sendType values accepted by showRewardPayDialog, which picks the stored flower total
     * or reward amount to display and the matching log call.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";/*鲜花*/
    public static final String WXPAY_TYPE_REWARD = "reward";/*打赏*/
    /**
     * Pay-type strings sent to the server by addFlowersLog and addDonationLog and compared in
     * their success callbacks: WXPAY leads to PayHandler mode 1, ZFBPAY to mode 2, and any other
     * value, such as the empty string for free flowers, skips payment and shows success at once.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    private FlowerDialog flowerDialog;
    private RewardDialog rewardDialog;
    /*** tab 和 内容信息 Fragment **/
    private TabLivePagerAdapter mTabLiveAddapter;
    /**
     * Reassigned every time the pager adapter builds a type-1 tab, so it refers to the most
     * recently created instance of that fragment.
     */
    LiveRoomTabTemplate2Fragment liveRoomTabFragment;
    private String title = "";
    private Resources res;
    /**
     * Guards the creation of top so that it happens only on the first successful reward-log
     * response; later polls update the counters but keep the same Top object.
     */
    private boolean isFristZanStatus = false ;
    private float y1 = 0.0F;
    private float y2 = 0.0F;
    private String topic = "live_";
    private String filePath;
    private Animation myAnimationIn;
    private PayHandler payHandler;
    /**
     * Latest counts from getRewardLogByliveroomId; every poll overwrites all four and writes them
     * into the header views of all three themes.
     */
    private int flowerTimes, donationTimes, topTimes, viewTimes;
    /**
     * The last flower and reward confirmed in their dialogs, kept as fields so that
     * showRewardPayDialog can still read the amount after the choosing dialog has closed.
     */
    private Flower addFlower;//添加鲜花的bean
    private Reward addReward;//添加打赏的bean
    @ViewInject(R.id.tv_in_liveroom)
    private TextView tvInLiveRoom;//进入直播间
    /**
     * A liveroomId of 0 or less, which is also the default when the Intent lacks it, makes
     * loadDate, getRewardLogByliveroomId and zanClick return early without any request.
     */
    private int liveroomId, countId, styleType;
    /**
     * Null until the first reward-log poll succeeds; zanClick returns early while it is null, so
     * taps on the like button before then only play the floating animation.
     */
    private Top top;
    private LinearLayout llLiveBind;
    private BaseBinderAdapter liveBindAdapter;
    private ImageView ivApplicationClose;
    /**
     * True while the float list is collapsed; ivApplicationClose flips it together with the
     * selected state of both the button and its container.
     */
    private boolean isOpenClose;
    private DialogShare dialogShare;

    private RainbowViewHolder184 rainbowViewHolder184 ;
    @ViewInject(R.id.tab_report)
    private View btnReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below run in dependency order: Intent extras first, then the player instances,
        // then the request that needs both, then the adapters and listeners.
        super.onCreate(savedInstanceState);
        // Reset here, after the field initializer, so the stay time that onDestroy reports is
        // measured from the moment the activity was created.
        enterTime = System.currentTimeMillis();
        // Must run before loadDate and initviewBackers, which read liveroomId, countId and title
        // from the fields it fills.
        initInetnt(getIntent());
        IntentFilter filter = new IntentFilter("WEBSOCKET_ACTION");
        // The receiver is registered before the barrage service can be started in initDanmu, so no
        // pushed message is missed; onDestroy unregisters it.
        registerReceiver(imReceiver, filter);

        if (flVideoContainer != null) {
            ViewGroup.LayoutParams layoutParams = flVideoContainer.getLayoutParams();
            // Height is derived from the screen width for a 16:9 frame using integer division; for
            // example a width of 1080 gives 1080 * 9 / 16 = 9720 / 16 = 607 pixels.
            layoutParams.height = CommonUtil.getScreenWidth(context) * 9 / 16;
            flVideoContainer.setLayoutParams(layoutParams);
        }

        // The players have to exist before loadDate, because its success callback attaches one of
        // them to the container and sets it up.
        initVodPlayer();
        initLivePlayer();
        initLivePicPlayer();

        findview();
        // loadDate only starts the request; its success path checks liveBindAdapter and llLiveBind
        // for null, so it still works if the callback arrives before initLiveBind has run.
        loadDate();
        intiMultiAdapter();
        initviewBackers();
        initLiveBind();
        initTopView();
        // The first scheduled poll fires 30 seconds after creation; the initial counts come
        // sooner, from loadDate's onFinished.
        handler.postDelayed(runnable, REFRESH_TIME);
    }


    /**
     * This player is not passed to initBaseVideoPlayer, so its share and back buttons are wired
     * separately in initLiveVodPlayer, only when the picture branch is chosen.
     */
    private void initLivePicPlayer() {
        livePicVideoPlayer = new LivePicVideoPlayer(context);
    }

    private CommentBean commentBean;
    @ViewInject(R.id.klv_view)
    private KsgLikeView ksgLikeView;
    /**
     * Filled by setFloatButton and read by openShake when the lottery button is tapped; both stay
     * 0 until setFloatButton runs.
     */
    private int bindRaffleId, bindRaffleForm;

    /**
     * Builds the CommentBean shared by the bottom comment bar, the comment tab and the publish
     * screens. loadDate calls it before creating the pager adapter so that a type-2 tab receives a
     * non-null bean; it returns early, leaving commentBean null, while content has not loaded.
     */
    private void initComment() {
        if (content == null) {
            return;
        }
        clComment.setReference(this);
        commentBean = new CommentBean(content.getId(), content.getRealId(), TypeContent.LIVEROOM.value(), content.getFromFlag(), content.getRelatedRaffleId(), content.getTitle(), content.getCode());
        clComment.setCommentBean(commentBean);
    }

    @Override
    protected void initStatusBar() {
        // Black status bar with light icons; keyboardEnable with SOFT_INPUT_ADJUST_RESIZE makes
        // the window shrink so that the bottom input area stays above the soft keyboard.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).statusBarDarkFont(false).statusBarView(R.id.view).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused activity re-reads its extras and reloads the room; the players, receiver and
        // polling loop from the first launch stay in place, and the poller reads the new
        // liveroomId on its next run because it uses the field.
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();
    }

    public void initInetnt(Intent intent) {
        // Missing extras fall back to 0, and a room id of 0 makes loadDate skip the request
        // entirely, so the loading layout stays visible.
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style", 0);
    }

    /**
     * Polling interval in milliseconds, 30 * 1000 = 30000, used both for the first delay in
     * onCreate and for each repost.
     */
    private int REFRESH_TIME = 30 * 1000;
    /**
     * Created during field initialization on the main thread, so the runnable and the view updates
     * it triggers run on the main thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting before the fetch keeps the loop alive even if the fetch throws; the
                // loop ends only when onDestroy removes the callbacks.
                handler.postDelayed(this, REFRESH_TIME);
                getRewardLogByliveroomId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void findview() {
        res = getResources();
        // PayHandler receives this activity both in its constructor and through setActivity before
        // any payment result can reach parserData.
        payHandler = new PayHandler(this);
        payHandler.setActivity(this);

        //举报
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Reporting does nothing until content has loaded, and it sends the real id rather
                // than the content id, together with the LIVEROOM type value.
                if(content!=null){
                    String title = content.getTitle();
                    int id = content.getRealId();
                    TJReportProviderImplWrap.getInstance().launchReportActivity(context, title, id, TypeContent.LIVEROOM.value());
                }
            }
        });
    }

    private void loadDate() {
        // Audio focus is requested on every load, onNewIntent included, and before the room-id
        // check, so it is held even when no request is sent.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            // This early return sits inside the try block, so onFinished never runs in this case
            // and the loading layout is not hidden.
            if (liveroomId <= 0) {
                return;
            }
            Api.getLiveroomInfo(liveroomId, countId, new Callback.CommonCallback<String>() {
                // Keeps the raw response so that onFinished, which runs after both success and
                // error, shows the points toast only when a body actually arrived.
                private String json;

                @Override
                public void onSuccess(String result) {
                    json = result;
                    //解析 直播间内容信息
                    content = JsonParser.getLiveroomInfo(result);
                    // Picks and sets up the player from the freshly parsed content; it must come
                    // after content is assigned because it returns at once on null.
                    initLiveVodPlayer();
                    showLayoutLiveRoom.setVisibility(View.VISIBLE);
                    showLayoutBackers.setVisibility(View.GONE);

                    // Runs before the adapter below is built so that
                    // LiveRoomCommentFragment.newInstance receives the bean instead of null.
                    initComment();
                    //解析 直播间 fragment tab内容标签信息，展示tab+fragment内容
                    ArrayList<LiveTabBean> mList = JsonParser.getTabsFromLiveroomInfo(result);
                    // A new adapter is built from the same response on every load, replacing the
                    // previous tabs along with their fragments.
                    mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mList);
                    viewPager.setAdapter(mTabLiveAddapter);
                    tabLayoutLiveRoom.setupWithViewPager(viewPager);
                    // Each load adds another page listener to the same ViewPager.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // getItem creates a new fragment here only so its class can be tested;
                            // the fragment the pager actually shows is not touched. The comment
                            // bar is visible only while a comment tab is selected.
                            Fragment fragment = mTabLiveAddapter.getItem(position);
                            if (clComment != null) {
                                clComment.setVisibility(fragment instanceof LiveRoomCommentFragment ? View.VISIBLE : View.GONE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // Sends the entry visit log and fills the participant counters with partCount;
                    // later reward polls overwrite those counters with viewTimes.
                    initview();//加载tab固定区域相关数据
                    //广告位
                    List<Ad> ads = content.getAds();
                    // Ads are only set up when the list is non-empty, so a room without ads keeps
                    // rlAd in its layout-defined state.
                    if (ads != null && ads.size() > 0) {
                        initAdsData(ads);
                    }
                    //上浮
                    liveBind();
                    //弹幕
                    initDanmu();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                    // Runs on success and on failure alike, so the spinner is always removed and
                    // the counters are always fetched once a request has been made.
                    loading_layout.setVisibility(View.GONE);
                    getRewardLogByliveroomId();//获取打赏鲜花等个数
                    if (!TextUtils.isEmpty(json)) {
                        // The points message comes from the saved response; on an error json stays
                        // null and no toast appears.
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                    }

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-null only after the barrage service has been started; onDestroy uses it to decide
     * whether to close the websocket and stop the service.
     */
    private Intent danMaIntent ;
    private void initDanmu() {
        if(content!=null){
            boolean needDanma = content.isSupportBarrage();
            String barrageServerUrl = content.getBarrageServerUrl();
            // The service starts only when barrage is enabled, a server URL is present and the
            // room id is positive; any missing condition leaves the room without barrage.
            if(needDanma && !TextUtils.isEmpty(barrageServerUrl) && liveroomId >0){
                danMaIntent = new Intent(LiveRoomTemplate2Activity.this, WebSocketService2.class);
                danMaIntent.putExtra("anchor_live_id",liveroomId);
                danMaIntent.putExtra("barrage_node_url",barrageServerUrl);
                startService(danMaIntent);

                // The danmaku listener is attached to the current live player, which is the
                // fullscreen copy when one exists, even if this room ended up on the VOD or
                // picture player.
                getCurLivePlay().setLiveVideoListener(new LiveVideoDanmaku() {
                    @Override
                    public void onClickDanmakuListener() {
                        // The input dialog is anchored at the bottom, spans the full width and
                        // opens the keyboard on edt_input_comment.
                        JDialog.Companion.init(getSupportFragmentManager())
                                .setLayoutRes(R.layout.tjanchorshow_dialog_comment)
                                .setGravity(Gravity.BOTTOM)
                                .setWidthScale(1f)
                                .setKeepHeightScale(true)
                                .setKeepWidthScale(true)
                                .setViewHandlerListener_2(new ViewHandlerListener() {
                                    @Override
                                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                                        // Sending an empty message does nothing; if
                                        // groupBarrageNodeContent returns null, for example with
                                        // no user, nothing is sent and the dialog stays open.
                                        final EditText edtInputComment = holder.getView(R.id.edt_input_comment);
                                        TextView tvSendComment = holder.getView(R.id.tv_send_comment);
                                        tvSendComment.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AutoTrackerAgent.onViewClick(v);
                                                String msg = edtInputComment.getText().toString();
                                                String streamName = "";
                                                if (content != null) {
                                                    streamName = content.getTitle();
                                                }
                                                if (!TextUtils.isEmpty(msg)) {
                                                    BarrageNodeContentContent barrageNodeContentContent = groupBarrageNodeContentContent(msg);
                                                    BarrageNodeContent barrageNodeContent = groupBarrageNodeContent(streamName, msg, barrageNodeContentContent);
                                                    if (barrageNodeContent != null) {
                                                        // The message is serialized with Gson and sent
                                                        // through the static sendMsg, which relies on the
                                                        // service started just above.
                                                        String json = new Gson().toJson(barrageNodeContent);
                                                        WebSocketService2.sendMsg(json);
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                })
                                .setNeedKeyboardEditTextId(R.id.edt_input_comment)
                                .show();
                    }
                });
            }
        }
    }

    /**
     * Only WEBSOCKET_ACTION broadcasts whose extras carry a non-empty "message" string reach
     * getMessage; any other broadcast is ignored.
     */
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WEBSOCKET_ACTION".equals(action)) {
                Bundle bundle = intent.getExtras();
                if(bundle!=null){
                    String message = bundle.getString("message");
                    if(!TextUtils.isEmpty(message)){
                        getMessage(message);
                    }
                }
            }
        }
    };

    /**
     * Parses the pushed JSON with Gson; only content types 1 and 2 are drawn as danmaku text on
     * the current live player, and every other type is dropped.
     */
    protected void getMessage(String message) {
        BarrageNode barrageNode = new Gson().fromJson(message, BarrageNode.class);
        if(barrageNode.getContent().getType() == 1||barrageNode.getContent().getType() == 2){
            if (getCurLivePlay() != null) {
                String textContent = barrageNode.getContent().getContent().getTextContent();
                getCurLivePlay().sendDanmu(textContent);
            }
        }
    }

    /** 弹幕相关 Start **/
    private BarrageNodeContent groupBarrageNodeContent(String anchorLiveName, String content, BarrageNodeContentContent barrageNodeContentContent) {

        User user = User.getInstance();

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (barrageNodeContentContent == null) {
            return null;
        }

        if (user == null) {
            return null;
        }
        BarrageNodeContent barrageNodeContent = new BarrageNodeContent();
        int userId = user.getUserId();
        String photoUrl = user.getPhotoUrl();
        String username = user.getUsername();
        barrageNodeContent.setName(anchorLiveName);
        barrageNodeContent.setMemberId(userId);
        barrageNodeContent.setMemberImageUrl(photoUrl);
        barrageNodeContent.setMemberNickname(username);
        barrageNodeContent.setType(1);
        barrageNodeContent.setContent(barrageNodeContentContent);
        return barrageNodeContent;
    }

    /**
     * Only the text is meaningful here; the number, picture URL and amount are set to empty
     * strings rather than left null, so Gson writes them as "".
     */
    private BarrageNodeContentContent groupBarrageNodeContentContent(String textContent) {
        BarrageNodeContentContent barrageNodeContentContent = new BarrageNodeContentContent();
        barrageNodeContentContent.setTextContent(textContent);
        barrageNodeContentContent.setNumber("");
        barrageNodeContentContent.setPicUrl("");
        barrageNodeContentContent.setAmount("");
        return barrageNodeContentContent;
    }
    /** 弹幕相关 End **/


    private void initAdsData(List<Ad> list) {
        // The rainbow view holder is inflated only while rlAd has no children, so later calls
        // reuse rainbowViewHolder184 instead of stacking layouts.
        if (rlAd.getChildCount() <= 0) {
            @SuppressLint("InflateParams")
            View inflate = LayoutInflater.from(context).inflate(R.layout.tjlive_item_rainbow_1_8_4_layout, rlAd, false);
            rainbowViewHolder184 = new RainbowViewHolder184(inflate);
            rlAd.addView(inflate);
            rlAd.setVisibility(View.VISIBLE);
        }

        if (list != null && list.size() > 0) {
            List<RainbowBean> adList;
            int currentItemPosition = 0;
            // A single wrapper bean at item position 0 carries the whole ad list to the holder.
            RainbowAdBean rainbowAdBean = new RainbowAdBean(0, currentItemPosition, TypeContent.AD.value(), 0);
            adList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Ad ad = list.get(i);
                // Each ad's id fills both id slots of its RainbowBean, the title is the activity
                // title rather than anything from the ad, and the image list holds just that ad's
                // one image URL.
                RainbowBean rainbowBean = new RainbowBean(ad.getId(), ad.getId(), TypeContent.AD.value(),0);
                rainbowBean.setTitle(title);
                List<String> tmpPlayPics = new ArrayList<>();
                tmpPlayPics.add(ad.getImgUrl());
                rainbowBean.setImgList(tmpPlayPics);
                adList.add(rainbowBean);
            }
            rainbowAdBean.setAdList(adList);
            rainbowViewHolder184.setItemData(rainbowAdBean);
        }else {
            rlAd.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the player by status: status 3 with a play URL uses the VOD player, status 2 with a
     * play URL uses the live player, and everything else falls back to the picture player showing
     * the cover. For example, status 2 with an empty URL ends up on the picture player.
     */
    private void initLiveVodPlayer() {
        if(content == null){
            return;
        }
        String playUrl = content.getRelatedVideoPlayUrl();
        if(content.getStatus() == 3 && !TextUtils.isEmpty(playUrl)){
            initVodContainer();
            String title = content.getTitle();
            String imgUrl = content.getImgUrl();
            VodVideoModel vodVideoModel = new VodVideoModel(title, playUrl, imgUrl, false);
            initVodPlayerModel(vodVideoModel);

        }else if(content.getStatus() == 2 && !TextUtils.isEmpty(playUrl)){
            initLiveContainer();
            String title = content.getTitle();
            String imgUrl = content.getImgUrl();
            LiveVideoModel liveVideoModel = new LiveVideoModel(title, playUrl, imgUrl);
            // Danmaku support for the live player follows the same content flag that initDanmu
            // checks before starting the barrage service.
            liveVideoModel.setNeedDanma(content.isSupportBarrage());
            initLivePlayerModel(liveVideoModel);
        }else {
            initPicLiveContainer();
            String title = content.getTitle();
            livePicVideoPlayer.setTitleLayout(title);
            String imgUrl = content.getImgUrl();
            ImageView thumbImageView= new ImageView(context);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(thumbImageView, imgUrl);
            livePicVideoPlayer.setThumbImageView(thumbImageView);

            // The picture player is not wired by initBaseVideoPlayer, so its share and back
            // buttons get their listeners here.
            livePicVideoPlayer.getShareLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    initShare();
                }
            });

            livePicVideoPlayer.getBackLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    finish();
                }
            });

        }
    }

    private void initVodPlayer() {
        vodVideoPlayer = new VodVideoPlayer(context);
        initBaseVideoPlayer(vodVideoPlayer);
    }

    /**
     * Clearing the container first keeps exactly one player attached; the three container methods
     * differ only in which player they add.
     */
    private void initVodContainer() {
        if(flVideoContainer!=null){
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(vodVideoPlayer);
        }
    }

    /**
     * While a fullscreen copy exists it is returned instead, so setup calls act on the player that
     * is visible; otherwise the inline player is used.
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Loads the cover into a new ImageView, passes the model and its cache flag to setUp, then
     * wires the center start button and the share button to the current VOD player.
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if(vodVideoModel!=null){
            String thumb = vodVideoModel.getThumb();
            ImageView thumbImageView= new ImageView(context);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(thumbImageView, thumb);

            getCurVodPlay().setThumbImageView(thumbImageView);
            getCurVodPlay().setUp(vodVideoModel, vodVideoModel.getCache());
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    getCurVodPlay().startPlayLogic();
                }
            });

            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    initShare();
                }
            });
        }
    }

    private void initLivePlayer() {
        liveVideoPlayer = new LiveVideoPlayer(context);
        initBaseVideoPlayer(liveVideoPlayer);
    }

    private void initLiveContainer() {
        if(flVideoContainer!=null){
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(liveVideoPlayer);
        }
    }

    private void initPicLiveContainer() {
        if(flVideoContainer!=null){
            flVideoContainer.removeAllViews();
            flVideoContainer.addView(livePicVideoPlayer);
        }
    }


    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    /**
     * Also called from the camera picker with a new stream's model, so each switch re-runs setUp
     * and re-registers every listener below on the current player.
     */
    private void initLivePlayerModel(LiveVideoModel liveVideoModel) {
        if(liveVideoModel!=null){
            String thumb = liveVideoModel.getThumb();
            ImageView thumbImageView= new ImageView(context);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(thumbImageView, thumb);
            getCurLivePlay().setThumbImageView(thumbImageView);
            getCurLivePlay().setUp(liveVideoModel);
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    getCurLivePlay().startPlayLogic();
                }
            });
            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
                @Override
                public void onClickLandShareListener() {
                    initShare();
                }
            });
        }
        //多摄像头
        getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
            @Override
            public void onClickMultiCameraListener() {
                RecyclerView rvMultiCamera = getCurLivePlay().getRvMultiCamera();
                if(content==null){
                    return;
                }
                List<CameraPositionContent> playStreamInfo = content.getPlayStreamInfo();
                if(playStreamInfo == null||playStreamInfo.size() <= 0){
                    return;
                }
                initMultiCameraData(playStreamInfo,rvMultiCamera);
            }
        });

        // With a non-empty stream list the camera button is shown and the listener is replaced by
        // one that captures this list; an empty list hides the button.
        if(content != null){
            final List<CameraPositionContent> playStreamInfo = content.getPlayStreamInfo();
            if(playStreamInfo !=null && playStreamInfo.size()>0){
                getCurLivePlay().setClickMultiCameraShow();
                getCurLivePlay().setOnMultiCameraListener(new LiveVideoMultiCamera() {
                    @Override
                    public void onClickMultiCameraListener() {
                        RecyclerView rvMultiCamera = getCurLivePlay().getRvMultiCamera();
                        initMultiCameraData(playStreamInfo,rvMultiCamera);
                    }
                });
            }else {
                getCurLivePlay().setClickMultiCameraHide();
            }
        }

        //点击top
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean isTop) {
                zanClick();
            }
        });

    }

    /**
     * Shared setup for the VOD and live players: the fullscreen button opens the window
     * fullscreen, auto-fullscreen follows the video size, and the back button goes through
     * onBackPressed.
     */
    private void initBaseVideoPlayer(BaseVideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            if(videoPlayer.getFullscreenButton()!= null){
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        //直接横屏
                        videoPlayer.startWindowFullscreen(LiveRoomTemplate2Activity.this, true, true);
                    }
                });
            }
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setAutoFullWithSize(true);
            //设置返回按键功能
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    onBackPressed();
                }
            });

        }
    }


    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has closed a fullscreen player; the activity
        // then stays open and only a second back press finishes it.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Stores the raffle id and form for openShake; the lottery button shows only for a positive
     * raffle id and the vote button for any non-zero vote id.
     */
    private void setFloatButton(Content bean) {
        if (bean == null) {
            return;
        }
        bindRaffleId = bean.getBindRaffleId();
        bindRaffleForm = bean.getBindRaffleForm();
        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }
        if (bean.getRelatedVoteId() != 0) {
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a positive room id and the Top built by the first reward poll. The shown count is
     * raised locally only when the callback reports the item as topped; for example 12 becomes 13.
     * The next poll replaces it with the server's topTimes.
     */
    private void zanClick() {
        if (liveroomId <= 0) {
            return;
        }
        if (top == null) {
            return;
        }
        TopHandler.handleAlwaysTop(top, new TopCallbackInterface() {
            @Override
            public void onComplete(boolean isTop) {
                if (isTop) {
                    //置顶
                    top.setTopCount(top.getTopCount() + 1);
                }
                if (tvTopCount != null) {
                    tvTopCount.setText(top.getTopCount() + "");
                }
                // Re-reads the stored like state so the icon's selected state matches what
                // TopHandler recorded.
                initZanState(top);
            }
        });
    }

    @ViewInject(R.id.iv_top)
    private ImageView ivTop;

    private void initTopView() {

        // These four drawables are handed to the like view, which uses them for the floating
        // animation that each tap on ivTop starts.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.btn_zan_press_ballon);
        list.add(R.drawable.btn_zan_press_cake);
        list.add(R.drawable.btn_zan_press_diamond);
        list.add(R.drawable.btn_zan_press_heart);

        ksgLikeView.addLikeImages(list);

        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The animation plays on every tap, even when zanClick returns early because top
                // or the room id is missing.
                zanClick();
                ksgLikeView.addFavor();
            }
        });

    }

    /**
     * The icon's selected state mirrors TopHandler.exist for this Top; a database error counts as
     * not liked.
     */
    private void initZanState(Top top) {
        if (top == null) {
            return;
        }
        boolean exist = false;
        try {
            exist = TopHandler.exist(top);
        } catch (DbException e) {
            e.printStackTrace();
            exist = false;
        }
        if (exist) {
            ivTop.setSelected(true);
        } else {
            ivTop.setSelected(false);
        }
    }

    /**
     * Shows the Intent title in the header and makes the back button visible; the title can be
     * null when the extra is absent.
     */
    private void initviewBackers() {
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the floating list of raffle and vote entries. A lottery tap continues only when
     * OpenHandler.openUserVoteZan returns true and opens a stub Content with lottery type 3; a
     * vote tap opens the bound vote detail with its raffle id.
     */
    private void initLiveBind() {
        isOpenClose = false;
        llLiveBind = (LinearLayout) findViewById(R.id.ll_live_bind);
        ivApplicationClose = (ImageView) findViewById(R.id.iv_application_close);
        final RecyclerView rvFloatList = (RecyclerView) findViewById(R.id.rv_float_list);
        liveBindAdapter = new BaseBinderAdapter();
        liveBindAdapter.addItemBinder(BindLiveBean.class, new BindLiveBinder(new BindLiveListener() {
            @Override
            public void onClickItemBindLiveListener(BindLiveBean bindLiveBean) {
                if (bindLiveBean == null) {
                    return;
                }
                TypeContent typeContent = bindLiveBean.getTypeContent();
                if(typeContent== TypeContent.LOTTERY){
                    if (!OpenHandler.openUserVoteZan(context)) {
                        return;
                    }
                    Content content = new Content();
                    content.setTypeContent(bindLiveBean.getTypeContent());
                    content.setId(bindLiveBean.getId());
                    content.setRaffleForm(bindLiveBean.getBindRaffleForm());
                    content.setLottery_type(3);
                    OpenHandler.openContent(LiveRoomTemplate2Activity.this.context, content);
                }else if(typeContent==TypeContent.VOTE){
                    OpenHandler.openBindVoteDetailActivity(context, bindLiveBean.getId(), bindLiveBean.getBindRelatedVoteRaffleId());
                }
            }
        }));

        rvFloatList.setLayoutManager(new LinearLayoutManager(context));
        rvFloatList.setAdapter(liveBindAdapter);

        // Collapsing uses INVISIBLE rather than GONE, so the list keeps its space while hidden; a
        // second tap restores it.
        ivApplicationClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (!isOpenClose) {
                    rvFloatList.setVisibility(View.INVISIBLE);
                    ivApplicationClose.setSelected(true);
                    llLiveBind.setSelected(true);
                    isOpenClose = true;
                } else {
                    rvFloatList.setVisibility(View.VISIBLE);
                    ivApplicationClose.setSelected(false);
                    llLiveBind.setSelected(false);
                    isOpenClose = false;
                }
            }
        });
    }

    /**
     * Builds at most two entries, the raffle first when its id is positive and then the vote when
     * its id is non-zero; an empty result hides the container. Nothing changes while content is
     * null.
     */
    private void liveBind() {
        List<BindLiveBean> list = new ArrayList<>();
        if(content!=null){
            int bindRaffleId = content.getBindRaffleId();
            int bindRaffleForm = content.getBindRaffleForm();
            if (bindRaffleId > 0) {
                BindLiveBean bindLiveBean = new BindLiveBean();
                bindLiveBean.setId(bindRaffleId);
                bindLiveBean.setBindRaffleForm(bindRaffleForm);
                bindLiveBean.setImgUrl(R.mipmap.icon_raffle);
                bindLiveBean.setTypeContent(TypeContent.LOTTERY);
                list.add(bindLiveBean);
            }
            //vote
            if(content.getRelatedVoteId()!=0){
                BindLiveBean bindLiveBean = new BindLiveBean();
                bindLiveBean.setImgUrl(R.mipmap.icon_vote);
                bindLiveBean.setTypeContent(TypeContent.VOTE);
                bindLiveBean.setId(content.getRelatedVoteId());
                bindLiveBean.setBindRelatedVoteRaffleId(content.getRelatedVoteRaffleId());
                list.add(bindLiveBean);
            }
            if (liveBindAdapter != null && llLiveBind != null) {
                if (list.size() > 0) {
                    llLiveBind.setVisibility(View.VISIBLE);
                    liveBindAdapter.setList(list);
                } else {
                    llLiveBind.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each opening of the camera panel sets a horizontal layout manager and the shared adapter on
     * the player's RecyclerView and replaces the adapter's list with the given streams; nothing
     * happens if the adapter has not been built.
     */
    private void initMultiCameraData(List<CameraPositionContent> playStreamInfo,RecyclerView rvMultiCamera ) {
        if(playStreamInfo==null||playStreamInfo.size()<=0){
            return;
        }
        //设置适配器
        if (multiCameraAdapter != null) {
            rvMultiCamera.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvMultiCamera.setAdapter(multiCameraAdapter);
            multiCameraAdapter.setList(playStreamInfo);
        }

    }


    /**
     * A camera tap first calls notifyDataSetChanged so the binder redraws every item, then plays
     * that stream's URL with its label and cover through initLivePlayerModel, then hides the
     * camera panel.
     */
    private void intiMultiAdapter() {
        //条目数据绑定
        multiCameraAdapter = new BaseBinderAdapter();
        cameraItemBinder = new CameraItemBinder(new CameraListener() {
            @Override
            public void onClickCameraListener(CameraPositionContent contentBean) {
                if(multiCameraAdapter!=null){
                    multiCameraAdapter.notifyDataSetChanged();
                }
                if(contentBean!=null){
                    //设置直播地址
                    LiveVideoModel liveVideoModel = new LiveVideoModel(contentBean.getLabel(),contentBean.getUrl(),contentBean.getCoverResourceUrl());
                    initLivePlayerModel(liveVideoModel);
                    //隐藏多摄像头区域
                    getCurLivePlay().setMultiCameraHide();
                }
            }
        });

        multiCameraAdapter.addItemBinder(CameraPositionContent.class, cameraItemBinder);
    }


    /**
     * Called from loadDate's onFinished and then every 30 seconds by the runnable; errors and
     * cancellations are ignored, so the counters just keep their last values.
     */
    private void getRewardLogByliveroomId() {
        if (liveroomId <= 0) {
            return;
        }
        Api.getRewardLogByliveroomId(liveroomId, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // All four counts are read before any view is touched, so a missing key throws
                    // inside the try and leaves every counter exactly as it was.
                    JSONObject data = JsonParser.filterData(result);
                    flowerTimes = data.getInt("flowerTimes");
                    donationTimes = data.getInt("donationTimes");

                    topTimes = data.getInt("topTimes");
                    viewTimes = data.getInt("viewTimes");
                    // The same numbers go into the views of all three themes, because only the
                    // top_style block chosen by styleType is visible.
                    money_style1.setText(donationTimes + "");
                    money_style2.setText(donationTimes + "");
                    money_style3.setText(donationTimes + "");
                    flowler_style1.setText(flowerTimes + "");
                    flowler_style2.setText(flowerTimes + "");
                    flowler_style3.setText(flowerTimes + "");

                    zan_style1.setText(topTimes + "");
                    zan_style2.setText(topTimes + "");
                    zan_style3.setText(topTimes + "");
                    if (tvTopCount != null) {
                        tvTopCount.setText(topTimes + "");
                    }
                    // Only the first successful response creates top; later polls keep the same
                    // object, whose count is not refreshed here.
                    if (!isFristZanStatus) {
                        isFristZanStatus = true;
                        // The Top is keyed by the LIVEROOM type value and the room id as a string,
                        // starting from the server's topTimes.
                        top = new Top(TypeContent.LIVEROOM.value(), String.valueOf(liveroomId), topTimes, 0);
                        initZanState(top);
                    }

                    // viewTimes replaces the partCount that initview wrote when the room loaded.
                    join_num1.setText(viewTimes + "");
                    join_num2.setText(viewTimes + "");
                    join_num3.setText(viewTimes + "");
                    if (tvTabJoinNum != null) {
                        tvTabJoinNum.setText("" + viewTimes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only forwards to showbulletPubDialog.
     */
    private void bulletClick() {
        showbulletPubDialog();
    }

    /**
     * xUtils binds this click handler to all three theme variants of the reward counter.
     */
    @Event({R.id.money_style1, R.id.money_style2, R.id.money_style3})
    private void moneyClick(View view) {
        showRewardDialog();
    }

    /*** 打赏 ***/
    private void showRewardDialog() {
        if(!User.isAlreadyLogined()){
            OpenHandler.openUserLoginActivity(LiveRoomTemplate2Activity.this);
            return;
        }
        if(content!=null){
            if(!content.isSupportDonation()){
                showToast("不支持打赏！");
                return;
            }
            rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {

                @Override
                public void onClick(final View v, final Reward reward) {
                    if (v.getId() == R.id.reward_sure) {
                        addReward = reward;
                        if(!TextUtils.isEmpty(content.getPayType())){
                            if(content.isAlipay()){
                                showToast("尚未配置打赏支付方式!");
                            }
                            else if(content.isWeChatPay()){
                                addDonationLog(reward, WXPAY);
                            }else if(content.isBothPay()){
                                addDonationLog(reward, WXPAY);
                            }
                        }else {
                            showToast("尚未配置打赏支付方式");
                        }
                    }
                }
            });
            // setDialogSize is what actually shows the dialog.
            setDialogSize(rewardDialog);
        }


    }

    /**
     * 选择支付方式
     *
     * @param sendType {@link #WXPAY_TYPE_FLOWER} 或 {@link #WXPAY_TYPE_REWARD}
     * */
    private void showRewardPayDialog(final String sendType) {
        String sendMent = "";
        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
            //鲜花支付
            sendMent = addFlower.getTotal();
        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
            //打赏支付
            sendMent = addReward.getAmount();
        }
        rewardPayDialog = new RewardPayDialog(this, styleType, sendMent, new RewardPayDialog.RewardPayClickListener() {

            @Override
            public void onClick(final View v, int payStyle) {
                if (v.getId() == R.id.reward_pay_sure) {
                    if (payStyle == 1) {
                        //微信支付
                        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);
                        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
                            addDonationLog(addReward, WXPAY);
                        }
                    } else {
                        showToast("尚未配置打赏支付方式");
                    }
                    rewardPayDialog.dismiss();
                }
            }
        });

        Window window = rewardPayDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Touching outside does not cancel, so the user has to leave through the dialog's own
        // buttons.
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }


    /***鲜花***/
    @Event({R.id.icon_flower1, R.id.icon_flower2, R.id.icon_flower3})
    private void flowerClick(View view) {
        showFlowerDialog();
    }

    /*** 鲜花 */
    private void showFlowerDialog() {
        if(!User.isAlreadyLogined()){
            OpenHandler.openUserLoginActivity(LiveRoomTemplate2Activity.this);
            return;
        }
        if(content!=null){
            if(!content.isSupportFlowers()){
                showToast("不支持送花！");
                return;
            }
            flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
                @Override
                public void onClick(final View v, Flower addFlower) {
                    if (v.getId() == R.id.flower_sure) {
                        // Written to the activity field, which the parameter of the same name
                        // shadows, so that showRewardPayDialog can read it later.
                        LiveRoomTemplate2Activity.this.addFlower = addFlower;
                        try {
                            if (addFlower.isMoney()) {
                                if (!TextUtils.isEmpty(content.getPayType())) {
                                    if (content.isAlipay()) {
                                        showToast("尚未配置打赏支付方式!");
                                    } else if(content.isWeChatPay()){
                                        addFlowersLog(addFlower, WXPAY);
                                    }else if(content.isBothPay()){
                                        addFlowersLog(addFlower, WXPAY);
                                    }
                                } else {
                                    showToast("尚未配置打赏支付方式");
                                }
                            } else {
                                addFlowersLog(addFlower, "");
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });

            setDialogSize(flowerDialog);
        }
    }

    /**
     * Shows the dialog first so it has a window, then centres that window; apart from gravity the
     * window attributes are written back unchanged, and touching outside closes the dialog.
     */
    private void setDialogSize(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Window window = dialog.getWindow();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);

    }

    /**
     * Sends the flower JSON, charge type, count and pay type. A successful result is routed by pay
     * type, WXPAY to PayHandler mode 1, ZFBPAY to mode 2 and anything else to addFlowerShow; both
     * a failed result and a request error show the failure toast.
     */
    private void addFlowersLog(Flower flower, final String payType) {
        Api.addFlowersLog(liveroomId, BulletInfo.getFlowerJson(flower), flower.getChargeType(), flower.getNumber(), payType, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                showToast("送花失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                if (JsonParser.getResult(result).isSuccess()) {
                    if (payType.equals(WXPAY)) {
                        // The purchase kind is stored before the payment starts so the payment
                        // result screen can tell flowers from rewards.
                        // WXPayEntryActivity.setPayType(WXPAY_TYPE_FLOWER); (WXPayEntryActivity is not built: its FlashSalePayActivity exists nowhere; it never reads payType)
                        payHandler.parserData(result, 1);
                    } else if (payType.equals(ZFBPAY)) {
                        // WXPayEntryActivity.setPayType(WXPAY); (WXPayEntryActivity is not built: its FlashSalePayActivity exists nowhere; it never reads payType)
                        payHandler.parserData(result, 2);
                    } else {
                        addFlowerShow();
                    }
                } else {
                    showToast("送花失败");
                }
            }
        });
    }

    /**
     * Shows the success toast and closes the flower dialog only if it is still showing.
     */
    public void addFlowerShow() {
        showToast("送花成功");
        if (flowerDialog != null && flowerDialog.isShowing()) {
            flowerDialog.dismiss();
        }
    }


    /**
     * Same routing as addFlowersLog but for a reward's name and amount; it uses the project
     * CallBack, whose onSuccess runs before the result check, and only a parsed failure shows a
     * toast.
     */
    private void addDonationLog(final Reward reward, final String payType) {
        Api.addDonationLog(liveroomId, reward.getName(), reward.getAmount(), payType, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (JsonParser.getResult(result).isSuccess()) {
                    if (payType.equals(WXPAY)) {
                        // WXPayEntryActivity.setPayType(WXPAY_TYPE_REWARD); (WXPayEntryActivity is not built: its FlashSalePayActivity exists nowhere; it never reads payType)
                        payHandler.parserData(result, 1);
                    } else if (payType.equals(ZFBPAY)) {
                        payHandler.parserData(result, 2);
                    } else {
                        addRewardShow();
                    }
                } else {
                    showToast("打赏失败");
                }
            }
        });
    }

    /**
     * Shows the success toast and closes the reward dialog only if it is still showing.
     */
    public void addRewardShow() {
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    private AudioManager mAudioManager;

    /**
     * Permanent focus loss gives focus up; transient losses, including those that allow ducking,
     * are only logged, so this listener does not pause playback itself.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
            }
        }
    };

    @SuppressLint("InflateParams")
    private void showbulletPubDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
    }

    @SuppressLint("SdCardPath")
    @Event(type = View.OnClickListener.class, value = {R.id.base_iv_back, R.id.btn_add_voice, R.id.btn_comment_publish, R.id.tv_in_liveroom, R.id.iv_live_backerb_bg, R.id.bind_vote, R.id.bind_lottery})
    private void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        if (view == ivBack) {
            finish();
        } else if (view == tvInLiveRoom) {
            showLayoutLiveRoom.setVisibility(View.VISIBLE);
            showLayoutBackers.setVisibility(View.GONE);
            // The slide-in animation is reloaded on every tap and played on the live-room layout
            // right after it is made visible.
            myAnimationIn = AnimationUtils.loadAnimation(this, R.anim.base_slide_right_in);
            showLayoutLiveRoom.startAnimation(myAnimationIn);

        } else if (view == ivBackersBg) {
            if (content == null) {
                return;
            }
            OpenHandler.openWeb(this, ((Content) content.getmBackersList().get(0)).getBackerURL());
        } else if (view == bind_vote) {
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
        } else if (view == btn_add_voice) {
            // Whether the publish button is visible acts as the mode flag: if it is showing, the
            // bar switches to hold-to-talk; otherwise it switches back to text. The icon set
            // depends on whether styleType is 3.
            if (btn_comment_publish.isShown()) {
                btn_voice.setText("按住 说话");
                btn_voice.setVisibility(View.VISIBLE);
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_keyb);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_keyboard);
                }
                btn_comment_publish.setVisibility(View.GONE);
            } else {
                if (styleType == 3) {
                    btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
                } else {
                    btn_add_voice.setImageResource(R.mipmap.live_pop_button_voice_jy);
                }
                btn_voice.setVisibility(View.GONE);
                btn_comment_publish.setVisibility(View.VISIBLE);
            }
        } else if (view == btn_comment_publish) {
            // commentBean stays null until the room loads, so the publish button does nothing
            // before then.
            if (commentBean == null) {
                return;
            }
            commentBean.setSupportEmo(true);
            OpenHandler.openCommentPublish(LiveRoomTemplate2Activity.this, commentBean);
        }
        else if (view == bind_lottery) {
            // Continues only when openUserVoteZan returns true, then opens the raffle recorded by
            // setFloatButton.
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
        }
    }
    /**
     * Expects the clicked view's tag to hold a Comment and opens that comment's video URL in the
     * player with an empty title.
     */
    class OnClickGrVoid implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            Comment mComment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", mComment.getVideoUrl());
        }

    }


    /**
     * Builds a stub Content with the LOTTERY type, the stored raffle id and form and lottery type
     * 3, the same fields the float list uses for its lottery entry.
     */
    private void openShake() {
        Content content = new Content();
        content.setTypeContent(TypeContent.LOTTERY);
        content.setId( bindRaffleId);
        content.setRaffleForm(bindRaffleForm);
        content.setLottery_type(3);
        OpenHandler.openContent(context, content);
    }

    /**
     * Uploads the file with type 2 and the current node code; the streamId in the filtered
     * response becomes the attachment id passed to commentSubmit, while a parse error or a failed
     * upload stops the chain quietly.
     */
    private void upVoice(File dd) {
        Api.uploadResourceVideoFile(dd, 2, ConfigKeep.getNode().getNodeCode(), new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("AAA", "result.toString()" + result.toString());
                try {
                    JSONObject data = JsonParser.filterData(result);
                    int fileId = data.getInt("streamId");
                    commentSubmit(fileId);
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

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

        });
    }

    /**
     * Needs login and loaded content. It posts a comment whose text is a single space and whose
     * attachment is the given id; suc equal to 1 means accepted, and when the room has a related
     * raffle a draw chance is requested with the value 6.
     */
    public void commentSubmit(int attachment) {
        if (User.isAlreadyLogined()) {
            try {
                Api.addCommentData(content.getContentType(), content.getRealId(), content.getContentId(), TypeFlag.NORMAL.getmFromFlag(), " ", content.getTitle(), "", content.getCode(), "", "0", 1, 0, attachment, "", "", new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.i("AAA", "上传评论result" + result);
                            JSONObject object = new JSONObject(result);
                            int suc = object.getInt("suc");
                            String message = object.getString("message");
                            if (suc == 1) {
                                JsonParser.filterData(result);
                                ToastUtils.showToast("评论成功,审核通过后显示");
                                //摇一摇
                                if(content.getRelatedRaffleId()>0){
                                    ShakeChanceHandler.getDrawRaffleChance(LiveRoomTemplate2Activity.this,content.getRelatedRaffleId(), content.getRealId(),6,null);
                                }
                            } else {
                                ToastUtils.showToast("" + message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }


                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            OpenHandler.openUserLoginActivity(this);
        }
    }

    /**
     * Sends the entry visit log with "0", the counterpart of the "1" sent with the stay time in
     * onDestroy, then writes partCount into the three header counters and the tab counter.
     */
    private void initview() {
        if(content!=null){
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), "" + content.getContentId(),
                    content.getSource(), null, "0",
                    null, 0, "2", null, null, content.getTitle());
            join_num1.setText("" + content.getPartCount());
            join_num2.setText("" + content.getPartCount());
            join_num3.setText("" + content.getPartCount());
            tvTabJoinNum.setText("" + content.getPartCount());
        }
    }

    /**
     * Applies one of three themes for styleType 1, 2 or 3, choosing the visible top block, the
     * background colours and the tab colours; any other value leaves the layout's defaults.
     */
    private void btnVisiableStyle() {
        if (styleType == 1) {//白色主题
            top_style1.setVisibility(View.VISIBLE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.GONE);
            btnIsVisiable(flowler_style1, money_style1);
            viewPager.setBackgroundColor(res.getColor(R.color.white));
            live_room_bottom_layout.setBackgroundColor(res.getColor(R.color.color_theme_divider));
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);
            ViewUtils.setTabRelColor(tabLayoutLiveRoom,
                    res.getColor(R.color.tab_selected_text_wt),
                    res.getColor(R.color.main_tab_text_color_normal),
                    res.getColor(R.color.tab_selected_text_wt));
        } else if (styleType == 2) {//黑色主题
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.VISIBLE);
            top_style3.setVisibility(View.GONE);
            btn_comment_publish.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_voice.setBackgroundResource(R.drawable.live_room_shape_edit_black);
            btn_comment_publish.setTextColor(res.getColor(R.color.white));
            btn_voice.setTextColor(res.getColor(R.color.white));
            top_style2.setBackgroundResource(R.mipmap.live_pop_bg_tabconnent_black_jy);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_pop_bg_tab_black_jy);
            viewPager.setBackgroundColor(res.getColor(R.color.live_black));
            btnIsVisiable(flowler_style2, money_style2);
            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_shape_edit_2);
            ViewUtils.setTabRelColor(tabLayoutLiveRoom,
                    res.getColor(R.color.transparent),
                    res.getColor(R.color.main_tab_text_color_normal),
                    res.getColor(R.color.live_orange));

        } else if (styleType == 3) {//紫色主题
            top_style1.setVisibility(View.GONE);
            top_style2.setVisibility(View.GONE);
            top_style3.setVisibility(View.VISIBLE);
            top_style3.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_top_jy);
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_content_tab_bg_select_blue_tab_jy);

            viewPager.setBackgroundColor(res.getColor(R.color.live_purple_light));
            live_room_bottom_layout.setBackgroundResource(R.drawable.live_room_bottom_bg_style3);
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);
            btn_add_voice.setImageResource(R.drawable.live_blue_btn_voicce);
            btn_voice.setBackgroundResource(R.drawable.live_buttom_eidt_speak_bg_jy);
            btnIsVisiable(flowler_style3, money_style3);
            ViewUtils.setTabRelColor(tabLayoutLiveRoom,
                    res.getColor(R.color.live_purple_light),
                    res.getColor(R.color.tab_normal_text_wp),
                    res.getColor(R.color.tab_selected_text_wp));

        }

    }

    /**
     * Shows the flower and reward views only when the content supports them, and changes nothing
     * while content is null.
     */
    private void btnIsVisiable(View v1, View v2) {
        if(content!=null){
            v1.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            v2.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set again in onCreate, so this initializer value only matters if the stay time were read
     * before onCreate.
     */
    private long enterTime = System.currentTimeMillis();

    /**
     * Returning false here reports to BaseActivity that this screen has no floating audio control.
     */
    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    /**
     * Builds a fresh fragment for each tab from its tabType: 1 is the live tab, 2 the comment tab
     * and 3 the info tab. Any other type, or a null entry, gets an EmptyFragment.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<LiveTabBean> mList;

        public TabLivePagerAdapter(FragmentManager fm, ArrayList<LiveTabBean> list) {
            super(fm);
            mList = list;
        }

        @Override
        public int getCount() {
            // Expects a non-null list, since it is dereferenced directly; an empty list gives a
            // pager with no tabs.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {

            LiveTabBean mLiveTabBean = mList.get(position);
            if (mLiveTabBean != null) {
                int tabType = mLiveTabBean.getTabType();
                if (tabType == 1) {
                    // The live tab receives the room id and theme in its arguments plus three
                    // callbacks, for video items, large images and comment publishing.
                    liveRoomTabFragment = new LiveRoomTabTemplate2Fragment();
                    liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                    liveRoomTabFragment.setOnClickListenerBigImage(new OnClickImage(LiveRoomTemplate2Activity.this));
                    liveRoomTabFragment.setCommentListener(LiveRoomTemplate2Activity.this);
                    Bundle args = new Bundle();
                    args.putInt("roomId", liveroomId);
                    args.putInt("styleType", styleType);
                    liveRoomTabFragment.setArguments(args);
                    return liveRoomTabFragment;
                } else if (tabType == 2) {
                    // The comment tab gets whatever commentBean holds when the adapter builds it,
                    // which is why initComment runs first in loadDate.
                    return LiveRoomCommentFragment.newInstance(commentBean,styleType);
                }else if(tabType==3){
                    return LiveRoomInfoFragment.newInstance(mLiveTabBean.getText(),styleType);
                }
                return new EmptyFragment();
            } else {
                return new EmptyFragment();
            }

        }

    }

    /**
     * Called by the live tab; it opens the publish screen with the shared bean, "0", 2 and the
     * style passed by the fragment, and does nothing before the room has loaded.
     */
    @Override
    public void commentListener(int styleType) {
        if(commentBean == null){
            return;
        }
        OpenHandler.openCommentPublish(context, commentBean,"0",2,styleType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (content != null) {
            // The cast applies to the millisecond difference before dividing by 1000; for example
            // 125000 ms becomes 125 seconds.
            long stayTime = (int) (System.currentTimeMillis() - enterTime) / 1000;
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(), "" + content.getContentId(),
                    content.getSource(), null, "1",
                    null, (int) stayTime,
                    "4", null, null, content.getTitle());
        }
        // Releases every GSY player so that no playback outlives the screen.
        GSYVideoManager.releaseAllVideos();
        if (imReceiver != null) {
            unregisterReceiver(imReceiver);
        }
        // The websocket is closed and the service stopped only when initDanmu actually started
        // them.
        if (danMaIntent != null) {
            WebSocketService2.closeWebsocket(false);
            stopService(danMaIntent);
        }
        // Removing the pending runnable stops the 30-second loop so it no longer calls back into
        // this activity.
        if(handler!=null && runnable!= null){
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 分享
     */
    private void initShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            if(content!=null){
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomTemplate2Activity.this, new ShareCardBean(content.getShareTitle(),
                                        content.getShareSubTitle(),
                                        content.getPublishTime(),
                                        content.getShareImg(),
                                        content.getShareUrl()));
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    TJAppProviderImplWrap.getInstance().shareLog(User.getInstance().getPhone(), "" + content.getContentId(),
                            content.getTitle(), 3, "2");
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // The dialog opens only once content has loaded, using its title, subtitle, image and
        // share URL.
        if (content != null) {
            dialogShare.showDialog(content.getTitle(),
                    content.getSubtitle(),
                    content.getImgUrl(),
                    content.getShareUrl()
            );
        }
    }

    // 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results on to the share dialog so it can finish the share flows it
        // started.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        // Playback resumes when the activity becomes visible and pauses in onStop, so it follows
        // visibility rather than focus.
        super.onStart();
        Log.e(TAG, "onStart -->");
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }
}
