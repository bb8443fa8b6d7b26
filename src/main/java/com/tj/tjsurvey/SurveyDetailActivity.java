/*
 * Shows one survey's detail page: a header with cover, title, participation count, time range and
 * status, a two-tab pager for introduction and rules, and a join button. The survey id comes from
 * the Intent, both at creation and in onNewIntent. loadData fetches the detail, after which
 * setContent fills the header and rebuilds the pager adapter with the loaded bean. The join and
 * share clicks act on that bean. A sticky EventMessage with code 1000 triggers a narrower re-query
 * that updates only the count and join button, and onDestroy removes that sticky event.
 */
package com.tj.tjsurvey;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjsurvey.bean.SurveyDetailBean;
import com.tj.tjsurvey.fragment.SurveyDetailInfoFragment;
import com.tj.tjsurvey.fragment.SurveyDetailRuleFragment;
import com.tj.tjsurvey.http.SurveyApi;
import com.tj.tjsurvey.http.SurveyJsonParser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 问卷调查详情页面
 */
public class SurveyDetailActivity extends JBaseActivity implements View.OnClickListener {


    public static final String EXTRA_ID = "id";

    /**
     * Tab labels for introduction and rules. TabPagerAdapter uses this array for page count and
     * titles, and builds its two real fragments only while it has exactly two entries.
     */
    public static String[] tabTitles = {"问卷简介", "问卷规则"};
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RatioImageView imageTop;
    private TextView tvTitle;
    private TextView tvJoinNum;
    private TextView tvJoinAward;
    private TextView tvState;
    private TextView tvTime;
    private TextView tv_join_add;
    private RelativeLayout progerss;
    /**
     * Zero stands for no id; loadData skips the request for any value of zero or below.
     */
    private int contentId = 0;
    /**
     * Null until a successful detail response; share and join clicks return early while it is
     * null.
     */
    private SurveyDetailBean contentDetail;
    private TabPagerAdapter pagerAdapter;


