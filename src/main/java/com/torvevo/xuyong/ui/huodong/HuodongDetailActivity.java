/*
 * Shows the detail screen for one activity (活动): it reads activityId and countId from the intent,
 * requests the detail JSON through Api, and parses it into a HuodongDetail that setContentData
 * spreads over the views. setContentData also copies flags and ids from that detail into fields,
 * and decides which buttons and sponsor, backer and organizer lists are visible. The click
 * handlers and the apply-status callback later read those fields, so they only act on real data
 * after a successful load. The rule HTML is shown by loading a local template page into a WebView,
 * then handing the text to the page through a JavaScript bridge once the page finishes. Sign-up
 * first asks the server for the user's apply status and routes to the sign-up or work-upload
 * screen from the answer.
 */
package com.torvevo.xuyong.ui.huodong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.tj.tjhuodong.bean.HuodongDetail;
import com.tj.tjhuodong.bean.SponsorUrlListItem;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.tj.tjhuodong.adapter.BackerAdapter;
import com.torvevo.xuyong.ui.huodong.adapter.OrganizerAdapter;
import com.torvevo.xuyong.ui.huodong.adapter.SponsorAdapter;
import com.tj.tjhuodong.bean.AdVideoItem;
import com.tj.tjhuodong.bean.BackerItem;
import com.tj.tjhuodong.bean.Organizers;
import com.torvevo.xuyong.ui.huodong.view.MyOnItemClickListener;
import com.torvevo.xuyong.ui.o2o.activity.EcBusinessMapActivity;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.JSTool;
import com.torvevo.xuyong.utils.L;
import com.tj.basesharelibrary.ToastTools;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 活动详情页
 */

@ContentView(R.layout.activity_huodongdetail)
public class HuodongDetailActivity extends BaseActivity implements ImageLoaderInterface {

    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar wrapToolbar;//顶部导航栏

    @ViewInject(R.id.img_huodongdetail)
    private ImageView img_huodongdetail;

    @ViewInject(R.id.iv_play_huodongdetail)
    private ImageView iv_play_huodongdetail;

    @ViewInject(R.id.title_huodongdetail)
    private TextView title_huodongdetail;

    @ViewInject(R.id.count_huodongdetail)
    private TextView count_huodongdetail;

    @ViewInject(R.id.date_huodongdetail)
    private TextView date_huodongdetail;

    @ViewInject(R.id.site_huodongdetail)
    private TextView site_huodongdetail;

    @ViewInject(R.id.tv_huodongdetail_live)
    private TextView huodong_live;

    @ViewInject(R.id.tv_huodongdetail_vote)
    private TextView huodong_vote;

    @ViewInject(R.id.tv_huodongdetail_jiang)
    private TextView huodong_choujiang;

    @ViewInject(R.id.tv_huodongdetail_rule)
    private TextView huodong_rule;

    @ViewInject(R.id.recyclerview_sponsor)
    private RecyclerView recyclerview_sponsor;

    @ViewInject(R.id.rl_sponsor)
    private RelativeLayout rl_sponsor;

    @ViewInject(R.id.recyclerview_backer)
    private RecyclerView recyclerview_backer;

    @ViewInject(R.id.rl_backer)
    private RelativeLayout rl_backer;

    @ViewInject(R.id.recyclerview_chengban)
    private RecyclerView recyclerview_chengban;

    @ViewInject(R.id.rl_chengban)
    private RelativeLayout rl_chengban;

    @ViewInject(R.id.divider_chengban)
    private View divider_chengban;
    @ViewInject(R.id.divider_belowsponsor)
    private View divider_belowsponsor;
    @ViewInject(R.id.divider_belowbacker)
    private View divider_belowbacker;

    @ViewInject(R.id.buttonGroup_huodongdetail_bottom)
    private LinearLayout buttonGroupBottom;

    @ViewInject(R.id.button_signuphuodong)
    private TextView signupBtn;

    @ViewInject(R.id.button_joinlist)
    private TextView joinlistBtn;

    @ViewInject(R.id.btn_reload_huodong)
    private TextView btn_reload;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    @ViewInject(R.id.icon_huodongdetail_ongoing)
    private TextView icon_huodongdetail_ongoing;

