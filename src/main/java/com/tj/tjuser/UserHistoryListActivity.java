/*
 * Shows the history kept by HistoryDao as a plain list with pull-to-refresh and load-more turned
 * off. The toolbar's right text switches an edit mode that is handed to the adapter. Item taps
 * open the content through TJAppProviderImplWrap, and delete taps remove the entry from both the
 * DAO and the adapter. The loading view is shown before the first read, and the retry listener
 * simply reads the DAO again.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjuser.adapter.UserHistoryAdapter;
import com.tj.tjuser.listeners.MyHistoryOnItemClick;

import java.util.ArrayList;
import java.util.List;

public class UserHistoryListActivity extends JBaseActivity implements MyHistoryOnItemClick {


    private WrapToolbar wrapToolbar;

    private SmartRefreshView mRefreshLayout;
    /**
     * Starts as an empty list so the adapter has something at construction. initData swaps in the
     * list returned by HistoryDao, which may be null, and passes it on with setNewData.
     */
    private List<UserHistory> mListData = new ArrayList<>();
    private UserHistoryAdapter adapter;
    private HistoryDao historyDao;
    /**
     * True while the adapter is in edit mode. The right toolbar text shows the complete label
     * while true and the edit label while false.
     */
    private boolean isEditFlag = false;



    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_history_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        initData();
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        historyDao = new HistoryDao();

        //RecyclerView 加载
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(manager);
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);
        adapter = new UserHistoryAdapter(mListData, this);
        mRefreshLayout.setAdapter(adapter);
        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
        wrapToolbar.setRightTextVisibility(true);

    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Editing is refused with a toast while mListData is null or empty. Otherwise the
                // label is swapped, and the flag and the adapter's edit state are flipped
                // together.
                if (mListData == null || mListData.size() == 0) {
                    ToastTools.showToast(mContext, "暂无数据，不可编辑哦~");
                    return;
                }
                if (isEditFlag) {
                    wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
                } else {
                    wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_compete_str));
                }
                isEditFlag = !isEditFlag;
                if (adapter != null) {
                    adapter.setEditable(isEditFlag);
                }
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                initData();
            }
        });
    }

    private void initData() {
        mListData = historyDao.getHistoryList();
        // A null or empty history shows the no-data view and puts the label back to edit. Only a
        // non-empty result reaches the adapter and clears the loading view.
        if (mListData == null || mListData.size() == 0) {
            mRefreshLayout.showNoData();
            wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
        } else {
            adapter.setNewData(mListData);
            mRefreshLayout.hideLoading();
        }
    }

    @Override
    public void onItemClick(UserHistory userHistory) {
        int historyId;
        // Media items open by contentid rather than id. For example, a media entry with id 5 and
        // contentid 12 builds BaseContent(12, 12, ...), while any other entry with the same
        // numbers builds BaseContent(5, 12, ...).
        if (userHistory.getFromFlag() == TypeFlag.MEDIA.getmFromFlag()) {//自媒体的Id取contentId
            historyId = userHistory.getContentid();
        } else {
            historyId = userHistory.getId();
        }
        BaseContent content = new BaseContent(historyId,userHistory.getContentid(), userHistory.getContenttype(), userHistory.getFromFlag());
        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,content);
    }

    @Override
    public void onItemDeleteClick(UserHistory userHistory) {
        if (userHistory != null) {
            // The stored entry is deleted by contentid, and then the row is removed from the
            // adapter. When that leaves no rows, the no-data view and the edit label come back.
            historyDao.deleteHistory(userHistory.getContentid());
            mRefreshLayout.hideLoading();
            adapter.remove(userHistory);
            if (adapter.getItemCount() == 0) {
                mRefreshLayout.showNoData();
                wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
            }
        }

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }
}
