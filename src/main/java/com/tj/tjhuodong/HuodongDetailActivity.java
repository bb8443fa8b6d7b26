/*
 * Shows one activity's detail page. The intent extras give an activity id and a counting id,
 * initData fetches the detail through HuodongApi, and setContentData fills the header, status
 * badge, bottom buttons, entry icons and three partner lists from the parsed HuodongDetail. The
 * ids, flags and lists copied during that fill are shared with onClick and getUserApplyStatus, so
 * those handlers act on whatever the last successful load stored, or on field defaults before any
 * load. Sign-up first asks the server for the user's apply status and then shows a toast or opens
 * the signing or upload screen.
 */
package com.tj.tjhuodong;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjhuodong.adapter.BackerAdapter;
import com.tj.tjhuodong.adapter.OrganizerAdapter;
import com.tj.tjhuodong.adapter.SponsorAdapter;
import com.tj.tjhuodong.bean.AdVideoItem;
import com.tj.tjhuodong.bean.BackerItem;
import com.tj.tjhuodong.bean.HuodongDetail;
import com.tj.tjhuodong.bean.Organizers;
import com.tj.tjhuodong.bean.SponsorUrlListItem;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;
import com.tj.tjhuodong.view.MyOnItemClickListener;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Implements View.OnClickListener itself, so every view registered in initView shares the single
 * onClick dispatcher, which branches on the view id.
 */
public class HuodongDetailActivity extends JBaseActivity implements ImageLoaderInterface, View.OnClickListener {
    /**
     * Intent extra key for the counting id; the activity id is read under the literal key
     * "activityId" instead.
     */
    public static final String EXTRA_COUNTID = "countID";
    private WrapToolbar wrapToolbar;
    private TextView btn_reload;
    private TextView signupBtn;
    private TextView joinlistBtn;
    private ImageView img_huodongdetail;
    private TextView icon_huodongdetail_ongoing;   //进行中
    private TextView icon_huodongdetail_on;    //未开始
    private TextView icon_huodongdetail_over;  //已结束
    private TextView title_huodongdetail;
    private TextView count_huodongdetail;
    private TextView date_huodongdetail;
    private TextView site_huodongdetail;
    private TextView desctext_huodongdetail;
    private ImageView iv_play_huodongdetail;
    private LinearLayout buttonGroupBottom;
    private RelativeLayout rl_huodongdetail_site;

    private int activityId;//活动ID
    private int countId;//计数统计ID
    private ImageView huodong_vote, huodong_live, huodong_rule, huodong_choujiang;
    /**
     * Raw response of the last successful detail request. onFinished reads points from it, so
     * after a failed request it still holds the previous response, or null if none has arrived.
     */
    protected String json;
    private String activityName;
    /**
     * Parsed detail from the last successful load, null until then; the share dialog is shown only
     * once it is set.
     */
    private HuodongDetail huodongDetail;
    private String status;

    private List<AdVideoItem> adVideo;

    private RelativeLayout rl_sponsor;
    private RecyclerView recyclerview_sponsor;
    private RelativeLayout rl_backer;
    private RecyclerView recyclerview_backer;
    private RelativeLayout rl_chengban;
    private RecyclerView recyclerview_chengban;

    private List<SponsorUrlListItem> sponsorList;
    private SponsorAdapter sponsorter;
    private List<BackerItem> backers;
    private BackerAdapter backerAdapter;
    private List<Organizers> organizers;
    private OrganizerAdapter organAdapter;
    private TextView huodong_voteNormal, huodong_liveNormal;
    private DialogShare dialogShare;

    /**
     * Copied from the detail in setContentData and read later by the click handlers and the
     * apply-status check, so they keep their default false or 0 until a load succeeds.
     */
    boolean isSupportSignUp, isSupportApply, isLiveSignUp;
    int voteId, voteRaffleId, applyRaffleId, signUpRaffleId, applyRaffleTimes, raffleId, relatedSignedRaffleId, raffleForm;
    private boolean isApply;    //是否已报名
    private boolean isApplyValid;   //报名是否有效
    private boolean isVoteValid;    //参赛是否有效
    private int applyedWorkNum;//用户已经提交的作品数量
    private int allowedWorkNum;//用户可以提交的作品数量
    private boolean timesOver;//是否提交次数过多
    private int checkStatus;    //1:已通过审核，2:未通过审核
    /**
     * Captured on sign-up and entry clicks; getUserApplyStatus reads its user id for the request.
     */
    private User user;
    /**
     * Comma-separated room ids from the detail; onClick opens only the first.
     */
    String liveRoomId;