    @ViewInject(R.id.icon_huodongdetail_over)
    private TextView icon_huodongdetail_over;

    @ViewInject(R.id.icon_huodongdetail_on)
    private TextView icon_huodongdetail_on;

    @ViewInject(R.id.webview_huodongrule)
    private WebView webview_huodongrule;

    @ViewInject(R.id.top_height)
    private View top_height;

    /**
     * Set true after the first onPageFinished and never cleared in this class, so the rule text is
     * pushed into the template page only on that first finish.
     */
    private boolean isFinished = false;
    /**
     * Local asset page loaded by initRule; the rule text does not come from this URL but is handed
     * over through JSBridgeInterface after the page loads.
     */
    public static final String huodong_template_uri = "file:///android_asset/web_box.html";
    private JSBridgeInterface bridge;
    private String contentText;



    /**
     * Intent extra key for countId, which initData sends along with activityId in the detail
     * request.
     */
    public static final String EXTRA_COUNTID = "countID";
    private Content content;

    private int activityId;//活动ID
    String liveRoomId;//直播间列表 有直播间id说明有直播、没有说明 不能直播
    int voteId;//活动投票id、如果id不为0，则显示相关投票标识按钮
    int voteRaffleId;//投票抽奖ID 用于显示投票详情

    /**
     * Filled from User.getInstance() when the sign-up button is tapped; getUserApplyStatus reads
     * its user id, so that method must only run after this assignment.
     */
    private User user;

    /**
     * These flags and ids are copied from HuodongDetail in setContentData and keep their defaults
     * (false or 0) until the first successful load.
     */
    boolean isSupportSignUp;
    boolean isSupportApply;
    boolean isLiveSignUp;
    private boolean isApplyValid;
    private boolean isVoteValid;

    int signUpRaffleId;
    int applyRaffleId;
    private boolean isApply;
    private int applyedWorkNum;
    private int allowedWorkNum;
    private boolean timesOver;
    private int checkStatus;
    int applyRaffleTimes;

    int raffleId;
    int relatedSignedRaffleId;
    private int countId;
    int raffleForm;
    private String status;

    /**
     * Null until the first successful detail response; the share dialog and the map click check it
     * for null before use.
     */
    private HuodongDetail huodongDetail;
    private List<AdVideoItem> adVideo;
    private List<SponsorUrlListItem> sponsorList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;

    private SponsorAdapter sponsorter;
    private BackerAdapter backerAdapter;
    private OrganizerAdapter organAdapter;

    private DialogShare dialogShare;

