/*
 * Shows a paged, searchable list of an activity's entries and lets a logged-in user select several
 * of them and submit one combined vote. Setup reads the fragment arguments, builds the adapter and
 * layout once, then starts two independent requests: initData loads a list page and getVoteInfo
 * loads the vote limits. handleVoteInfo stores the vote-allowed flag and the selection cap, and
 * handleMultipleVote uses both when it toggles a selection. Selected entry ids live in
 * selectedItemIdsSet, which is cleared whenever page one is reloaded or a vote succeeds. onClick
 * joins the ids into a comma string and sends them through loadMulitVote.
 */
package com.tj.tjhuodong.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjhuodong.HuodongJoinItemDetail2Activity;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ActivityVoteInfoBean;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.HuodongJoinListObj;
import com.tj.tjhuodong.binder.JoinList1Binder;
import com.tj.tjhuodong.binder.JoinList2Binder;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;
import com.tj.tjhuodong.listener.OnActivityResultListener;
import com.tj.tjhuodong.view.ClearEditText;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 活动参与 -- 参与列表Fragment
 *
 */

public class HuodongJoinListSortFragment extends JBaseFragment implements OnActivityResultListener , View.OnClickListener {
    private static final String TAG = HuodongJoinListSortFragment.class.getSimpleName();

    /**
     * Shared paging cursor. Refresh, search and retry call setFirstPage before loading; load-more
     * calls nextPage; a failed list request rolls it back; setContentData checks isFirstPage to
     * decide between replacing and appending rows.
     */
    private Page page;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private BaseBinderAdapter baseBinderAdapter;
    private TextView joincount;
    private ImageView joincountimageleft;

    private SmartRefreshView srvRefresh;
    /**
     * Last parsed list response; setContentData reads the form type and the row list from it.
     */
    private HuodongJoinListObj huodongJoinListObj;
    private static int REQUESTCODE_CONTENTDETAIL = 3;

    private int activityId ;  // 活动主键
    /**
     * Passed unchanged as the sort argument of every list request.
     */
    private int sortByWhat ; // 排名对应的id
    private int applyFormType;

    private TextView tvSubmitVote;
    /**
     * Holds only ids whose rows handleMultipleVote marked selected; because it is a set, the same
     * id can never be counted twice toward the cap.
     */
    private HashSet<Integer> selectedItemIdsSet; // 已登陆的用户选择投票的缓存数据
    private ClearEditText edtSearchContent;
    /**
     * Starts empty and is reset to empty when the search box is cleared; it is sent as the first
     * argument of every list request, so paging keeps the current filter.
     */
    private String searchNickName = "";
    //活动是否多选标志
    private boolean isMultiselect;
    //多选活动最大多选数
    private int multiselectNumber;

    //是否可以投票
    private boolean voteInfoBeanVote ;
    //活动最大可投票次数
    private int voteTimes;
    private LinearLayout llMulti;

