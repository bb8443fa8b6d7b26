/*
 * Builds the user's personal page as one RecyclerView whose mixed item list holds a header bean, a
 * grid bean of three shortcuts and the visible menu entries. Each item is drawn by the binder
 * registered for its class. The header's callbacks start phone or third-party login, open profile
 * info or send the daily sign-in request. Server results for sign state and score mutate the
 * single header bean and redraw it. A login or logout event on the bus rebuilds the whole list;
 * this class posts the login event itself after a third-party login succeeds.
 */
package com.tj.tjuser.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserInfoTopItemBean;
import com.tj.tjuser.bean.UserInfoTopItemBinder;
import com.tj.tjuser.bean.UserMinMuneBean;
import com.tj.tjuser.bean.UserMinMuneGridBinder;
import com.tj.tjuser.bean.UserMinMuneListBinder;
import com.tj.tjuser.bean.UserMuneSelectBean;
import com.tj.tjuser.dialog.UserBookBackIsSucDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Acts as the header binder's login and profile listener, and receives third-party login results.
 */
public class UserMineSimFragment extends JBaseFragment implements OnMineLoginClickListener, OnMineUserTopClickListener, ThirdPlatformLoginCallback {
    private static final String TAG = UserMineSimFragment.class.getSimpleName();
    private RecyclerView mRefreshView;
    private BaseBinderAdapter mAdapter;
    /**
     * Mixed item list shown by the adapter; loadDataView rebuilds it as a new list with the header
     * bean first.
     */
    private List<Object> mData;
    private User user;
    /**
     * One header bean for the fragment's life; score and sign-state updates mutate it and redraw
     * position 0 instead of rebuilding the list.
     */
    private UserInfoTopItemBean userInfoTopItemBean = new UserInfoTopItemBean();
    /**
     * The field shares its class's simple name, so that class is written fully qualified in this
     * file; it is the single grid item.
     */
    private com.tj.tjuser.bean.UserMuneSelectBean UserMuneSelectBean = new com.tj.tjuser.bean.UserMuneSelectBean();
    private List<UserMuneSelectBean> userMuneSelectBeanList = new ArrayList<>();
    private List<UserMinMuneBean> userMinMuneList = new ArrayList<>();
    private UserBookBackIsSucDialog userBookInSucDialog;
    /**
     * Gates three list entries; nothing in this class changes it, so they are always added.
     */
    private boolean isShowView = true;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_mine_sim;
    }

    @Override
    protected void initEventAndData() {
        // Views and adapter must exist before loadDataView fills the list, and the bus observer is
        // registered last.
        initview();
        loadDataView();
        eventBuse();
    }

    private void initview() {
        mRefreshView = (RecyclerView) findViewById(R.id.rv_list);
        mAdapter = new BaseBinderAdapter();
        // The adapter picks a binder by the item's class, so each bean type placed in mData needs
        // a registration here.
        mAdapter
                .addItemBinder((UserInfoTopItemBean.class), new UserInfoTopItemBinder(this, this))
                .addItemBinder((com.tj.tjuser.bean.UserMuneSelectBean.class), new UserMinMuneGridBinder(3))
                .addItemBinder((UserMinMuneBean.class), new UserMinMuneListBinder());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshView.setLayoutManager(manager);

        mRefreshView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshView.getItemAnimator()).setSupportsChangeAnimations(false);




        // Created once so that onActivityResult can forward platform results to it.
        thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(getActivity(), this);
    }

    private void loadDataView() {
        // A fresh list each time, filled in this order: header at index 0, grid bean at 1, then
        // menu entries; setList then hands it to the adapter.
        mData = new ArrayList<>();
        initUserInfo();
        initGridData();
        initListData();
        mAdapter.setList(mData);

    }

    private void initUserInfo() {
        getUserInfoData();
    }

    private void initGridData() {
        userMuneSelectBeanList = new ArrayList<>();
        setMuneSelect("\u6211\u7684\u8bc4\u8bba", 21, R.mipmap.tjuser_mune_mycomment);
        setMuneSelect("\u6211\u7684\u6536\u85cf", 22, R.mipmap.tjuser_mune_mycollection);
        setMuneSelect("\u6211\u7684\u5386\u53f2", 23, R.mipmap.tjuser_mune_myhistory);
        UserMuneSelectBean.setMuneSelectBeanList(userMuneSelectBeanList);
        mData.add(UserMuneSelectBean);
    }

    private void setMuneSelect(String selectName, int selectId, int seclectImg) {
        com.tj.tjuser.bean.UserMuneSelectBean userMuneSelectBean
                = new com.tj.tjuser.bean.UserMuneSelectBean(selectName, selectId, seclectImg);
        userMuneSelectBeanList.add(userMuneSelectBean);
    }

    private void initListData() {
        setListDate();
        // With exactly three items, the entry list is inserted as one element at index 2;
        // otherwise each entry is appended. Coming from loadDataView, mData holds two items, the
        // header and the grid, so the entries are appended.
        if (mData != null && mData.size() == 3) {
            mData.add(2, userMinMuneList);
        } else {
            mData.addAll(userMinMuneList);
        }
    }

    private void setListDate() {
        // A new list each call; entries whose flag is false are skipped, so the anchor entry
        // appears only for a user with an anchor id above 0.
        userMinMuneList = new ArrayList<>();
        user = User.getInstance();
        setMuneInfo("\u6211\u7684\u95ee\u653f", 115, 0, isShowView);
        setMuneInfo("\u6211\u7684\u6d3b\u52a8", 15, 1, isShowView);
        setMuneInfo("\u6211\u662f\u4e3b\u64ad", 19, 0, user != null && user.getAnchorId() > 0);
        setMuneInfo("\u9080\u8bf7\u597d\u53cb", 113, 1, isShowView);
        setMuneInfo("\u7cfb\u7edf\u8bbe\u7f6e", 17, 0, true);
        setMuneInfo("\u5173\u4e8e\u6211\u4eec", 18, 0, true);
    }
    private void initReshListData() {
        initListData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
    private void setMuneInfo(String novelName, int novelId, int novelType, boolean isUseData) {
        // Only entries marked for use are added; the flag is also stored in the bean.
        if (isUseData) {
            UserMinMuneBean userMinMuneBean
                    = new UserMinMuneBean(novelName, novelId, novelType, isUseData);
            userMinMuneList.add(userMinMuneBean);
        }
    }

    @Override
    public void onClickLoginPhone() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }
    private final int LOGIN_RESULT_CODE = 1001;
    @Override
    public void onClickLoginQQ() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
    }

    @Override
    public void onClickLoginWeixin() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onClickLoginWeibo() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
    }

    @Override
    public void onClickUserInfo() {
        TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
    }

    @Override
    public void onClickBookin(View view, boolean isBookined) {
        showUserBookinDailog(isBookined);
    }

    @Override
    public void onToastShow(String message) {
        if (mRefreshView != null) {
            // Posting to the view's queue runs the toast on the main thread whatever thread calls
            // this; nothing is shown before the view exists.
            mRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(message);
                }
            });
        }
    }

    @Override
    public void thirdLogin(SHARE_MEDIA platform, String openid, String userName, String icon, String gender) {
        // Maps the platform to the server code: WEIXIN 1, QQ 2, SINA 3. Any other platform leaves
        // it empty, and then no bound platform is recorded below.
        String platformType = "";
        switch (platform) {
            case WEIXIN:
                platformType = "1";
                break;
            case QQ:
                platformType = "2";
                break;
            case SINA :
                platformType = "3";
                break;
            default:
                break;
        }
        // An empty gender falls back to the first value, which maps to sex 1; any other value maps
        // to 2.
        if (TextUtils.isEmpty(gender)) {
            gender = "\u7537";
        }
        String sex = gender.equals("\u7537") ? "1" : "2";
        thirdPlatformLogin(openid, userName, icon, sex, ConfigKeep.getNodeCode(), platformType);
    }
    private void thirdPlatformLogin(String openid, String userName, String icon,
                                   String sex, String nodeCode, String platformType) {

        UserApi.thirdPlatformLogin(openid, userName, icon, sex, nodeCode, platformType, new CallBack<String>() {
            @Override
            public void onSuccess(String string) {
                // A null response is ignored.
                if (string == null) return;
                Result result = BaseJsonParser.getResult(string);
                if (result.isSuccess()) {
                    User.getInstance();
                    // The parsed user is marked logged in and marked as a third-party user before
                    // it is stored.
                    User user = UserJsonParser.thirdPlatformLogin(string);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    if (!TextUtils.isEmpty(platformType)) {
                        // platformType is only empty or "1", "2", "3" at this point, so the parse
                        // gets a digit.
                        int platformTypeV = Integer.parseInt(platformType);
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setPlatformType(ThirdPlatform.PlatformType.parseValue(platformTypeV));
                        thirdPlatform.setOpenid(openid);
                        thirdPlatform.setNickname(userName);
                        user.addBindThirdPlatform(thirdPlatform);
                    }
                    // Persists the user, toasts the points earned, then posts the login event; the
                    // observer set up in eventBuse reacts by rebuilding the list.
                    new SharedUser(mContext).writeUserInfo(user);
                    int points = UserJsonParser.getPoints(string);
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success),points);
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new  UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                } else {
                    String msg = result.getMsg();
                    // Falls back to the default failure text when the server sends no message.
                    msg = !TextUtils.isEmpty(msg) ? msg : "\u767b\u5f55\u5931\u8d25";
                    ToastTools.showToast(mContext, msg);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initUserState() {
        getUserInfoData();
        user = User.getInstance();
        if (user != null) {
            if (user.isLogined()) {
                getIntegralData();
            }
        }
    }

    private void getUserInfoData() {
        // Copies the current user into the header bean, then inserts the header into mData, which
        // must already exist.
        user = User.getInstance();
        if (user != null) {
            userInfoTopItemBean.setUserInfo(user);
        }
        setTopDateAdd();
    }

    private void setTopDateAdd() {
        // Inserting at 0 keeps the header first when other items exist; an empty list just gets it
        // appended.
        if (mData != null && mData.size() > 0) {
            mData.add(0, userInfoTopItemBean);
        } else {
            mData.add(userInfoTopItemBean);
        }
    }
    private void getIntegralData() {
        try {
            UserApi.getIntegralData(user.getUserId(), new Page(), new CallBack<String>() {
                @Override
                public void onSuccess(String string) {
                    JSONObject item = null;
                    try {
                        if (!UserJsonParser.isSuccess(string)) return;
                        item = UserJsonParser.filterData(string);
                        int totalScore = item.getInt("totalScore");
                        userInfoTopItemBean.setTotalScore(totalScore);
                        if (mAdapter != null) {
                            reshBookinView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void showUserBookinDailog(boolean isBookined) {
        // Only a day not yet signed sends the request; otherwise a toast says it is already done.
        if (!isBookined) {
            goSigned();
        } else {
            ToastUtils.showToast("今日您已签到");
        }
    }

    private void showUserBookinSuccessDailog(int isSuc, int point) {
        userBookInSucDialog = new UserBookBackIsSucDialog(mContext, R.style.tjuser_bookinDialogStyle,
                isSuc, point);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog is centred and cannot be dismissed by touching outside it; zero padding and
        // wrap-content size are applied to its window after show().
        userBookInSucDialog.setCanceledOnTouchOutside(false);
        userBookInSucDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    private void reshBookinView() {
        // Re-adds the header if a rebuild left it out, then redraws only position 0, which relies
        // on the header being first.
        if (mData != null && !mData.contains(userInfoTopItemBean)) {
            setTopDateAdd();
        }
        if (mAdapter != null)
            mAdapter.notifyItemChanged(0);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    private void eventBuse() {
        // The observer is tied to this fragment's lifecycle, so events are delivered only while it
        // is active.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
            // Both login and logout rebuild the list, since the header and the anchor entry depend
            // on the user; it then reloads sign state and score and scrolls to the top.
            if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                loadDataView();
                getMemberSignAndScore();
                mRefreshView.smoothScrollToPosition(0);
            }
            }
        });
    }

    private void goSigned() {
        UserApi.userBookin(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject _jsonObject = new JSONObject(result);
                    // The response must carry suc and message; a JSONException is only printed,
                    // and nothing is shown.
                    int suc = _jsonObject.getInt("suc");
                    String msgStr = _jsonObject.getString("message");
                    // suc equal to 1 means signed: the success dialog shows the points, then sign
                    // state is reloaded so the header shows the day as signed.
                    if (suc == 1) {
                        int point = UserJsonParser.getPoints(result);
                        showUserBookinSuccessDailog(suc, point);
                        getMemberSignAndScore();
                    } else {
                        ToastUtils.showToast(msgStr);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error and cancel show the same failure toast.
                ToastUtils.showToast("\u7b7e\u5230\u5931\u8d25");
            }
            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showToast("\u7b7e\u5230\u5931\u8d25");
            }
            @Override
            public void onFinished() {
            }
        });
    }

    private void getMemberSignAndScore() {
        boolean isAlreadyLogined = User.isAlreadyLogined();
        // No request is sent when nobody is logged in, so the header keeps its last values.
        if (!isAlreadyLogined) {
            return;
        }
        UserApi.getMemberSignAndScore(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                boolean criginBookined = false;
                try {
                    if (!BaseJsonParser.isSuccess(s)) return;
                    JSONObject item = BaseJsonParser.filterData(s);
                    int point = 0;
                    if (item != null) {
                        // A missing isSign reads as false and a missing score as 0; the score
                        // replaces the header's total.
                        criginBookined = item.has("isSign") ? item.getBoolean("isSign") : false;
                        point = item.has("score") ? item.getInt("score") : 0;
                        userInfoTopItemBean.setTotalScore(point);
                        userInfoTopItemBean.setBookin(criginBookined);
                        if (mAdapter != null) {
                            reshBookinView();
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
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;
    @Override
    public void onResume() {
        // Each resume reapplies the status bar, reloads sign state and score, and refreshes member
        // info for a logged-in user.
        super.onResume();
        initImmersionBar();
        getMemberSignAndScore();
        if (User.isAlreadyLogined()) {
            getMemberBaseInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the third-party SDK can finish a login that returns through an
        // activity result.
        if(thirdPlatformLoginUtil!=null)thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag isn't checked, so member info reloads on both hide and show.
        if (User.isAlreadyLogined()) {
            getMemberBaseInfo();
        }
    }

    private void getMemberBaseInfo() {
        UserApi.getMemberBaseInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result result = UserJsonParser.getResult(s);
                if (result.isSuccess()) {
                    // Only a successful result is parsed into member info.
                    UserJsonParser.parseMemberInfo(getContext(), s);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                // Redraws every item after any outcome.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
