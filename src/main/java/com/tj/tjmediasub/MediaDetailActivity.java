/*
 * Shows the detail page of one media account whose id arrives as an intent extra, with a header, a
 * subscribe label and one content tab per column. Setup builds the views and the pager adapter
 * first, then requests the account detail; once that request finishes, whatever its outcome, the
 * column list is requested and fed to the adapter. The subscribe label is refreshed from three
 * sources: the detail load, bus events carrying this account's id, and a detail reload after a
 * successful subscribe action. The share and message-board buttons act only after the detail has
 * loaded into content.
 */
package com.tj.tjmediasub;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.bean.MediaDetailColumnBean;
import com.tj.tjmediasub.bean.MediaSelfSubDetailBean;
import com.tj.tjmediasub.fragment.MediaContentListFragment;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaDetailActivity extends JBaseActivity implements View.OnClickListener {
    private CircleImageView ivMedia_photo;
    private TextView tvSubState, tvSmediaAnthor, tvSub_count;
    /**
     * Read from the intent; it is 0 when the extra is missing. It is used by both requests and to
     * filter bus events.
     */
    private int mediaId;
    public static final String MediaDetail_ID = "id";
    public static final String MediaDetail_POS = "position";
    private int position;
    private ViewPager viewpager;
    private TabLayout tablayout;
    private TextView tv_info;

    private TabPagerAdapter tabPagerAdapter;
    /**
     * Stays null until a detail response parses. Subscribe, share and message-board clicks do
     * nothing while it is null, and each reload replaces it.
     */
    private MediaSelfSubDetailBean content;
    /**
     * Built on the first share click and reused for later ones.
     */
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_sub_detail;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: views and the adapter must exist before the detail callbacks write to
        // them.
        initView();
        initEvent();
        getSelfContent();
    }

    private void initView() {
        mediaId = getIntent().getIntExtra(MediaDetail_ID, 0);
        position = getIntent().getIntExtra(MediaDetail_POS, 0);
        tablayout = findViewById(R.id.base_tablayout);
        viewpager = findViewById(R.id.base_viewpager);
        tvSubState = findViewById(R.id.sub_state);
        tvSmediaAnthor = findViewById(R.id.media_anthor_title);
        tv_info = findViewById(R.id.tv_info);
        tvSub_count = findViewById(R.id.media_sub_count);
        ivMedia_photo = findViewById(R.id.media_photo);
        // Unselected tabs use a fixed gray; the selected tab uses the current skin's theme color.
        tablayout.setTabTextColors(getResources().getColor(R.color.tjmediasub_color_646464), SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(tabPagerAdapter);
        // Tabs are built from the adapter's page titles, so none appear until the columns arrive
        // and the adapter is notified.
        tablayout.setupWithViewPager(viewpager);
        //注册订阅状态刷新
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                // Only an event whose subId names this page's account updates the label.
                // Null events and a subId of 0 are dropped.
                if (mediaSubMessageEvent != null && mediaSubMessageEvent.getSubId() != 0 && mediaSubMessageEvent.getSubId() == mediaId) {
                    initSubState(mediaSubMessageEvent.getSubState());
                }
            }
        });
    }

    private void initEvent() {
        tvSubState.setOnClickListener(this);
        findViewById(R.id.media_share).setOnClickListener(this);
        findViewById(R.id.media_back).setOnClickListener(this);
        findViewById(R.id.floatbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the tracker before it is dispatched by view id.
        AutoTrackerAgent.onViewClick(view);
        if (view.getId() == R.id.media_back) {
            finish();
        } else if (view.getId() == R.id.sub_state) {
            subClick();
        } else if (view.getId() == R.id.media_share) {
            if (content != null) {
                showShareDialog();
            }
        } else if (view.getId() == R.id.floatbtn) {
            if (content != null) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(mContext, content.getId(), content.getName(), content.getLconImagePath());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 自媒体界面----自媒体信息内容展示====>>获取自媒体详细信息，订阅状态，关联数据，栏目
     */
    private void getSelfContent() {
        MediaSubApi.getSelfMediaFreChannel(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse leaves the header untouched and keeps content null, which disables
                // the content-dependent buttons.
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    tvSmediaAnthor.setText(content.getName());
                    String info = content.getIntroduce();
                    // An empty introduction leaves the layout's default text in place.
                    if (!TextUtils.isEmpty(info)) {
                        tv_info.setText(info);
                    }
                    GlideUtils.loadCircleImage(ivMedia_photo, content.getLconImagePath());
                    initSubState(content.getIsubscribe());
                    initSubStateNum(content.getSubscribeNum());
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
                // Columns are requested here so they load after the detail request ends, even if
                // that request failed or was cancelled.
                getSelfContentCategoryList();
            }
        });
    }


    /**
     * @param state 订阅状态，1已订阅，其他为未订阅
     */
    public void initSubState(int state) {
        // Any value other than 1, for example 0 or 2, shows the not-subscribed text.
        tvSubState.setText(state == 1 ? this.getResources().getString(R.string.tjmediasub_issub_text) : this.getResources().getString(R.string.tjmediasub_nosub_text));
    }

    /**
     * 显示订阅数
     */
    public void initSubStateNum(int subscribeNum) {
        // The count is appended to a resource prefix. For a count of 25, the label is that prefix
        // followed by 25.
        tvSub_count.setText(this.getResources().getString(R.string.tjmediasub_detail_sub_text) + subscribeNum);
    }

    /**
     * 订阅
     */
    private void subClick() {
        // The checks run in order: login, then phone binding, then loaded content. Each failed
        // check stops here, and the first two redirect the user.
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }

        if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("请绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
            return;
        }
        if (content == null) {
            return;
        }
        // The handler's isSub value is ignored. On success the detail is fetched again, so both
        // state and count come from the server.
        MediaSubHandler.isSubscribe(content.getId(), new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean success, int isSub) {
                if (success) {
                    getSelfContentNum();
                }
            }
        });
    }

    /**
     * 获取自媒体栏目列表
     */
    private void getSelfContentCategoryList() {
        MediaSubApi.getSelfContentCategoryList(mediaId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaDetailColumnBean> tabList = MediaSubJsonParser.getSelfContentCategoryList(result);
                // No tabs are shown for zero or one column. Two or three columns use fixed tabs,
                // and four or more scroll. For example, 5 columns gives a visible, scrollable
                // strip.
                if (tabList.size() > 1) {
                    tablayout.setVisibility(View.VISIBLE);
                    if (tabList.size() >= 4) {
                        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tablayout.setTabMode(TabLayout.MODE_FIXED);
                    }
                } else {
                    tablayout.setVisibility(View.GONE);
                }
                tabPagerAdapter.setTabColumns(tabList);
                // This rebuilds the pages and, through the TabLayout link, the tab titles.
                tabPagerAdapter.notifyDataSetChanged();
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
     * Turns the column list into pages, each a content list fragment for one column.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<MediaDetailColumnBean> tabColumns;

        public TabPagerAdapter(FragmentManager fm) {
            // Only the visible page's fragment is resumed; the other fragments the pager holds go
            // no further than started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setTabColumns(List<MediaDetailColumnBean> tabColumns) {
            this.tabColumns = tabColumns;
        }

        @Override
        public Fragment getItem(int position) {
            MediaDetailColumnBean channel = new MediaDetailColumnBean();
            // With an empty list, a blank bean's id is passed to the fragment instead of indexing
            // into the list.
            if (!tabColumns.isEmpty()) {
                channel = tabColumns.get(position);
            }
            return MediaContentListFragment.newInstance(channel.getId());
        }

        @Override
        public int getCount() {
            // Returns 0 before the first column response, so the pager has no pages until then.
            if (tabColumns == null) {
                return 0;
            }
            return tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }
    }


    /**
     * 获取订阅数
     */
    private void getSelfContentNum() {
        // Uses the same endpoint as the first load but refreshes only the subscribe label and
        // count. The header and columns are not touched.
        MediaSubApi.getSelfMediaFreChannel(mediaId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A successful parse replaces content, so a later share uses the newest data.
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    initSubState(content.getIsubscribe());
                    initSubStateNum(content.getSubscribeNum());
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            // Three share targets are offered; the list is built once together with the dialog.
            List<ShareEnum> sharePlatformlist = new ArrayList<>();
            sharePlatformlist.add(ShareEnum.QQ);
            sharePlatformlist.add(ShareEnum.WECHAT);
            sharePlatformlist.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, sharePlatformlist, null);
        }
        // The dialog is filled from the current content on every show. The caller has already
        // checked that content is non-null.
        dialogShare.showDialog(content.getName(), content.getIntroduce(), content.getImagePath(), content.getShareUrl());
    }

    @Override
    protected void initStatusBar() {
        // The status bar takes the skin's transparent color.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.tjbase_transparent))
                .init();
    }
}
