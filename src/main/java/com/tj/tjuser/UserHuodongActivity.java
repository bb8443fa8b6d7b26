/*
 * Lists activities fetched by UserApi.getHuodongDataByMemberId. On start it sends one request,
 * turns the reply into RainbowBean rows with UserJsonParser, and hands them to the adapter, or
 * shows the no-data view when nothing comes back. The toolbar's right icon opens the
 * activity-works screen through TJUserProviderImplWrap.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.adapter.UserHuodongRainbowAdapter;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 个人中心^我的活动
 */
public class UserHuodongActivity extends JBaseActivity {


    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private UserHuodongRainbowAdapter adapter;
    /**
     * Given to the adapter at construction, then replaced by each parsed reply in onSuccess.
     */
    private List<RainbowBean> dataList = new ArrayList<>();
    /**
     * The refresh and load-more listeners change this, but getHuodongDataByMemberId takes no page,
     * so the request sent by initData is the same whatever page holds.
     */
    private Page page =new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_huodong;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
        initData();
    }

    private void initview() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的活动");
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImageResource(R.mipmap.baoliao_home_menu_btn);

        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(manager);
        // With both gestures off, the list is filled by the single initData call from
        // initEventAndData. Unlike the history screen, no loading view is shown first.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);
        adapter = new UserHuodongRainbowAdapter(mContext, dataList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                //活动作品
                TJUserProviderImplWrap.getInstance().launchUserHuodongWorkActivity(mContext);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        Utils.apiIsNet(mContext);
        UserApi.getHuodongDataByMemberId(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // dataList is replaced by the parsed list; a null result (error reply) is shown
                // like an empty one by setContentData. Rows reach the adapter through
                // addContents, not through the list given at construction.
                dataList = UserJsonParser.getHuodongDataFromUserCenter(result);
                setContentData();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure and cancel only hide the loading view. Neither one shows the no-data
                // view or changes the list.
                mRefreshLayout.hideLoading();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void setContentData() {
        // Null and empty replies are treated alike. Otherwise the loading view is hidden before
        // the rows are added, and the whole list is redrawn.
        if (dataList == null || dataList.isEmpty()) {
            mRefreshLayout.showNoData();
        } else {
            mRefreshLayout.hideLoading();
            adapter.addContents(dataList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

}
