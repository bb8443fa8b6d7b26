/*
 * Shows the signed-in user's points total above a paged list of points records, loaded with
 * pull-to-refresh and load-more. initEventAndData finds the views, attaches the listeners, shows
 * the loading state and then makes the first request. Refresh resets the shared Page, load-more
 * advances it, and both call initData again. In the request callback, the response's totalScore
 * goes into the header and the parsed records replace the list on the first page or are appended
 * after it; on error the page step is undone.
 */
package com.tj.tjuser;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserIntegralListAdapter;
import com.tj.tjuser.bean.UserIntegralBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserIntegralActivity extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar wrapToolbar;
    private TextView integralScore;
    private SmartRefreshView mRefreshLayout;
    private UserIntegralListAdapter adapter;
    /**
     * Shared by the refresh and load-more listeners and the request callbacks. It is moved before
     * each request and rolled back on error, so it tracks the page being shown.
     */
    private Page page = new Page();
    private List<UserIntegralBean> integralListData;
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_integral;
    }

    /**
     * The order matters: the listeners and showLoading use mRefreshLayout, which initView assigns,
     * and the loading state is shown before the first fetch replaces it.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initEnvet();
        mRefreshLayout.showLoading();
        initData();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        integralScore = findViewById(R.id.integral_score);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserIntegralListAdapter(mContext);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEnvet() {
        findViewById(R.id.integral_how_to_get).setOnClickListener(this);
        findViewById(R.id.integral_mall).setOnClickListener(this);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Going back to the first page makes onSuccess clear the adapter instead of
                // appending to stale rows.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if the request fails, onError calls
                // rollBackPage so the next load-more asks for the same page again.
                page.nextPage();
                initData();

            }
        });
    }

    /**
     * No request is made when User.getInstance returns null, so the loading state shown at start
     * is never hidden.
     */
    private void initData() {
        user = User.getInstance();
        if (user != null) {
            try {
                UserApi.getIntegralData(user.getUserId(), page, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = UserJsonParser.filterData(result);
                            // When the response has no totalScore key, the header shows "0" rather
                            // than keeping an older value.
                            int totalScore = 0;
                            if (jsonObject.has("totalScore")) {
                                totalScore = jsonObject.getInt("totalScore");
                            }
                            integralScore.setText(totalScore + "");
                            integralListData = UserJsonParser.getIntegralData(result);

                            // On the first page the list is rebuilt: for example, a refresh that
                            // returns zero records clears the old rows and shows the no-data view.
                            // Later pages always just hide the loading state, even when they are
                            // empty.
                            if (page.isFirstPage()) {
                                adapter.clear();
                                if (integralListData == null || integralListData.size() == 0) {
                                    mRefreshLayout.showNoData();
                                } else {
                                    mRefreshLayout.hideLoading();
                                }
                            } else {
                                mRefreshLayout.hideLoading();
                            }
                            adapter.addContents(integralListData);
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // This undoes the step taken by the listener before the request, so a
                        // failed load-more does not skip a page.
                        page.rollBackPage();
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onFinished() {
                        // onSuccess never stops the pull or load-more animation, so it is stopped
                        // here once the request has ended.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        // Only the mall entry does anything here: it opens the points shop home. The how-to-get
        // branch is empty.
        if (v.getId() == R.id.integral_mall) {
            //积分商城
            TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(mContext);
        } else if (v.getId() == R.id.integral_how_to_get) {
            //如何获得积分
        }
    }

    @Override
    protected void initStatusBar() {
        // Gives a status bar in the skin's white with dark icons so they stay visible on a light
        // background.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).init();
    }

}