    /**
     * Views are wired before the intent is read, and the request in initData needs activityId from
     * initIntent, so this order must hold.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        initIntent(getIntent());

        initData();
    }

    /**
     * The activity is reused for a new intent: the ids are read again and the detail reloaded,
     * with setContentData overwriting the previous content.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        initData();
    }

    //初始化 Intent
    private void initIntent(Intent intent) {
        // A missing extra gives 0, and an activityId of 0 makes initData return without sending
        // any request.
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    //初始化视图
    private void initView() {

        // The toolbar's left icon closes the screen; the right icon opens the share dialog.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle("活动详情");

        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });

        ViewUtils.setColorToCurrentTheme(signupBtn);
        ViewUtils.setColorToCurrentTheme(joinlistBtn);
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // The dialog is built once and reused on later taps; its callbacks only show toasts,
        // except the NEWS_CARD menu, which opens a share card built from the loaded detail.
        if(dialogShare==null){
            dialogShare = new DialogShare(HuodongDetailActivity.this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context,"分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context,"分享取消");
                }

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    //处理自定义分享，名片
                    switch (shareEnum) {
                        case NEWS_CARD:
                            if(huodongDetail!=null){
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(HuodongDetailActivity.this, new ShareCardBean(huodongDetail.getActivityName(), huodongDetail.getDescription(), "",
                                        huodongDetail.getPictureUrl(),huodongDetail.getShareUrl()));
                            }
                            break;
                    }
                }
            });
        }
        // Before the detail has loaded, a tap on share creates the dialog but shows nothing.
        if(huodongDetail!=null){
            dialogShare.showDialog(huodongDetail.getActivityName(), huodongDetail.getDescription(), huodongDetail.getPictureUrl(), huodongDetail.getShareUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the share dialog once it exists, via its
        // initActivityResultSsoHandler.
        if(dialogShare!=null){
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    //数据加载
    private void initData() {

        // A non-positive id sends no request and leaves the loading layout as it was.
        if (activityId <= 0) {
            return;
        }
        // The loader is shown and the reload button hidden for each request; onError reveals the
        // reload button and onFinished hides the loader after success or error.
        loading_layout.setVisibility(View.VISIBLE);
        btn_reload.setVisibility(View.GONE);

        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response is kept in the inherited json field so onFinished can read the
                // points value from it; on error this field is not updated here.
                json = result;
                huodongDetail = JsonParser.getHuodongDetailData(result);
                setContentData(huodongDetail);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The reload button routes back to initData through onIconClick.
                btn_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loading_layout.setVisibility(View.GONE);
                // Runs after both success and error, so the points toast is shown whichever way
                // the request ends.
                ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
            }
        };

        Api.getHuodongDetailData(activityId, countId, commonCallback);
    }

    //设置了内容
    private void setContentData(HuodongDetail huodongDetail) {

        //轮播图
        GlideUtils.loaderImage(context, huodongDetail.getPictureUrl(), img_huodongdetail);

        // The play icon appears only when the ad video list is non-empty, which onVideoplayClicked
        // relies on when it reads element 0.
        adVideo = huodongDetail.getAdVideo();
        if (adVideo != null && adVideo.size() > 0) {
            iv_play_huodongdetail.setVisibility(View.VISIBLE);
        } else {
            iv_play_huodongdetail.setVisibility(View.GONE);
        }

        title_huodongdetail.setText(huodongDetail.getActivityName());
        count_huodongdetail.setText("已有" + huodongDetail.getApplyCount() + "人参加");

        String startTime = huodongDetail.getStartTime();
        String endTime = huodongDetail.getEndTime();
        // Each time is cut at its last colon, so a value ending in "09:30:00" shows as "09:30";
        // each value needs at least one colon.
        String startTimetext = startTime.substring(0, startTime.lastIndexOf(":"));
        String endTimetext = endTime.substring(0, endTime.lastIndexOf(":"));
        date_huodongdetail.setText(startTimetext + "-" + endTimetext);
        site_huodongdetail.setText(huodongDetail.getAddress());

        //时间和地点的icon
        Drawable drawable_date = context.getResources().getDrawable(ViewUtils.getThemeImgResId(context,"icon_huodong_detail_date"));
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; otherwise the icon would have empty bounds and not appear.
        drawable_date.setBounds(0, 0, drawable_date.getMinimumWidth(), drawable_date.getMinimumHeight());
        date_huodongdetail.setCompoundDrawables(drawable_date, null, null, null);
        Drawable drawable_site = context.getResources().getDrawable(ViewUtils.getThemeImgResId(context,"icon_huodong_detail_site"));
        drawable_site.setBounds(0, 0, drawable_site.getMinimumWidth(), drawable_site.getMinimumHeight());
        site_huodongdetail.setCompoundDrawables(drawable_site, null, null, null);

        site_huodongdetail.setText(huodongDetail.getAddress());

        status = huodongDetail.getStatus();
        // Status "1", "2" and "3" select the ongoing, upcoming-style and over badges; any other
        // value makes none visible, and this code only ever makes a badge visible, never hides
        // one.
        if (status.equals("1")) {
            icon_huodongdetail_ongoing.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {
            icon_huodongdetail_on.setVisibility(View.VISIBLE);
        } else if (status.equals("3")) {
            icon_huodongdetail_over.setVisibility(View.VISIBLE);
        }


        content = new Content();
        content.setTitle(huodongDetail.getActivityName());
        // The share URL is copied only when it is not blank after trimming.
        if(huodongDetail.getShareUrl().trim().length()!=0){
            content.setShareUrl(huodongDetail.getShareUrl());
        }

        //是否支持报名 true调取接口  false说不支持报名  活动选项
        isSupportSignUp = huodongDetail.isSupportSignUp();
        // The sign-up button needs isLiveSignUp plus an open apply or vote window: for example
        // isLiveSignUp true, isApplyValid false, isVoteValid true shows it, while isLiveSignUp
        // false hides it whatever the other two are.
        isSupportApply = huodongDetail.isNeedApply();
        isLiveSignUp = huodongDetail.isLiveSignUp();
        isApplyValid = huodongDetail.isApplyValid();
        isVoteValid = huodongDetail.isVoteValid();
        if (isLiveSignUp) {
            if (isApplyValid || isVoteValid) {
                signupBtn.setVisibility(View.VISIBLE);
            } else {
                signupBtn.setVisibility(View.GONE);
            }
        } else {
            signupBtn.setVisibility(View.GONE);
        }
        if (isSupportApply) {
            joinlistBtn.setVisibility(View.VISIBLE);
        } else {
            joinlistBtn.setVisibility(View.GONE);
        }
        // The bottom bar is hidden only when both of its buttons are hidden.
        if (signupBtn.getVisibility() == View.GONE && joinlistBtn.getVisibility() == View.GONE) {
            buttonGroupBottom.setVisibility(View.GONE);
        } else {
            buttonGroupBottom.setVisibility(View.VISIBLE);
        }

        //直播
        liveRoomId = huodongDetail.getLiveRoomId();
        //投票ID
        voteId = huodongDetail.getVote().getVoteId();
        //投票抽奖ID
        voteRaffleId = huodongDetail.getVote().getVoteRaffleId();
        //活动签到抽奖ID
        signUpRaffleId = huodongDetail.getSignUpRaffleId();
        //活动报名抽奖ID
        applyRaffleId = huodongDetail.getApplyRaffleId();
        //活动报名抽奖 次数
        applyRaffleTimes = huodongDetail.getApplyRaffleTimes();
        //现场抽奖活动ID
        raffleId = huodongDetail.getRaffleId();
        //现场签到抽奖ID
        relatedSignedRaffleId = huodongDetail.getRelatedSignedRaffleId();
        //抽奖活动领取形式
        raffleForm = huodongDetail.getRaffleForm();
        // The live button appears for any non-empty liveRoomId, which lets onGuanlianClicked split
        // it without an empty check.
        if (!TextUtils.isEmpty(liveRoomId)) {
            huodong_live.setVisibility(View.VISIBLE);
        } else {
            huodong_live.setVisibility(View.GONE);
        }
        // The vote button needs a positive voteId, while the raffle button below shows when either
        // raffle id is non-zero.
        if (voteId > 0) {
            huodong_vote.setVisibility(View.VISIBLE);
        } else {
            huodong_vote.setVisibility(View.GONE);
        }

        if (raffleId == 0 && relatedSignedRaffleId == 0) {
            huodong_choujiang.setVisibility(View.GONE);
        } else {
            huodong_choujiang.setVisibility(View.VISIBLE);
        }


        //赞助商
        sponsorList = huodongDetail.getSponsorUrlList();
        // Each of the three list sections follows the same rule: a non-empty list shows its block
        // and divider and gets a fresh adapter; a null or empty list hides both.
        if (sponsorList != null && sponsorList.size() > 0) {
            rl_sponsor.setVisibility(View.VISIBLE);
            divider_belowsponsor.setVisibility(View.VISIBLE);
            sponsorter = new SponsorAdapter(this);
            sponsorter.setSponsorList(sponsorList);
            recyclerview_sponsor.setAdapter(sponsorter);
            recyclerview_sponsor.setLayoutManager(new LinearLayoutManager(this));
            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The link is trimmed before the check, so an all-space link also gives the
                    // "暂无信息" toast instead of opening a web page.
                    String url = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(url)) {
                        showToast("暂无信息");
                    } else {
                        OpenHandler.openWeb(HuodongDetailActivity.this, url);
                    }

                }
            });
        } else {
            rl_sponsor.setVisibility(View.GONE);
            divider_belowsponsor.setVisibility(View.GONE);
        }

        //支持商
        backers = huodongDetail.getBackers();
        if (backers != null && backers.size() > 0) {
            rl_backer.setVisibility(View.VISIBLE);
            divider_belowbacker.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(this);
            backerAdapter.setBackers(backers);
            recyclerview_backer.setAdapter(backerAdapter);
            recyclerview_backer.setLayoutManager(new LinearLayoutManager(this));
            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String url = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(url)) {
                        showToast("暂无信息");
                    } else {
                        OpenHandler.openWeb(HuodongDetailActivity.this, url);
                    }
                }
            });
        } else {
            rl_backer.setVisibility(View.GONE);
            divider_belowbacker.setVisibility(View.GONE);
        }

        //主办方
        organizers = huodongDetail.getOrganizers();
        if (organizers != null && organizers.size() > 0) {
            rl_chengban.setVisibility(View.VISIBLE);
            divider_chengban.setVisibility(View.VISIBLE);
            organAdapter = new OrganizerAdapter(this);
            organAdapter.setOrganizers(organizers);
            recyclerview_chengban.setAdapter(organAdapter);
            recyclerview_chengban.setLayoutManager(new LinearLayoutManager(this));
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String url = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(url)) {
                        showToast("暂无信息");
                    } else {
                        OpenHandler.openWeb(HuodongDetailActivity.this, url);
                    }

                }
            });
        } else {
            rl_chengban.setVisibility(View.GONE);
            divider_chengban.setVisibility(View.GONE);
        }

        //设置顶布局高度
        if (backers != null && backers.size() > 0) {
            // top_height is shown when at least one of the three lists is non-empty; the chain
            // only tries them in turn and hides it when all are empty.
            top_height.setVisibility(View.VISIBLE);
        } else if (sponsorList != null && sponsorList.size() > 0) {
            top_height.setVisibility(View.VISIBLE);
        } else if (organizers != null && organizers.size() > 0) {
            top_height.setVisibility(View.VISIBLE);
        } else {
            top_height.setVisibility(View.GONE);
        }
        // The rule HTML goes into the embedded WebView; initRule does nothing when it is empty.
        initRule(huodongDetail.getActivityDetail()); // 活动规则
    }

    /**
     * Handles reload, sign-up, the join list, the site row for the map, and one more view given by
     * its raw id.
     */
    @Event(value = {R.id.btn_reload_huodong, R.id.button_signuphuodong,
            R.id.button_joinlist, 2131362793, R.id.rl_huodongdetail_site})
    private void onIconClick(View v) {

        switch (v.getId()) {
            case R.id.btn_reload_huodong:
                initData();
                break;
            //立即报名
            case R.id.button_signuphuodong:

                user = User.getInstance();
                // When OpenHandler.openUserVoteZan returns false the tap ends here; otherwise the
                // next screen is chosen in the apply-status callback, not here.
                if(!OpenHandler.openUserVoteZan(context)){
                    return;
                }

                //提交作品的按钮
                getUserApplyStatus(); //请求活动申请表的状态，成功在回调中跳转页面
                break;

            case R.id.button_joinlist:
                // The join list gets the vote settings of this activity; huodongDetail is read
                // without a null check, and the button only becomes visible in setContentData.
                Intent intent = new Intent(this, HuodongJoinlistActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("applyFormType",huodongDetail.getApplyFormType());
                intent.putExtra("isMultiselect",huodongDetail.IsMultiselect());
                intent.putExtra("multiselectNumber",huodongDetail.getMultiselectNumber());
                intent.putExtra("voteTimes",huodongDetail.getVoteTimes());
                startActivity(intent);
                break;
            case R.id.rl_huodongdetail_site:
                //打开地图
                if(huodongDetail!=null){
                    // A zero in either coordinate counts as unknown and gives the "经纬度不明确" toast,
                    // as does an unloaded detail.
                    if(huodongDetail.getLongitude()!=0&&huodongDetail.getLatitude()!=0){
                        Intent businesIntent = new Intent(HuodongDetailActivity.this, EcBusinessMapActivity.class);
                        businesIntent.putExtra(EcBusinessMapActivity.LONGITUDE, Double.valueOf(huodongDetail.getLongitude()));
                        businesIntent.putExtra(EcBusinessMapActivity.LATITUDE, Double.valueOf(huodongDetail.getLatitude()));
                        businesIntent.putExtra(EcBusinessMapActivity.BUSINESS_TITLE, huodongDetail.getActivityName());
                        businesIntent.putExtra(EcBusinessMapActivity.BUSINESS_ADDRESS, huodongDetail.getAddress());
                        startActivity(businesIntent);
                    }else{
                        showToast("经纬度不明确");
                    }
                }else{
                    showToast("经纬度不明确");
                }

                break;
        }

    }

    @Event(value = {R.id.tv_huodongdetail_live, R.id.tv_huodongdetail_vote, R.id.tv_huodongdetail_jiang,
            R.id.tv_huodongdetail_rule})
    private void onGuanlianClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_huodongdetail_live:
                Content content = new Content();
                // Only the first comma-separated id is opened, so "12,34" opens live room 12; the
                // id must parse as an int.
                String[] temp = liveRoomId.split(",");
                if (temp != null && temp.length > 0) {
                    content.setId(Integer.parseInt(temp[0]));
                    content.setTypeContent(TypeContent.LIVEROOM);
                    // 跳转到直播间
                    OpenHandler.openContent(this, content);
                }
                break;
            // Opens the vote detail with the ids stored by setContentData; voteRaffleId may be 0.
            case R.id.tv_huodongdetail_vote:
                // 跳转到投票详情
                OpenHandler.openVoteDetailActivityFromHuodong(this, voteId, voteRaffleId);
                break;
            case R.id.tv_huodongdetail_jiang:

                if(!OpenHandler.openUserVoteZan(context)){
                    return;
                }
                // 跳转到抽奖
                Content content_jiang = new Content();
                // Lottery type 3 is used, and the id prefers raffleId: with raffleId 0 and
                // relatedSignedRaffleId 7 the id is 7; when neither is positive no id is set.
                content_jiang.setTypeContent(TypeContent.LOTTERY);
                content_jiang.setLottery_type(3);
                if (raffleId > 0) {
                    content_jiang.setId(raffleId);
                } else if (relatedSignedRaffleId > 0) {
                    content_jiang.setId(relatedSignedRaffleId);
                }
                content_jiang.setRaffleForm(raffleForm);
                OpenHandler.openContent(context, content_jiang);
                break;
            case R.id.tv_huodongdetail_rule:
                // Opens the same rule HTML that initRule shows inline, in a separate web box
                // titled "活动规则".
                TJWebProviderImplWrap.getInstance().launchWebBox(HuodongDetailActivity.this,"活动规则",huodongDetail.getActivityDetail());
                break;
        }
    }

    /**
     * Plays the first ad video; the play icon is only visible when setContentData found at least
     * one.
     */
    @Event(value = {R.id.iv_play_huodongdetail})
    private void onVideoplayClicked(View v) {
        // 直接打开播放器
        OpenHandler.openVideoPlayer(this, huodongDetail.getActivityName(), adVideo.get(0).getUrl());
    }

    /**
     * 获取用户 活动的报名状态
     */
    private void getUserApplyStatus() {
        // Builds the callback that picks the next step from the server's apply status; the id and
        // flags it reads come from setContentData.
        Callback.CommonCallback<String> commonCalback =  new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null response is dropped with no message to the user.
                if (result == null) {
                    return;
                }

                try {
                    JSONObject resultData = JsonParser.filterData(result);
                    isApply = resultData.getBoolean("isApply");
                    applyedWorkNum = resultData.getInt("count");
                    allowedWorkNum = resultData.getInt("total");
                    timesOver = resultData.getBoolean("timesOver");
                    checkStatus = resultData.getInt("checkStatus");
                    // A full quota wins over every other state; after that, an existing
                    // application is judged by checkStatus (0 waiting, 1 passed, 2 rejected) and a
                    // new user goes to sign-up only while isApplyValid holds.
                    if (timesOver) {
                        showToast("名额已满");
                    } else {
                        if (isApply) {         //如果报过名了
                            if (checkStatus == 0) {   //未审核状态  提示请耐心等待
                                showToast("您的报名尚未审核，请耐心等待");
                            } else if (1 == checkStatus) {     //审核通过
                                if (!isSupportApply) {
                                    showToast("您已经报过名了!");
                                } else {
                                    if (isVoteValid) {
                                        // A total of 0 means no upload limit; otherwise, for
                                        // example total 5 and count 3, the toast reports 2 more
                                        // works and the upload screen opens, while count 5 stops
                                        // at the limit toast.
                                        if (allowedWorkNum == 0) {   //允许无限制上传
                                            goToUpwork();
                                        } else {   //有上传限制
                                            if (applyedWorkNum < allowedWorkNum) {
                                                showToast("您还可以提交" + (allowedWorkNum - applyedWorkNum) + "个作品");
                                                goToUpwork();
                                            } else {
                                                showToast("您提交的作品已达到上限");
                                            }
                                        }
                                    } else {
                                        showToast("参赛时间已经截止");
                                    }
                                }
                            } else if (2 == checkStatus) {
                                // A rejected application goes back to the sign-up screen with the
                                // same extras as a first-time sign-up.
                                showToast("您的报名未通过审核，请重新报名");
                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                intent.putExtra("activityId", activityId);
                                startActivity(intent);
                            }
                        } else {
                            if (isApplyValid) {
                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                intent.putExtra("activityId", activityId);
                                startActivity(intent);
                            } else {
                                showToast("报名时间已经截止");
                            }

                        }
                    }

                } catch (JSONException e) {
                    // A missing or mistyped key only prints the stack trace; the user sees no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The same toast covers every network or server error from this request.
                showToast("获取用户活动报名状态失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        // user must already be set by the sign-up click before this call.
        Api.getUserApplyStatus(activityId, user.getUserId(), commonCalback);
    }

    private void goToUpwork() {
        // The upload screen gets the count already submitted and the apply raffle settings from
        // the loaded detail.
        Intent intent = new Intent(HuodongDetailActivity.this, HuodongUploadWorkActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("applyedWorkNum", applyedWorkNum);
        intent.putExtra("applyRaffleId", applyRaffleId);
        intent.putExtra("applyRaffleTimes", applyRaffleTimes);
        startActivity(intent);
    }

    /**
     * 活动规则
     */
    private void initRule(String content) {
        // Empty rule text leaves the WebView unconfigured and never loads the template.
        if (!TextUtils.isEmpty(content)) {
            this.contentText = content;
            WebSettings webSettings = webview_huodongrule.getSettings();
            // JavaScript must be on for the template page to reach the bridge object.
            webSettings.setJavaScriptEnabled(true);
            webview_huodongrule.setWebViewClient(new MyWebViewClient());
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);        //隐藏webview缩放按钮
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);

            //添加js对象
            bridge = new JSBridgeInterface(this, webview_huodongrule);
            // The bridge is exposed to the page under the name "java", so its annotated methods
            // can be called from the template's script.
            webview_huodongrule.addJavascriptInterface(bridge, "java");
            // The text is not passed here; it is pushed after the template finishes loading, in
            // MyWebViewClient.onPageFinished.
            webview_huodongrule.loadUrl(huodong_template_uri);
        }
    }

    /**
     * Keeps the WebView on the template page and hands the rule text over once the page is ready.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading clicked links itself, and this
            // override does not open them anywhere else.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the first finished load pushes the text; later finishes only set the flag
            // again.
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(500);
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                // contentText was stored by initRule before loadUrl, so it holds the text to push
                // by the time the page finishes.
                bridge.setRichText(contentText);
            }
            isFinished = true;
            super.onPageFinished(view, url);
        }
    }

    /**
     * Holds the rule text for the page: Java stores it and asks the page to run setBody, and the
     * page reads it back through getBody.
     */
    class JSBridgeInterface extends JSTool {
        private String  richText;

        public JSBridgeInterface(Activity mParent, WebView mContentWebView) {
            super(mParent, mContentWebView);
        }

        /**
         * The text is stored before invokeJs("setBody"), so a getBody call made by the page in
         * response already sees the new value.
         */
        public void setRichText(String body) {
            this.richText = body;
            invokeJs("setBody");
        }

        /**
         * Annotated so the page's script can call it through the "java" object; it returns null
         * until setRichText has run.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public void onClickVideo(String path) {
        }

    }

}
