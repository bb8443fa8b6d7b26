/*
 * Runs a service search screen on top of a paging refresh-list base class. The user submits a
 * keyword by typing it or by tapping a saved one. The keyword is stored in the local search
 * history, and the base class reloads through the hooks overridden below, which supply the URL,
 * the request body and the response parsing. Results go into voList, which backs the item count,
 * the binding and the base class's list data. Tapping a result fetches that service's detail by id
 * and hands it to OpenServiceUtils. initView must run before any search, because it creates the
 * DAO that refreshData writes to.
 */
package com.torvevo.xuyong.ui.find;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.db.SearchHistoryDao;
import com.torvevo.xuyong.ui.find.adapter.AppFindServiceSearchHistoryAdapter;
import com.torvevo.xuyong.ui.find.api.FindServiceApi;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceResultBean;
import com.torvevo.xuyong.ui.find.bean.ServiceKeyWord;
import com.torvevo.xuyong.ui.find.utils.OpenServiceUtils;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindServiceSearchHolder;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.home.HomeColumnRainbowActivity;
import com.torvevo.xuyong.ui.home.HomeColumnRainbowMoreActivity;
import com.torvevo.xuyong.ui.liveroom.LiveListActivity;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * 服务搜索
 */
public class AppFindServiceSearchActivity extends PagingListRefreshListActiity {

    //view
    private EditText et_search;
    /**
     * Only one of these two is shown at a time: close while the box is blank after trimming,
     * commit while it has text (see afterTextChanged).
     */
    private TextView search_close,search_commit;
    private LinearLayout ll_history;
    private TextView tv_clear_history;
    private RecyclerView recyclerview_history;