    /**
     * Reuses this instance for a new survey: the id is replaced and the detail fetched again, and
     * setContent later rebuilds the tabs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_activity_survey_detail;
    }

    @Override
    protected void initEventAndData() {
        // Views are bound and the id read before loadData, since the request uses contentId and
        // its callbacks write to those views. EventBus registration comes last, so a pending
        // sticky event is handled after the detail request has started; if the detail has not
        // arrived by then, the re-query result is dropped.
        initview();
        initEvent();
        loadData();
        EventBusUtil.register(this);
    }

    private void initview() {
        initIntent(getIntent());
        viewPager = (ViewPager) findViewById(R.id.survey_detail_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.survey_detail_tab);
        imageTop = (RatioImageView) findViewById(R.id.image);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvJoinNum = (TextView) findViewById(R.id.tv_join_num);
        tvJoinAward = (TextView) findViewById(R.id.tv_join_has_award);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvTime = (TextView) findViewById(R.id.tv_time_star_end);
        progerss = (RelativeLayout) findViewById(R.id.loading_layout);
        tv_join_add = (TextView) findViewById(R.id.tv_join_add);
        // The pager is first set up here with a null detail, so the fragments show no text until
        // setContent replaces the adapter.
        initBottomTab();
    }

    private void initIntent(Intent intent) {
        contentId = intent.getIntExtra(EXTRA_ID, 0);
    }

    private void initEvent() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_join_add.setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    private void loadData() {
        if (contentId <= 0) return;
        progerss.setVisibility(View.VISIBLE);
        // The loading layout is shown before the request and hidden in onFinished or onCancelled.
        // onSuccess parses the body and hands it to setContent, which ignores a null result.
        SurveyApi.getQuestionnaireDetail(contentId, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                contentDetail = SurveyJsonParser.getQuestionnaireDetail(result);
                setContent();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                progerss.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                progerss.setVisibility(View.GONE);
            }
        });
    }

    private void setContent() {
        if (contentDetail != null) {
            tvTitle.setText(contentDetail.getTitle());
            GlideUtils.loadImage(imageTop, contentDetail.getFocusPicUrl());
            tvJoinNum.setText(contentDetail.getParticipateNumber() + "");
            tvTime.setText(contentDetail.getStartDate() + "~" + contentDetail.getEndDate());
            Drawable dw = SkinWrapper.getInstance().getSkinDrawable(R.mipmap.tjsurvey_icon_time_log);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first; otherwise the clock icon would be drawn with empty bounds.
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            tvTime.setCompoundDrawables(dw, null, null, null);

            // 1表示未开始，2：进行中，3：已结束
            int status = contentDetail.getStatus();
            // Within setContent, only status 2 configures and reveals the join button; a status
            // outside 1 to 3 leaves the status text unchanged.
            if (1 == status) {
                tvState.setText("即将开始");
            } else if (2 == status) {
                setInProgressAddText();
                tvState.setText("正在进行");
            } else if (3 == status) {
                tvState.setText("已经结束");
            }
            if (contentDetail.isIsSubmitDraw() || contentDetail.isIsGradeDraw()) {
                tvJoinAward.setVisibility(View.VISIBLE);
            } else {
                tvJoinAward.setVisibility(View.GONE);
            }
            // A new adapter is created so both tab fragments are rebuilt with the loaded
            // introduction and rules.
            initBottomTab();
        }
    }

    /**
     * Chooses the join button style and label from two flags. With neither flag set, it keeps the
     * theme background and the default join label. With either set, it turns gray; if both are
     * set, the already-participated label wins because it is assigned last.
     */
    private void setInProgressAddText() {
        String joinState = "立即参与";
        if (!contentDetail.IsFlagInvolvement() && !contentDetail.isIsSubmittedAnswer()) {
            tv_join_add.setBackgroundResource(R.drawable.tjsurvey_common_round_sub_themecolor);
        } else {
            tv_join_add.setBackgroundResource(R.drawable.tjsurvey_common_round_shape_sub_gray);
            ViewUtils.setDrawableBgColor(tv_join_add, 0, 0,
                    getResources().getColor(R.color.tjsurvey_bg_btn_grey), 8);
            if (contentDetail.IsFlagInvolvement()) {
                joinState = "参与人数已达上限";
            }
            if (contentDetail.isIsSubmittedAnswer()) {
                joinState = "您已经参与过";
            }
        }
        // Padding is reapplied after the background changes, since setting a background resource
        // can replace the view's padding.
        tv_join_add.setPadding(20, 20, 20, 20);
        tv_join_add.setVisibility(View.VISIBLE);
        tv_join_add.setText(joinState);
    }