    private User user;//用户

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_fragment_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {
        // Views and listeners are set up first, then the arguments are read and page is created.
        // The listeners only use page when they fire.
        joincount=(TextView)findViewById(R.id.huodong_joinlist_joincount);
        joincountimageleft=(ImageView)findViewById(R.id.iv_huodong_join_imageleft);
        srvRefresh = (SmartRefreshView) findViewById(R.id.srv_list);

        tvSubmitVote = (TextView) findViewById(R.id.tv_submit);
        tvSubmitVote.setOnClickListener(this);
        edtSearchContent = (ClearEditText) findViewById(R.id.edt_search_content);
        llMulti = (LinearLayout) findViewById(R.id.ll_multi);
        edtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard search action applies the filter: it resets to page one and
                // reloads both the vote info and the list. Returning false leaves the editor's
                // default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchNickName = edtSearchContent.getText().toString().trim();
                    page.setFirstPage();
                    getVoteInfo();
                    initData();
                }
                return false;
            }
        });
        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing alone does not filter. Only emptying the box, for example with the clear
                // button, drops the filter and reloads page one.
                if(TextUtils.isEmpty(editable.toString())){
                    searchNickName = "";
                    page.setFirstPage();
                    initData();
                }
            }
        });
        // A missing activityId stays 0, which makes initData skip every list request. sortByWhat
        // has no explicit default, so getInt yields 0 when it is absent.
        activityId = getArguments().getInt("activityId", 0);
        applyFormType = getArguments().getInt("applyFormType", 0);
        sortByWhat = getArguments().getInt("sortByWhat");
        isMultiselect = getArguments().getBoolean("isMultiselect", false);
        voteTimes = getArguments().getInt("voteTimes", 0);
        page = new Page();

        initView();

        // The list and vote-info requests run independently, so their replies can arrive in either
        // order.
        srvRefresh.showLoading();
        page.setFirstPage();
        initData();
        initEvent();
        getVoteInfo();
    }

    /**
     * Pull-to-refresh and retry reload both the list and the vote info from page one. Load-more
     * fetches only the next list page and leaves the counts as they are.
     */
    private void initEvent() {
        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getVoteInfo();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onError rolls it
                // back, so the next load-more asks for the same page again.
                page.nextPage();
                initData();
            }
        });

        srvRefresh.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                getVoteInfo();
                initData();
            }
        });
    }

    private void initView() {
        // The user is cached here, but onClick fetches it again so the login check sees the
        // current state.
        user = User.getInstance();
        selectedItemIdsSet = new HashSet<>();
        // Type 2 gets a single-column list and any other type a two-column grid. Both bind
        // ApplyFormListItem rows and pass isMultiselect to the binder, so the arguments must be
        // read before this runs.
        if (2 == applyFormType) {

            baseBinderAdapter = new BaseBinderAdapter();
            baseBinderAdapter.addItemBinder(ApplyFormListItem.class, new JoinList2Binder(isMultiselect));

            // Both child views are registered, but this listener acts only on the multi-select
            // icon.
            baseBinderAdapter.addChildClickViewIds(R.id.iv_things_multi_select,R.id.tv_vote);
            baseBinderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<?> data = adapter.getData();
                    ApplyFormListItem item = null;
                    // item stays null when the adapter has no data, and handleMultipleVote ignores
                    // null.
                    if (data != null && data.size() > 0) {
                        item = (ApplyFormListItem) data.get(position);
                    }

                    if (view.getId() == R.id.iv_things_multi_select) {
                        handleMultipleVote(item);
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            srvRefresh.setLayoutManager(linearLayoutManager);
            srvRefresh.setAdapter(baseBinderAdapter);
        } else {
            baseBinderAdapter = new BaseBinderAdapter();
            baseBinderAdapter.addItemBinder(ApplyFormListItem.class, new JoinList1Binder(isMultiselect));

            baseBinderAdapter.addChildClickViewIds(R.id.iv_person_multi_select, R.id.cl_vote);
            baseBinderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<?> data = adapter.getData();
                    ApplyFormListItem item = null;
                    if (data != null && data.size() > 0) {
                        item = (ApplyFormListItem) data.get(position);
                    }
                    if (view.getId() == R.id.iv_person_multi_select) {
                        handleMultipleVote(item);
                    }
                }
            });
            // Two vertical columns of staggered cells.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            srvRefresh.setLayoutManager(staggeredGridLayoutManager);
            srvRefresh.setAdapter(baseBinderAdapter);
        }
        // Shared by both layouts: tapping a row opens the detail screen with the row's form id and
        // this activity id.
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<?> data = adapter.getData();
                if(data != null && data.size() > 0) {
                    ApplyFormListItem applyFormListItem = (ApplyFormListItem) data.get(position);
                    if(applyFormListItem != null) {
                        HuodongJoinItemDetail2Activity.launch(getActivity(), applyFormListItem.getApplyFormId(), activityId);
                    }
                }
            }
        });
    }

    /**
     * 进行多选操作。
     *
     */
    private void handleMultipleVote(ApplyFormListItem applyFormListItem) {
        // Toggles one row. Deselecting always works. Selecting depends on the vote flag and the
        // cap. Example: cap 3 with 2 ids held, 3 > 2, so the id is added; on the next new tap 3 >
        // 3 fails and the limit toast shows.
        if (applyFormListItem != null) {
            boolean isSelect =applyFormListItem.isSelect();
            if (isSelect) {
                // 取消选中
                int applyId = applyFormListItem.getApplyFormId();
                // The int is boxed to an Integer, so HashSet removes the matching id by value.
                selectedItemIdsSet.remove(applyId);
                applyFormListItem.setSelect(false);
            } else {  //新增选
                // voteInfoBeanVote is false until getVoteInfo succeeds, so taps before that, or
                // after voting is closed, select nothing and only show the already-voted message
                // below.
                if(voteInfoBeanVote){
                    if(multiselectNumber == 0 ){ //不限制多选数
                        int applyId = applyFormListItem.getApplyFormId();
                        selectedItemIdsSet.add(applyId);
                        applyFormListItem.setSelect(true);
                    }else if(multiselectNumber > selectedItemIdsSet.size()){ //大于已选择数额
                        int applyId = applyFormListItem.getApplyFormId();
                        selectedItemIdsSet.add(applyId);
                        applyFormListItem.setSelect(true);
                    }else{
                        ToastUtils.showToast("勾选活动作品达到上限！");
                    }
                }

            }
            // Rebuilds the submit label with the same rules as handleVoteInfo; the two blocks must
            // stay in step. setSelected drives the button's selected look.
            if(!voteInfoBeanVote){
                tvSubmitVote.setSelected(false);
                tvSubmitVote.setText("今日已投票");
                ToastUtils.showToast("今日已投票");
            }else{
                if(multiselectNumber == 0){
                    tvSubmitVote.setSelected(true);
                    tvSubmitVote.setText("提交投票");
                }else {
                    if(selectedItemIdsSet.size() == 0){
                        tvSubmitVote.setSelected(false);
                    }else {
                        tvSubmitVote.setSelected(true);
                    }
                    // Remaining picks. Example: cap 5 with 2 selected gives "已选2票，剩余3票".
                    int mostSelect = multiselectNumber - selectedItemIdsSet.size();
                    tvSubmitVote.setText("提交投票(已选"+selectedItemIdsSet.size()+"票，剩余"+mostSelect+"票)");
                }
            }

            // Redraws the whole list so the binder shows each row's new select flag.
            if(baseBinderAdapter != null){
                baseBinderAdapter.notifyDataSetChanged();
            }
        }

    }
    /**
     * 对单条作品进行投票。
     *
     */
    private void handleSingleVote(ApplyFormListItem applyFormListItem) {
        if (applyFormListItem != null) {
            loadSingleVote(applyFormListItem.getApplyFormId());
        }

    }

    /**
     * 获取活动投票基本信息
     */
    private void getVoteInfo() {
            // Only success is handled. On error or cancel, the previous flag and cap stay in
            // effect.
            HuodongApi.getActivityVoteInfo(activityId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG","请求结果：" +result);
                    // The parsed bean goes straight to handleVoteInfo, which ignores null.
                    ActivityVoteInfoBean voteInfoBean = HuodongJsonParser.parseActivityVoteInfo(result);
                    handleVoteInfo(voteInfoBean);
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
     * 例：今天投票剩余次数1,每天投票总次数3,您剩余投票总次数11。
     * 处理投票次数剩余
     *
     */
    private void handleVoteInfo(ActivityVoteInfoBean voteInfoBean) {
        // Numbers are not clamped. Example: daily limit 5 with 5 used and a total of 20 with 8
        // used gives remaining 0, daily 5, total 12. If the used count exceeds a limit, a negative
        // remainder is shown.
        if (voteInfoBean != null) {
            voteInfoBeanVote = voteInfoBean.isVote();
            int limitTimes = voteInfoBean.getLimitTimes();// 每天总共次数
            int memberAppVoteTimes = voteInfoBean.getMemberAppVoteTimes(); //今天已投次数
            int totalLimitTimes = voteInfoBean.getTotalLimitTimes();//整个活动总次数
            int memberAppTotalVoteTimes = voteInfoBean.getTotalUsedTimes(); //整个活动已投次数
            // A cap of 0 means no limit on how many rows may be selected.
            multiselectNumber = voteInfoBean.getMultiselectNumber();

            StringBuilder sb = new StringBuilder();
            sb.append("今天投票剩余次数").append(limitTimes-memberAppVoteTimes+",").append("每天投票总次数").append(limitTimes +",")
                    .append("您剩余投票总次数").append(totalLimitTimes-memberAppTotalVoteTimes+"。");
            // The counts text and the multi-select bar are shown only when the isMultiselect
            // argument was true. Otherwise the bar is hidden and the text is not updated.
            if(isMultiselect){
                llMulti.setVisibility(View.VISIBLE);
                joincount.setText(sb.toString());
            }else{
                llMulti.setVisibility(View.GONE);
            }

            if(!voteInfoBeanVote){
                tvSubmitVote.setSelected(false);
                tvSubmitVote.setText("今日已投票");
            }else{
                if(multiselectNumber == 0){
                    tvSubmitVote.setSelected(true);
                    tvSubmitVote.setText("提交投票");
                }else {
                    if(selectedItemIdsSet.size() == 0){
                        tvSubmitVote.setSelected(false);
                    }else {
                        tvSubmitVote.setSelected(true);
                    }
                    int mostSelect = multiselectNumber - selectedItemIdsSet.size();
                    tvSubmitVote.setText("提交投票(已选"+selectedItemIdsSet.size()+"票，剩余"+mostSelect+"票)");
                }
            }
        }
    }

    private void setContentData() {
        // The type from the response is stored, but the adapter and layout manager were already
        // chosen in initView, so the layout does not change here.
        applyFormType = huodongJoinListObj.getApplyFormType();
        // When the list is null, rows and selection stay as they were; onFinished still ends the
        // refresh.
        if(huodongJoinListObj.getApplyFormList() != null) {
            if(page.isFirstPage()) {
                // A first-page load replaces every row, so stale ids are dropped to match the
                // fresh unselected rows.
                if (selectedItemIdsSet != null) {
                    selectedItemIdsSet.clear();
                }
                if (baseBinderAdapter != null) {
                    baseBinderAdapter.setList(huodongJoinListObj.getApplyFormList());
                }
            } else {
                if (baseBinderAdapter != null) {
                    baseBinderAdapter.addData(huodongJoinListObj.getApplyFormList());
                }
            }

            // Stops the refresh or load-more animation based on the adapter's current data;
            // onFinished does the same.
            SmartRefreshHelp.finishRefresh(srvRefresh, baseBinderAdapter.getData());
        }
    }

    /**
     * 参与列表
     */
    private void initData() {
        // With activityId 0 no request is sent.
        if(activityId != 0) {
            // Hides the keyboard so a search or refresh is not covered by it.
            KeyboardUtils.hideSoftInput(getActivity());
            HuodongApi.getHuodongJoinListData(searchNickName, activityId, sortByWhat, page.getPageNo(), page.getPageSize(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsonObj = null;
                    try {
                        // filterData can throw JSONException. It is only logged, the list keeps
                        // its rows, and onFinished still ends the refresh.
                        jsonObj = BaseJsonParser.filterData(result);
                        huodongJoinListObj = new Gson().fromJson(jsonObj.toString(), HuodongJoinListObj.class);
                        setContentData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if(page != null) {
                        // Undoes the nextPage from load-more so the same page can be requested
                        // again.
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, so the refresh state always ends.
                    SmartRefreshHelp.finishRefresh(srvRefresh, baseBinderAdapter.getData());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        // A logged-out user is sent to login and the method returns, keeping the current
        // selection.
        if (view.getId() == R.id.tv_submit) {
            user = User.getInstance();
            if (!user.isLogined()) {
                //用户去登录
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }
            // At least one id must be selected; otherwise a toast shows and nothing is sent.
            if(selectedItemIdsSet != null && selectedItemIdsSet.size() > 0){
                loadMulitVote(getSelectedVoteItemIds());
            }else{
                ToastUtils.showToast("您未选择");
            }
        }

    }
    /**
     * 多选投票
     */
    private void loadMulitVote(String objectIds) {
        // On a success result, the selection is cleared, the list is reloaded from page one and
        // the counts are refreshed. A failure result shows the server message. Network errors are
        // not handled.
        HuodongApi.multiselectTopApplyForm(objectIds, activityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result resultObj = BaseJsonParser.getResult(result);
                if (resultObj.isSuccess()) {
                    ToastUtils.showToast("投票成功！");
                    if(selectedItemIdsSet != null){
                        selectedItemIdsSet.clear();
                    }
                    page.setFirstPage();
                    initData();
                    getVoteInfo();
                }else{
                    ToastUtils.showToast(resultObj.getMsg());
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

    /**
     * 对单条活动作品投票，提交用户id
     */
    private void loadSingleVote(int applyFormId) {
        // Only positive ids are sent, along with the current user's id. On success the list is
        // requested again at the current page, without resetting it, and the counts are refreshed.
        if(applyFormId > 0){
            HuodongApi.topApplyForm(applyFormId, User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Result resultObj = BaseJsonParser.getResult(result);
                    if (resultObj.isSuccess()) {
                        ToastUtils.showToast("投票成功！");
                        initData();
                        getVoteInfo();
                    }else{
                        ToastUtils.showToast(resultObj.getMsg());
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
    }


    /**
     * Joins the selected ids with commas and removes the trailing comma. For example, {12, 7}
     * gives "12,7" or "7,12", because HashSet iteration order is not defined. An empty set gives
     * an empty string.
     */
    public String getSelectedVoteItemIds() {
        if (selectedItemIdsSet == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (selectedItemIdsSet != null) {
            for (Integer value : selectedItemIdsSet) {
                sb.append(String.valueOf(value));
                sb.append(",");
            }
            if(sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
        return sb.toString();
    }

    /**
     * Returns the live set itself, so any change a caller makes also changes this fragment's
     * selection.
     */
    public HashSet<Integer> getSelectedItemIdsSet() {
        return selectedItemIdsSet;
    }
}