    //data
    private List<AppFindButtonBean> voList=new ArrayList<>();
    /**
     * Created in getHistoryList during initView; refreshData and the clear-history handler reuse
     * this same instance.
     */
    private SearchHistoryDao dao;
    /**
     * Replaced by the DAO result in getHistoryList and swapped for an empty list if that is null;
     * the history adapter and the clear handler both work on this reference.
     */
    private List<ServiceKeyWord>historyList=new ArrayList<>();
    /**
     * Trimmed keyword of the last submitted search. getRequestBodyMap sends it as keywords, so it
     * must be set before refreshData starts a reload; it starts empty.
     */
    private String searchStr="";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_find_service_search;
    }

    @Override
    protected void initStatusBar() {
        // White status bar taken from the current skin, with dark icons, and the content laid out
        // below the bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView() {
        et_search=(EditText)findViewById(R.id.et_search);
        search_close=(TextView)findViewById(R.id.search_close);
        // The close button only finishes the screen; it is visible only while the box is blank.
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click handler here reports the click to the tracking agent before acting.
                AutoTrackerAgent.onViewClick(view);
                finish();
            }
        });
        search_commit=(TextView) findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // Blank or whitespace-only input only shows a toast. Otherwise the keyboard is
                // hidden, the trimmed text is stored in searchStr and a search is started. The
                // same steps run for the keyboard's search action.
                if(TextUtils.isEmpty(et_search.getText().toString().trim())){
                    ToastTools.showToast(mContext,"搜索内容不能为空");
                }else{
                    closeInputSort();
                    searchStr=et_search.getText().toString().trim();
                    refreshData();
                }
            }
        });
        ll_history=(LinearLayout)findViewById(R.id.ll_history);
        tv_clear_history=(TextView)findViewById(R.id.tv_clear_history);
        recyclerview_history=(RecyclerView)findViewById(R.id.recyclerview_history);
        et_search=(EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the IME search action starts a search. Returning false leaves the editor's
                // default handling of the action in place.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(TextUtils.isEmpty(et_search.getText().toString().trim())){
                        ToastTools.showToast(mContext,"搜索内容不能为空");
                    }else{
                        closeInputSort();
                        searchStr=et_search.getText().toString().trim();
                        refreshData();
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With text present the commit button replaces the close button, and clearing the
                // box brings close back. Example: a single typed space trims to empty, so close
                // stays visible and commit stays hidden.
                if(TextUtils.isEmpty(et_search.getText().toString().trim())){
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                }else{
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                }
            }
        });

        //初始化历史查询
        getHistoryList();
    }

    /**
     * 获取历史查询
     */
    private void getHistoryList(){
        // Builds the DAO, loads the saved keywords, and wires the history list and its clear
        // button. Any throw is only logged, which can leave the history panel unwired.
        dao=new SearchHistoryDao();
        try {
            historyList=dao.getServiceKeyWordHistories();
            // A null result from the DAO becomes an empty list, so the adapter and the clear
            // handler never receive null.
            if(historyList==null){
                historyList=new ArrayList<ServiceKeyWord>();
            }
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview_history.setLayoutManager(layoutManager);
            // Tapping a saved keyword fills the box and runs the same search path as commit, so
            // refreshData saves that keyword again with a new time.
            final AppFindServiceSearchHistoryAdapter adapter=new AppFindServiceSearchHistoryAdapter(mContext, historyList, new AppFindServiceSearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void itemClick(String word) {
                    et_search.setText(word);
                    searchStr=et_search.getText().toString().trim();
                    closeInputSort();
                    refreshData();
                }
            });
            recyclerview_history.setAdapter(adapter);
            tv_clear_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    try {
                        // Deletes the stored keywords first, then clears the in-memory list and
                        // redraws. If the delete throws, the list on screen is left as it was.
                        dao.deteleAllServiceKeyWord();
                        historyList.clear();
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭输入法
     */
    private void closeInputSort(){
        // Hides the soft keyboard only when some view has focus and has a window token; otherwise
        // the call is skipped.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null)
        {
            InputMethodManager imm = (InputMethodManager) et_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Switches from the history panel to the result container and records the keyword with the
     * current time. It then shows a progress dialog and asks the base class to reload. Any
     * exception is only logged, so a failed history write also skips the reload.
     */
    private void refreshData(){
        try {
            ll_history.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);
            //保存历史记录
            ServiceKeyWord keyWord=new ServiceKeyWord();
            keyWord.setWord(searchStr);
            keyWord.setTime(System.currentTimeMillis());
            dao.addServiceKeyWord(keyWord);
            showDialog("正在搜索");
            reloadData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void notifyLoadListEnd() {
        // Pairs with showDialog in refreshData: the dialog closes once the base class reports that
        // loading has ended.
        super.notifyLoadListEnd();
        dismissDialog();
    }

    @Override
    public int getItemCount() {
        // The count comes from voList, the same instance that getViewListData returns.
        return voList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only holders of the search-result type are bound. The name, the logo and the click
        // handler all read voList at the bound position.
        if(holder instanceof AppFindServiceSearchHolder){
            AppFindServiceSearchHolder appFindSearchHolder=(AppFindServiceSearchHolder)holder;
            appFindSearchHolder
                    .setName(voList.get(position).getName())
                    .setImgUrl(voList.get(position).getLogoPictureUrl())
                    .setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AutoTrackerAgent.onViewClick(view);
                            // Looks up the service id in voList when the click happens, using the
                            // position captured at bind time.
                            openServiceDetailCallback(voList.get(position).getId());
                        }
                    });
        }
    }

    /**
     * 获取服务详情
     */
    private void openServiceDetailCallback(int serviceId){
        // Shows a dialog and fetches the service detail by id. A success flag of 1 with non-null
        // data opens the detail through OpenServiceUtils. Every other outcome shows a failure
        // toast, except an empty body, which shows nothing.
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(serviceId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if(!TextUtils.isEmpty(s)){
                    try {
                        Gson gson=new Gson();
                        // The TypeToken keeps the generic ServiceDetail type so Gson can build the
                        // data field. A parse error falls into the catch below and shows the
                        // failure toast.
                        AppFindServiceResultBean<ServiceDetail> resultBean=gson.fromJson(s,new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {}.getType());
                        if(resultBean!=null){
                            if(resultBean.getSuc()==1){
                                ServiceDetail detail=resultBean.getData();
                                if(detail!=null){
                                    OpenServiceUtils.getInstance().openDetail(mContext,detail);
                                }else{
                                    com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"请求失败");
                                }
                            }else{
                                // The server's message is preferred; a generic failure text is
                                // used when the message is blank.
                                com.torvevo.xuyong.utils.ToastTools.showToast(mContext,!TextUtils.isEmpty(resultBean.getMessage())?resultBean.getMessage():"请求失败");
                            }
                        }else{
                            com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"请求失败");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastTools.showToast(mContext,"请求失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Closes the dialog opened at the start of the request once the request ends.
                dismissDialog();
            }
        });
    }

    /**
     * Routes a service detail to a screen by its enctype code. URL codes open a web page, and
     * module codes call a provider launcher or start an activity. Content codes open an item by
     * id. A null detail, a blank code or an unlisted code shows an unsupported-type toast.
     */
    private void openDetail(ServiceDetail detail){
        if(detail!=null&&!TextUtils.isEmpty(detail.getEnctype())){
            switch (detail.getEnctype()){
                case "0102":
                    // If member parameters are configured, the user must be logged in, and each
                    // configured parameter name is appended as name=value with no separator added
                    // before the first pair. Example: URL "a?" with userId name "uid" and userName
                    // name "n", user id 42 and username "u1", gives "a?uid=42&n=u1&". The mobile
                    // pair gets no trailing "&".
                    if(!TextUtils.isEmpty(detail.getUrl())){
                        StringBuffer stringBuffer=new StringBuffer(detail.getUrl());
                        if(detail.getUrlMemberParam()!=null){
                            if(User.getInstance().isLogined()){
                                if(!TextUtils.isEmpty(detail.getUrlMemberParam().getUserId())){
                                    stringBuffer.append(detail.getUrlMemberParam().getUserId()+"="+User.getInstance().getUserId()+"&");
                                }
                                if(!TextUtils.isEmpty(detail.getUrlMemberParam().getUserName())){
                                    stringBuffer.append(detail.getUrlMemberParam().getUserName()+"="+User.getInstance().getUsername()+"&");
                                }
                                if(!TextUtils.isEmpty(detail.getUrlMemberParam().getMobile())){
                                    stringBuffer.append(detail.getUrlMemberParam().getMobile()+"="+User.getInstance().getPhone());
                                }
                            }else{
                                // A user who is not logged in gets a toast, and nothing is opened.
                                com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"请先登录");
                                return;
                            }
                        }
                        TJWebProviderImplWrap.getInstance().launchWeb(mContext,stringBuffer.toString());
                    }else{
                        com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"链接地址为空");
                    }
                    break;
                case "0101":
                case "0103":
                    // These codes open the URL as given, with no member parameters.
                    if(!TextUtils.isEmpty(detail.getUrl())){
                        TJWebProviderImplWrap.getInstance().launchWeb(mContext,detail.getUrl());
                    }else{
                        com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"链接地址为空");
                    }
                    break;
                case "020101":
                    TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(mContext);
                    break;
                case "020102":
                    TJShakeProviderImplWrap.getInstance().launchShakeListActivity(mContext);
                    break;
                case "020103":
                    TJVoteProviderImplWrap.getInstance().launchVoteList(mContext);
                    break;
                case "020104":
                    startActivity(new Intent(mContext, LiveListActivity.class));
                    break;
                case "020105":
                    TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(mContext);
                    break;
                case "020106":
                    TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(mContext);
                    break;
                case "020107":
                    TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(mContext);
                    break;
                case "020109":
                    TJWeatherProviderImplWrap.getInstance().launchWeather(mContext,"CHSC030002");
                    break;
                case "020110":
                    TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(mContext);
                    break;
                case "020111":
                    TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(mContext);
                    break;
                case "020112":
                    TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(mContext);
                    break;
                case "020113":
                    TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(mContext,detail!=null?detail.getName():"媒体号");
                    break;
                case "020114":
                    com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"暂不支持此类型");
                    break;
                case "0202":
                    // Category type "1" opens HomeColumnRainbowActivity. Otherwise a non-blank
                    // channel id opens HomeColumnRainbowMoreActivity, and a blank channel id does
                    // nothing.
                    if(!TextUtils.isEmpty(detail.getCategoryType())&&"1".equals(detail.getCategoryType())){
                        //跳转彩虹页
                        startActivity(new Intent(mContext, HomeColumnRainbowActivity.class));
                    }else{
                        if(!TextUtils.isEmpty(detail.getChannelIds())){
                            Intent sIntent = new Intent(mContext, HomeColumnRainbowMoreActivity.class);
                            // The channel id string is converted with Utils.string2int before it
                            // is passed as columnId.
                            sIntent.putExtra("columnId", Utils.string2int(detail.getChannelIds()));
                            sIntent.putExtra("columnName", detail.getChannelName());
                            mContext.startActivity(sIntent);
                        }
                    }
                    break;
                case "020301":
                    // Most of the 0203 codes build a BaseContent from the original and content
                    // ids, a content type and 0, and let the app provider open it. Only the
                    // content type differs between these cases.
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                            new BaseContent(detail.getOriginalContentId(),
                                    detail.getContentId(), TypeContent.ACTIVITY.value(), 0));
                    break;
                case "020302":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                            new BaseContent(detail.getOriginalContentId(),
                                    detail.getContentId(), TypeContent.LOTTERY.value(), 0));
                    break;
                case "020303":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                            new BaseContent(detail.getOriginalContentId(),
                                    detail.getContentId(), TypeContent.VOTE.value(), 0));
                    break;
                case "020304":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                            new BaseContent(detail.getOriginalContentId(),
                                    detail.getContentId(), TypeContent.LIVEROOM.value(), 0));
                    break;
                case "020305":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                            new BaseContent(detail.getOriginalContentId(),
                                    detail.getContentId(), TypeContent.SURVEY.value(), 0));
                    break;
                case "020306":
                    // This code and the next pass only the original content id to a dedicated
                    // detail screen.
                    OpenHandler.openBaoliaoDetailActivity(mContext,detail.getOriginalContentId());
                    break;
                case "020307":
                    TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(mContext,detail.getOriginalContentId());
                    break;
                case "020308":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                            new BaseContent(detail.getOriginalContentId(),
                                    detail.getContentId(), TypeContent.NEWS.value(), 0));
                    break;
                case "020309":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,
                            new BaseContent(detail.getOriginalContentId(),
                                    detail.getContentId(), TypeContent.SPECIAL.value(), 0));
                    break;
                case "0301":
                    // Only custom code 030109 is handled here; any other custom code does nothing.
                    switch (detail.getCustomCode()){
                        case "030109":
                            OpenHandler.openCCB(mContext);
                            break;
                    }
                    break;
                case "0401":
                    //小程序
                    String name=detail.getWeixinAppletGhid();
                    // Needs a non-blank mini program id and an installed WeChat client. Without
                    // the client, a toast is shown and no request is sent.
                    if(!TextUtils.isEmpty(name)){
                        if (!DeviceUtils.isWeChatAppInstalled(this)) {
                            ToastUtils.showToast("请安装微信客户端！");
                            return;
                        }
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = name; // 填小程序原始id
                        // Always requests the release build of the mini program.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//0正式版
                        api.sendReq(req);
                    }else{
                        com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"打开小程序失败");
                    }
                    break;
                default:
                    // Any enctype not listed above shows the same toast as a missing code.
                    com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"暂不支持此类型");
                    break;
            }
        }else{
            com.torvevo.xuyong.utils.ToastTools.showToast(mContext,"暂不支持此类型");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the search-result holder, which is the type onBindViewHolder checks for.
        return AppFindServiceSearchHolder.onCreateViewHolder(mContext,parent);
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String,String>mapParams = new HashMap<>();
        // The request body sends page "0", the configured node code and the current keyword from
        // searchStr.
        mapParams.put("currentPage","0");
        mapParams.put("nodeCode", ConfigKeep.getNodeCode());
        mapParams.put("keywords",searchStr);
        return mapParams;
    }

    @Override
    public String getRequestServerUrl() {
        // The search endpoint is appended directly to the base host.
        return  TJBase.getInstance().getHost() + "listServiceInfo";
    }

    @Override
    public List getViewListData() {
        // Hands the base class the same voList instance that getItemCount and onBindViewHolder
        // read.
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String s) {
        // Converts the service-specific response into the base class's common shape. suc and total
        // become strings, the message is copied, and the item list is wrapped in a
        // CommomResultList. Example: suc 1 and total 3 give "1" and "3". A null parse result
        // returns null.
        Gson gson=new Gson();
        AppFindServiceResultBean<AppFindButtonBean> appFindServiceBean=gson.fromJson(s,new TypeToken<AppFindServiceResultBean<AppFindButtonBean>>() {}.getType());
        if(appFindServiceBean!=null){
            CommonResultBody<CommomResultList>resultBody=new CommonResultBody<CommomResultList>();
            resultBody.setSuc(""+appFindServiceBean.getSuc());
            resultBody.setMessage(appFindServiceBean.getMessage());
            CommomResultList<AppFindButtonBean>list=new CommomResultList<AppFindButtonBean>();
            list.setList(appFindServiceBean.getList());
            list.setTotal(""+appFindServiceBean.getTotal());
            resultBody.setData(list);
            return resultBody;
        }else{
            return null;
        }
    }
}