    private void initBottomTab() {

        // Unselected tabs use a fixed color, and the selected tab uses the current skin theme
        // color.
        tabLayout.setTabTextColors(getResources().getColor(R.color.tjsurvey_tab_detail_normal),
                SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), contentDetail);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The TabLayout's first child is the strip holding the tab views; a middle divider on it
        // draws a line between the two tabs.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(SurveyDetailActivity.this, R.drawable.tjsurvey_layout_divider_vertical));
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_share) {
            if (contentDetail == null) return;
            // A new dialog is built on each share click with the detail's title, introduction,
            // cover URL and share URL. The custom menu callback handles the news card entry by
            // opening the card screen through the share provider.
            new DialogShare(SurveyDetailActivity.this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }

                @Override
                public void customMenu(ShareEnum switchPlatform) {
                    switch (switchPlatform) {
                        // 资讯卡片
                        case NEWS_CARD:
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(SurveyDetailActivity.this,
                                    new ShareCardBean(contentDetail.getTitle(), contentDetail.getIntroduction(),
                                            "", contentDetail.getFocusPicUrl(), contentDetail.getShareUrl()));
                            break;
                    }
                }
            }).showDialog(contentDetail.getTitle(),
                    contentDetail.getIntroduction(),
                    contentDetail.getFocusPicUrl(), contentDetail.getShareUrl());
        } else if (v.getId() == R.id.tv_join_add) {
            // Join runs a fixed chain of checks: logged in, phone bound, detail loaded, not yet
            // submitted, not full. Only after all of them does it pick the next screen.
            if (User.isAlreadyLogined()) {//已经登录
                if (User.getInstance().isBindPhone()) {//是否绑定手机号
                    if (contentDetail == null) return;
                    {
                        if (contentDetail.isIsSubmittedAnswer()) {
                            ToastUtils.showToast("您已经参与过了哦~");
                            return;
                        }
                        if (contentDetail.IsFlagInvolvement()) {
                            ToastUtils.showToast("参与人数已经到达上限");
                            return;
                        }
                        // When personal information is required, the fields form opens first and
                        // receives the multiagent flag; otherwise that flag alone chooses between
                        // the single-question screen and the question list.
                        if (contentDetail.isIsMemberInfo()) {//提交个人信息
                            TJSurveyProviderImplWrap.getInstance()
                                    .launchSurveyFieldsActivity(mContext, contentId, contentDetail.isIsMultiagent());
                        } else {
                            if (contentDetail.isIsMultiagent()) {//启动单题模式
                                TJSurveyProviderImplWrap.getInstance()
                                        .launchSubjectSingleActivity(mContext, contentId, "");
                            } else {
                                TJSurveyProviderImplWrap.getInstance()
                                        .launchQuestionSubjectsActivity(mContext, 0, contentId, "");
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast("请绑定手机号");
                    TJUserProviderImplWrap.getInstance()
                            .launchUserInfo(mContext);
                }
            } else {
                ToastUtils.showToast("请登录");
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }
    }

    @Override
    protected void initStatusBar() {
        // fitsSystemWindows(false) lets the layout draw under the status bar instead of being
        // padded below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Keeps the detail given at construction, so setContent must create a new adapter for the
     * fragments to see newly loaded data.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private SurveyDetailBean contentDetail;

        public TabPagerAdapter(FragmentManager fm, SurveyDetailBean contentDetail) {
            // With this behavior, only the visible fragment reaches the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.contentDetail = contentDetail;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the introduction and any other position the rules. Null or empty
            // text becomes an empty string, and with a null detail no text is set.
            if (tabTitles.length == 2) {
                if (position == 0) {
                    SurveyDetailInfoFragment infoFragment = new SurveyDetailInfoFragment();
                    if (contentDetail != null) {
                        String info = contentDetail.getIntroduction();
                        if (!TextUtils.isEmpty(info)) {
                            infoFragment.setContent_info(info);
                        } else {
                            infoFragment.setContent_info("");
                        }
                    }
                    return infoFragment;
                } else {
                    SurveyDetailRuleFragment ruleFragment = new SurveyDetailRuleFragment();
                    if (contentDetail != null) {
                        String rule = contentDetail.getDescription();
                        if (!TextUtils.isEmpty(rule)) {
                            ruleFragment.setContent_info(rule);
                        } else {
                            ruleFragment.setContent_info("");
                        }
                    }
                    return ruleFragment;
                }
            }
            // Fallback when tabTitles does not hold exactly two entries.
            return new JBaseEmptyFragment();
        }

        @Override
        public int getCount() {
            return tabTitles != null ? tabTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles != null ? tabTitles[position] : "";
        }
    }


    /**
     * 主线程接收事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage message) {
        // Because the subscription is sticky, an event posted before registration is still
        // delivered on registering. Only code 1000 acts, by re-querying the submission state.
        if (message.getCode() == 1000) {
            //重新查询是否已提交答卷
            isSubmittedAnswer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sticky EventMessage is removed after unregistering, so it is not replayed to the
        // next subscriber that registers.
        EventBusUtil.unregister(this);
        EventMessage stickyEvent = EventBusUtil.getStickyEvent(EventMessage.class);
        if (stickyEvent != null) {
            EventBusUtil.removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Asks the server whether this survey has been submitted and what the current total is.
     * Missing keys default to false and 0. The result updates the count text and join button only
     * when the detail is already loaded; a failed response or a JSON error changes nothing.
     */
    private void isSubmittedAnswer() {
        SurveyApi.isSubmittedAnswer(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (BaseJsonParser.isSuccess(result)) {
                        JSONObject dataJson = BaseJsonParser.filterData(result);
                        if (dataJson != null) {
                            boolean isSubmittedAnswer = dataJson.has("isSubmittedAnswer") ? dataJson.getBoolean("isSubmittedAnswer") : false;
                            int total = dataJson.has("total") ? dataJson.getInt("total") : 0;
                            if (contentDetail != null) {
                                contentDetail.setParticipateNumber(total);
                                contentDetail.setIsSubmittedAnswer(isSubmittedAnswer);

                                tvJoinNum.setText(contentDetail.getParticipateNumber() + "");
                                setInProgressAddText();
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