    @Override
    protected int getLayout() {//UI
        return R.layout.tjhuodong_activity_huodongdetail;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first so the views and listeners exist before the extras are read and
        // the load fills them.
        initView();
        initIntent(getIntent());
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this screen receives a new intent it re-reads both ids and reloads into the
        // existing views; initView is not run again.
        initIntent(intent);
        initData();
    }

    private void initIntent(Intent intent) {
        // A missing extra gives 0, which initData treats as nothing to load.
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        btn_reload = (TextView) findViewById(R.id.btn_reload_huodong);
        btn_reload.setOnClickListener(this);

        img_huodongdetail = (ImageView) findViewById(R.id.img_huodongdetail);
        title_huodongdetail = (TextView) findViewById(R.id.title_huodongdetail);
        icon_huodongdetail_ongoing = (TextView) findViewById(R.id.icon_huodongdetail_ongoing);
        icon_huodongdetail_on = (TextView) findViewById(R.id.icon_huodongdetail_on);
        icon_huodongdetail_over = (TextView) findViewById(R.id.icon_huodongdetail_over);
        count_huodongdetail = (TextView) findViewById(R.id.count_huodongdetail);
        date_huodongdetail = (TextView) findViewById(R.id.date_huodongdetail);
        site_huodongdetail = (TextView) findViewById(R.id.site_huodongdetail);
        desctext_huodongdetail = (TextView) findViewById(R.id.desctext_huodongdetail);
        iv_play_huodongdetail = (ImageView) findViewById(R.id.iv_play_huodongdetail);
        iv_play_huodongdetail.setOnClickListener(this);

        buttonGroupBottom = (LinearLayout) findViewById(R.id.buttonGroup_huodongdetail_bottom);
        signupBtn = (TextView) findViewById(R.id.button_signuphuodong);
        signupBtn.setOnClickListener(this);
        joinlistBtn = (TextView) findViewById(R.id.button_joinlist);
        joinlistBtn.setOnClickListener(this);

        huodong_vote = (ImageView) findViewById(R.id.tv_huodongdetail_vote);
        huodong_vote.setOnClickListener(this);
        huodong_live = (ImageView) findViewById(R.id.tv_huodongdetail_live);
        huodong_live.setOnClickListener(this);
        huodong_rule = (ImageView) findViewById(R.id.tv_huodongdetail_rule);
        huodong_rule.setOnClickListener(this);
        huodong_choujiang = (ImageView) findViewById(R.id.tv_huodongdetail_jiang);
        huodong_choujiang.setOnClickListener(this);

        rl_sponsor = (RelativeLayout) findViewById(R.id.rl_sponsor);
        recyclerview_sponsor = (RecyclerView) findViewById(R.id.recyclerview_sponsor);
        rl_backer = (RelativeLayout) findViewById(R.id.rl_backer);
        recyclerview_backer = (RecyclerView) findViewById(R.id.recyclerview_backer);
        rl_chengban = (RelativeLayout) findViewById(R.id.rl_chengban);
        recyclerview_chengban = (RecyclerView) findViewById(R.id.recyclerview_chengban);

        rl_huodongdetail_site = (RelativeLayout) findViewById(R.id.rl_huodongdetail_site);
        rl_huodongdetail_site.setOnClickListener(this);

        // The back arrow just closes this screen.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle("活动详情");

        //分享
        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        // The share icon always opens the share flow, but showShareDialog displays nothing until a
        // detail has loaded.
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });
    }

    /**
     * Builds the share dialog on first use and reuses the same instance on later taps. Its title,
     * text, picture and link all come from huodongDetail, so the dialog is shown only after a
     * successful load.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // Only the news-card custom menu is handled; it opens a card screen with the
                    // detail's name, description, picture and share link and an empty string in
                    // the third slot, and does nothing before a load.
                    switch (shareEnum) {
                        case NEWS_CARD:
                            if (huodongDetail != null)
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(HuodongDetailActivity.this,
                                        new ShareCardBean(huodongDetail.getActivityName(), huodongDetail.getDescription(),
                                                "", huodongDetail.getPictureUrl(), huodongDetail.getShareUrl()));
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
        if (huodongDetail != null)
            dialogShare.showDialog(huodongDetail.getActivityName(), huodongDetail.getDescription(), huodongDetail.getPictureUrl(), huodongDetail.getShareUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share dialog for its SSO handler; nothing is forwarded if
        // the dialog was never created.
        if (dialogShare != null) dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    private void initData() {
        // A non-positive id sends no request and leaves the page as laid out.
        if (activityId <= 0) return;
        // The retry button hides while loading and reappears only from onError; a tap on it goes
        // through onClick back into this method.
        btn_reload.setVisibility(View.GONE);
        HuodongApi.getHuodongDetailData(activityId, countId, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                btn_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                // Runs after both success and error and shows the points parsed from the stored
                // json, which is the previous response if this request failed.
                ToastUtils.showToastCustom(mContext.getString(R.string.look_content), BaseJsonParser.getPoints(json));
            }

            @Override
            public void onSuccess(String result) {
                json = result;
                // A null parse result leaves the page and the fields from any earlier load
                // untouched.
                huodongDetail = HuodongJsonParser.getHuodongDetailData(result);
                if (huodongDetail != null) {
                    // The name is kept separately so the upload screen can be given it later.
                    activityName = huodongDetail.getActivityName();
                    setContentData(huodongDetail);
                }
            }
        });
    }

    /**
     * Fills every part of the page from one detail. Both bottom buttons are set before the
     * container check reads their visibility, so that order must be kept.
     */
    private void setContentData(HuodongDetail huodongDetail) {
        //标题和图片
        GlideUtils.loadImage(img_huodongdetail, huodongDetail.getPictureUrl());
        adVideo = huodongDetail.getAdVideo();
        // The play icon shows only when at least one ad video exists.
        if (adVideo != null && adVideo.size() > 0) {
            iv_play_huodongdetail.setVisibility(View.VISIBLE);
        } else {
            iv_play_huodongdetail.setVisibility(View.GONE);
        }

        title_huodongdetail.setText(huodongDetail.getActivityName());
        count_huodongdetail.setText("已有" + huodongDetail.getApplyCount() + "人参加");
        String startday = huodongDetail.getStartTime();
        String endday = huodongDetail.getEndTime();

        // Keeps everything before the last colon, so a time ending in 10:30:00 is shown ending in
        // 10:30.
        String startTime = startday.substring(0, startday.lastIndexOf(":"));
        String endTime = endday.substring(0, endday.lastIndexOf(":"));

        date_huodongdetail.setText(startTime + "-" + endTime);
        site_huodongdetail.setText(huodongDetail.getAddress());
        desctext_huodongdetail.setText(huodongDetail.getDescription());

        status = huodongDetail.getStatus();
        //设置活动状态:进行中/未开始/已结束
        if (status.equals("1")) { //进行中
            icon_huodongdetail_ongoing.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) { //未开始
            icon_huodongdetail_on.setVisibility(View.VISIBLE);
        } else if (status.equals("3")) { //已结束
            icon_huodongdetail_over.setVisibility(View.VISIBLE);
        }

        isSupportSignUp = huodongDetail.isSupportSignUp();
        isSupportApply = huodongDetail.isNeedApply();
        isLiveSignUp = huodongDetail.isLiveSignUp();
        isApplyValid = huodongDetail.isApplyValid();
        isVoteValid = huodongDetail.isVoteValid();

        // The sign-up button needs live sign-up plus either apply or vote still valid; for
        // example, live true, apply false and vote true shows it, while live false hides it
        // whatever the others are.
        if (isLiveSignUp) {
            if (isApplyValid || isVoteValid) {  //isLiveSignUp为true且isApplyValid或isVoteValid为true,报名按钮显示
                signupBtn.setVisibility(View.VISIBLE);
            } else {
                signupBtn.setVisibility(View.GONE);
            }
        } else {//手机报名不可用，不显示报名
            signupBtn.setVisibility(View.GONE);
        }

        // The entry button depends only on the need-apply flag.
        if (isSupportApply) {  //参赛通道显示
            joinlistBtn.setVisibility(View.VISIBLE);
        } else {
            joinlistBtn.setVisibility(View.GONE);
        }

        // The bar hides only when both buttons are gone, so it never shows as an empty strip.
        if (signupBtn.getVisibility() == View.GONE && joinlistBtn.getVisibility() == View.GONE) {
            buttonGroupBottom.setVisibility(View.GONE);
        } else {
            buttonGroupBottom.setVisibility(View.VISIBLE);
        }

        liveRoomId = huodongDetail.getLiveRoomId();
        // Both vote ids come from the nested vote object.
        voteId = huodongDetail.getVote().getVoteId();
        voteRaffleId = huodongDetail.getVote().getVoteRaffleId();
        signUpRaffleId = huodongDetail.getSignUpRaffleId();
        applyRaffleId = huodongDetail.getApplyRaffleId();
        applyRaffleTimes = huodongDetail.getApplyRaffleTimes();
        raffleId = huodongDetail.getRaffleId();
        relatedSignedRaffleId = huodongDetail.getRelatedSignedRaffleId();
        raffleForm = huodongDetail.getRaffleForm();

        if (TextUtils.isEmpty(liveRoomId)) {
            huodong_live.setVisibility(View.GONE);
        } else {
            huodong_live.setVisibility(View.VISIBLE);
        }
        // The vote icon shows only for a positive id.
        if (voteId <= 0) {
            huodong_vote.setVisibility(View.GONE);
        } else {
            huodong_vote.setVisibility(View.VISIBLE);
        }
        // The raffle icon shows when either raffle id is nonzero; onClick later picks which one to
        // use.
        if (raffleId == 0 && relatedSignedRaffleId == 0) {
            huodong_choujiang.setVisibility(View.GONE);
        } else {
            huodong_choujiang.setVisibility(View.VISIBLE);
        }
        // The rule icon shows only when rule text exists, because onClick passes that text as the
        // web box content.
        if (TextUtils.isEmpty(huodongDetail.getActivityDetail())) {
            huodong_rule.setVisibility(View.GONE);
        } else {
            huodong_rule.setVisibility(View.VISIBLE);
        }

        sponsorList = huodongDetail.getSponsorUrlList();
        // Each partner section shows only for a non-empty list, and a new adapter and layout
        // manager are created on every load.
        if (sponsorList != null && sponsorList.size() > 0) {
            rl_sponsor.setVisibility(View.VISIBLE);
            sponsorter = new SponsorAdapter(this);
            sponsorter.setSponsorList(sponsorList);
            recyclerview_sponsor.setAdapter(sponsorter);
            recyclerview_sponsor.setLayoutManager(new LinearLayoutManager(this));
            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The link is trimmed before the empty check, so a whitespace-only link shows
                    // the no-info toast instead of opening a web page. The listener reads the
                    // sponsorList field, which a later load replaces.
                    String sponsorUrl = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(sponsorUrl)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJWebProviderImplWrap.getInstance().launchWeb(HuodongDetailActivity.this, sponsorUrl);
                    }
                }
            });
        } else {
            rl_sponsor.setVisibility(View.GONE);
        }

        backers = huodongDetail.getBackers();
        if (backers != null && backers.size() > 0) {
            rl_backer.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(this);
            backerAdapter.setBackers(backers);
            recyclerview_backer.setAdapter(backerAdapter);
            recyclerview_backer.setLayoutManager(new LinearLayoutManager(this));
            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Same rule as the sponsor list: the trimmed backer link opens in the web
                    // screen, or an empty one shows the no-info toast.
                    String backerUrl = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(backerUrl)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJWebProviderImplWrap.getInstance().launchWeb(HuodongDetailActivity.this, backerUrl);
                    }
                }
            });
        } else {
            rl_backer.setVisibility(View.GONE);
        }

        organizers = huodongDetail.getOrganizers();
        if (organizers != null && organizers.size() > 0) {
            rl_chengban.setVisibility(View.VISIBLE);
            organAdapter = new OrganizerAdapter(this);
            organAdapter.setOrganizers(organizers);
            recyclerview_chengban.setAdapter(organAdapter);
            recyclerview_chengban.setLayoutManager(new LinearLayoutManager(this));
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Same rule for organizers: the trimmed link opens in the web screen, or an
                    // empty one shows the toast.
                    String organUrl = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(organUrl)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJWebProviderImplWrap.getInstance().launchWeb(HuodongDetailActivity.this, organUrl);
                    }
                }
            });
        } else {
            rl_chengban.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for this user's apply state on the activity and chooses the next step in
     * onSuccess. timesOver is checked first, then whether the user applied, then the review
     * status, then the vote and work limits. Requires user to be set, which the sign-up click does
     * before calling.
     */
    private void getUserApplyStatus() {
        HuodongApi.getUserApplyStatus(activityId, user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null) return;
                try {
                    JSONObject object = BaseJsonParser.filterData(result);
                    isApply = object.getBoolean("isApply");
                    applyedWorkNum = object.getInt("count");
                    allowedWorkNum = object.getInt("total");
                    timesOver = object.getBoolean("timesOver");
                    // A missing checkStatus counts as 0, which leads to the pending-review toast.
                    checkStatus = object.has("checkStatus") ? object.getInt("checkStatus") : 0;
                    if (timesOver) {
                        ToastUtils.showToast("名额已满");
                    } else if (isApply) {//已报名
                        if (checkStatus == 0) {
                            ToastUtils.showToast("您的报名尚未审核，请耐心等待");
                        } else if (1 == checkStatus) {
                            if (!isSupportApply) {
                                ToastUtils.showToast("您已经报过名了!");
                            } else {
                                if (isVoteValid) {
                                    // An allowed total of 0 skips the count comparison and goes
                                    // straight to upload. Otherwise, with a total of 3 and a count
                                    // of 1, the user is told 2 more are allowed and the upload
                                    // screen opens, while a count of 3 stops with the limit toast.
                                    if (allowedWorkNum == 0) {
                                        goToUpwork();
                                    } else {
                                        if (applyedWorkNum < allowedWorkNum) {
                                            ToastUtils.showToast("您还可以提交" + (allowedWorkNum - applyedWorkNum) + "个作品");
                                            goToUpwork();
                                        } else {
                                            ToastUtils.showToast("您提交的作品已达到上限");
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast("参赛时间已经截止");
                                }
                            }
                        } else if (2 == checkStatus) {
                            ToastUtils.showToast("您的报名未通过审核，请重新报名");
                            // A rejected application reopens the signing screen with the sign-up
                            // raffle id so the user can apply again.
                            HuodongSignActivity.newInstance(
                                    mContext,
                                    activityId,
                                    signUpRaffleId
                            );
                        }
                    } else {//未报名
                        // A user who has not applied is sent to sign up only while applying is
                        // still valid.
                        if (isApplyValid) {
                            HuodongSignActivity.newInstance(
                                    mContext,
                                    activityId,
                                    signUpRaffleId
                            );
                        } else {
                            ToastUtils.showToast("报名时间已经截止");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取用户活动报名状态失败");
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
     * Opens the work upload screen with the apply raffle id and the name stored by the last load.
     */
    private void goToUpwork() {
        HuodongUploadWorkActivity.newInstance(
                mContext,
                activityId,
                applyRaffleId,
                activityName
        );
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the tracker before it is dispatched.
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.tv_huodongdetail_vote) {  //跳转到投票
            TJVoteProviderImplWrap.getInstance().launchVoteDetail(this, voteId, voteRaffleId, true);
        } else if (v.getId() == R.id.tv_huodongdetail_live) {   //跳转直播间
            // Only the first id is used, as both ids of the content; "12,34" opens room 12, and a
            // value with no comma gives a single element.
            String[] strings = liveRoomId.split(",");
            if (strings != null && strings.length > 0) {
                BaseContent baseContent = new BaseContent(Integer.parseInt(strings[0]), Integer.parseInt(strings[0]),
                        TypeContent.LIVEROOM.value(), 0);
                TJAppProviderImplWrap.getInstance().handleOpenContent(this, baseContent);
            }
        } else if (v.getId() == R.id.tv_huodongdetail_rule) {
            TJWebProviderImplWrap.getInstance().launchWebBox(this, "活动规则", huodongDetail.getActivityDetail());
        } else if (v.getId() == R.id.tv_huodongdetail_jiang) {
            // Prefers raffleId when positive, then relatedSignedRaffleId when positive, else 0;
            // for example 0 and 7 gives 7. This local variable shadows the field of the same name.
            int raffleId = this.raffleId > 0 ? this.raffleId : (relatedSignedRaffleId > 0 ? relatedSignedRaffleId : 0);
            // A guest is sent to login instead, and must tap the icon again afterwards.
            if (User.isAlreadyLogined()) {  //跳转摇一摇
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(this, raffleForm, raffleId, 0, "", 3);
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (v.getId() == R.id.iv_play_huodongdetail) {    //播放活动视频：不做处理
        } else if (v.getId() == R.id.button_signuphuodong) {    //参与报名
            // The user is captured before the login check; a guest goes to login and must tap
            // sign-up again.
            user = User.getInstance();
            if (User.isAlreadyLogined()) {
                getUserApplyStatus();
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            }

        } else if (v.getId() == R.id.button_joinlist) { //报名以外参赛通道
            user = User.getInstance();
            if (User.isAlreadyLogined()) {
                // Passes the entry form type, multi-select settings and vote times from the loaded
                // detail.
                Intent intent = new Intent(this, HuodongJoinlistActivity.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("applyFormType", huodongDetail.getApplyFormType());
                intent.putExtra("isMultiselect", huodongDetail.IsMultiselect());
                intent.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
                intent.putExtra("voteTimes", huodongDetail.getVoteTimes());
                startActivity(intent);
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(this);
            }

        } else if (v.getId() == R.id.btn_reload_huodong) {    //重试
            // Retry reruns the same load with the current ids.
            initData();
        }
    }
}
