/*
 * Runs one screen for phone-and-password sign-in, phone-number registration and third-party
 * sign-in, with a login panel and a registration panel in the same layout. The register button
 * hides the login panel and shows the registration panel. There, leaving the phone field checks
 * whether the number is free. The code button starts a 120-second countdown driven by handlerTime
 * and asks the server for an SMS code. Submitting registers with an RSA-encrypted password and the
 * chosen department, then signs in with the same credentials. A successful sign-in saves the user
 * through SharedUser, posts a LiveEventBus login event and finishes the activity, while one
 * ProgressDialog is shared through showDialog and dismissDialog.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.PasswordRsaUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.bean.department.DepartmentBean;
import com.tj.tjuser.bean.department.DepartmentChildrenListBean;
import com.tj.tjuser.bean.department.DepartmentListBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Serves as the click listener for the buttons wired in initEvent and as the callback for
 * ThirdPlatformLoginUtil, so onClick and thirdLogin are where user actions enter.
 */
public class UserLoginSimActivity extends JBaseActivity implements View.OnClickListener, ThirdPlatformLoginCallback {

    private WrapToolbar mWrapToolbar;
    private View top_view;
    private TextView userHeaderText;
    private LinearLayout activity_userlogin2;
    private LinearLayout activity_userregist;
    private EditText userlogin_phone;
    private EditText userlogin_pwd;
    private TextView btn_userlogin;
    private TextView btn_userregist;
    private TextView btn_userregist2;
    private EditText userregist_phone;
    private EditText userregist_pwd;
    private EditText userregist_pwdconfirm;
    private EditText userregist_phonecode;
    private EditText userregist_inviterInvitationCode;
    private TextView userregist_getphonecode;
    private CheckBox userregist_agreeornot;
    private TextView useterms;

    private ImageView qq_login;
    private ImageView weixin_login;
    private ImageView sina_login;

    private TextView user_agreement;

    private TextView userlogin_forgetpwd;

    /**
     * Created at the end of initEventAndData with this activity as both context and callback; its
     * results come back through thirdLogin and onToastShow.
     */
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;//第三方登录

    /**
     * Used as the action of the broadcast sent after a successful phone-and-password sign-in.
     */
    public static final String LOGIN_SUCCESS = "success";


    /**
     * The *_value fields hold trimmed input text, copied from the fields at the moment a button is
     * tapped or focus is lost.
     */
    private String userlogin_phone_value;
    /**
     * Last registration number the server reported as free; a code request for this exact number
     * skips the second availability check.
     */
    private String usablePhone;
    /**
     * Set to true when the server answers that the number is free, and false when it is taken.
     */
    private boolean isCurrentInputPhoneExist = false;//当前输入的账号是否存在

    private String userlogin_pwd_value;
    private String userregist_phone_value;
    private String userregist_pwd_value;
    private String userregist_pwdconfirm_value;
    private String userregist_phonecode_value;
    private String userregist_inviterInvitationCode_value;
    /**
     * Length of the code countdown in seconds; recLen holds the seconds left and is reset to this
     * value whenever a countdown starts or ends.
     */
    private int recLen_num = 120; //获取手机验证码倒计时时间
    private int recLen;
    /**
     * A single dialog is reused: showDialog updates it while it is showing and creates a new one
     * otherwise.
     */
    private ProgressDialog dialog;//登陆加载框
    private User user;
    /**
     * Both are assigned inside memberLogin; the third-party path uses local variables instead.
     */
    private SharedUser shareUser;

    private View viewDepartment;
    private TextView textDepartment;
    //选项选择器
    private OptionsPickerView pvNoLinkOptions;
    //数据源
    private List<DepartmentListBean> options1Items;
    /**
     * Parallel to options1Items: index i holds the child departments of parent i, and an empty
     * list if that parent has none.
     */
    private List<List<DepartmentChildrenListBean>> options2Items;

    private String departmentName;//部门名称
    /**
     * Stays 0 until a child department is picked, and is sent as-is with the registration request.
     */
    private int departmentId;//部门id

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_login_sim;
    }

    @Override
    protected void initEventAndData() {

        // All view lookups must finish before initView and initEvent, because both attach
        // listeners to these fields.
        top_view=findViewById(R.id.top_view);
        userHeaderText = (TextView) findViewById(R.id.usertop_title);
        mWrapToolbar = (WrapToolbar) findViewById(R.id.userHeaderView);
        btn_userlogin = (TextView) findViewById(R.id.btn_userlogin);
        btn_userregist = (TextView) findViewById(R.id.btn_userregist);
        btn_userregist2 = (TextView) findViewById(R.id.btn_userregist2);

        activity_userregist = (LinearLayout) findViewById(R.id.activity_userregist);
        activity_userlogin2 = (LinearLayout) findViewById(R.id.activity_userlogin2);
        userlogin_phone = (EditText) findViewById(R.id.userlogin_phone);
        userlogin_pwd = (EditText) findViewById(R.id.userlogin_pwd);

        userregist_phone = (EditText) findViewById(R.id.userregist_phone);
        userregist_pwd = (EditText) findViewById(R.id.userregist_pwd);
        userregist_pwdconfirm = (EditText) findViewById(R.id.userregist_pwdconfirm);
        userregist_phonecode = (EditText) findViewById(R.id.userregist_phonecode);
        userregist_inviterInvitationCode = (EditText) findViewById(R.id.userregist_inviterInvitationCode);
        userregist_getphonecode = (TextView) findViewById(R.id.userregist_getphonecode);
        useterms = (TextView) findViewById(R.id.useterms);
        userregist_agreeornot = (CheckBox) findViewById(R.id.userregist_agreeornot);

        qq_login = (ImageView) findViewById(R.id.qq_login);
        weixin_login = (ImageView) findViewById(R.id.weixin_login);
        sina_login = (ImageView) findViewById(R.id.sina_login);
        user_agreement = (TextView) findViewById(R.id.user_agreement);

        userlogin_forgetpwd = (TextView) findViewById(R.id.userlogin_forgetpwd);

        viewDepartment = findViewById(R.id.view_department);
        textDepartment = (TextView) findViewById(R.id.tv_department);



        // The header text and focus listener are set up first, then every click listener.
        initView();
        initEvent();

        // Built last, after the listeners, with this activity as the receiver of its results.
        thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(this, this);

    }

    private void initView() {
        userHeaderText
                .setText(getResources().getString(R.string.tjuser_login_phone_str));


        //手机号获取焦点监听
        userregist_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFoucs) {
                // Only the loss of focus triggers the check, so the server is asked once the user
                // leaves the phone field, not on every keystroke.
                if (!hasFoucs) {
                    userregist_phone_value = userregist_phone.getText().toString().trim();
                    //输入框没有焦点后，判断手机号多少位，格式是否正确
                    if (TextUtils.isEmpty(userregist_phone_value)) {
                        ToastUtils.showToast("请输入手机号");
                    } else {
                        // An empty field and a badly formatted number both stop here with a toast
                        // and no request.
                        if (Utils.isAllMobileNumber(userregist_phone_value)) {
                            showDialog("正在检测手机号是否已注册，请稍后...");
                            UserApi.isMobilePhoneExist(userregist_phone_value,
                                    new CallBack<String>() {

                                        @Override
                                        public void onSuccess(String result) {
                                            try {
                                                // A successful result means the number is not yet
                                                // registered.
                                                if (BaseJsonParser.getResult(result).isSuccess()) {
                                                    ToastUtils.showToast("手机号码可用");
                                                    isCurrentInputPhoneExist = true;
                                                    usablePhone = userregist_phone_value;
                                                } else {
                                                    ToastUtils.showToast("手机号码已被注册");
                                                    isCurrentInputPhoneExist = false;
                                                    // Replacing the cached number means the taken number
                                                    // no longer matches usablePhone, so a later code
                                                    // request for it checks with the server again.
                                                    usablePhone = "0";
                                                    // Focus goes back to the phone field so the user can
                                                    // correct the number.
                                                    userregist_phone.requestFocus();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFinished() {

                                            // Runs after success and after failure, so the
                                            // checking dialog closes either way.
                                            dismissDialog();
                                        }
                                    });

                        } else {
                            ToastUtils.showToast("手机号码格式不正确");
                        }
                    }
                }
            }
        });

    }

    /**
     * Every button shares onClick, which tells them apart by view id.
     */
    private void initEvent() {
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        btn_userlogin.setOnClickListener(this);
        btn_userregist.setOnClickListener(this);
        btn_userregist2.setOnClickListener(this);
        userregist_getphonecode.setOnClickListener(this);
        userregist_agreeornot.setOnClickListener(this);
        useterms.setOnClickListener(this);
        qq_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);
        sina_login.setOnClickListener(this);

        user_agreement.setOnClickListener(this);
        userlogin_forgetpwd.setOnClickListener(this);

        viewDepartment.setOnClickListener(this);

    }

    /**
     * Takes a string resource id, which Toast.makeText resolves to text.
     */
    private void showLoginFailed(Integer errorString) {
        Toast.makeText(getApplicationContext(), errorString, Toast.LENGTH_SHORT)
                .show();
    }


    /*
     * 用户注册
     */
    private void memberRegister(final String mobilePhone, String password) {

        // The node code from ConfigKeep goes with the registration, as it does with the SMS code
        // request and third-party login.
        String nodeCode = ConfigKeep.getNodeCode();

        showDialog("正在注册，请稍候...");
        // Only the encrypted password is sent; the plaintext stays in the parameter so the
        // automatic sign-in after registration can encrypt it again.
        try {
            UserApi.memberRegister(mobilePhone,
                    PasswordRsaUtils.passwordEncryption(password), nodeCode,
                    userregist_phonecode_value, userregist_inviterInvitationCode_value,departmentId,
                    new CallBack<String>() {

                        @Override
                        public void onSuccess(String result) {

                            // dismissDialog checks isShowing before dismissing, so calling it both
                            // here and in onFinished does not fail.
                            dismissDialog();
                            if (!TextUtils.isEmpty(result)) {

                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // getString throws JSONException if either field is missing;
                                    // the catch below prints it and no toast is shown.
                                    String suc = jsonObject.getString("suc");
                                    String message = jsonObject.getString("message");
                                    // The server reports success as the string "1" in the suc
                                    // field; any other value shows the server message instead.
                                    if ("1".equals(suc)) {
                                        //注册成功后自动登录
                                        ToastUtils.showToast("注册成功");
                                        ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_register_success),
                                                UserJsonParser.getPoints(result));

                                        // Signs in with the number and plaintext password just
                                        // registered; memberLogin shows its own dialog and
                                        // encrypts the password itself.
                                        memberLogin(mobilePhone,password);

                                    } else {
                                        ToastUtils.showToast(message);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFinished() {

                            dismissDialog();
                        }
                    }
            );

        } catch (Exception e) {
        }
    }


    /*
     * 用户登陆
     */
    private void memberLogin(String mobilePhone, String password) {

        // Created before the request so the success callback can write the parsed user into shared
        // storage.
        shareUser = new SharedUser(UserLoginSimActivity.this);
        showDialog("正在登录，请稍候...");
        try {
            UserApi.memberLogin(mobilePhone,
                    PasswordRsaUtils.passwordEncryption(password),
                    new CallBack<String>() {

                        @Override
                        public void onSuccess(String result) {
                            try {
                                // Success is judged from BaseJsonParser's Result; on failure the
                                // server message is shown and the activity stays open.
                                Result r = BaseJsonParser.getResult(result);
                                if (r.isSuccess()) {
                                    //登陆成功
                                    sendBroadcast(new Intent(LOGIN_SUCCESS));

                                    ToastUtils.showToast("登录成功");
                                    ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success),
                                            UserJsonParser.getPoints(result));

                                    // The parsed user is marked as logged in and as a phone
                                    // account, not third-party, before being stored.
                                    user = UserJsonParser.memberLogin(result);
                                    user.setIsLogined(true);
                                    user.setThirdPartyUser(false);
                                    shareUser.writeUserInfo(user);

                                    //统计Track
                                    TJAppProviderImplWrap.getInstance().appLogin(user.getPhone(),1);
                                    // Other screens listening on REFRESH_USER_LOGIN_STATE learn of
                                    // the new login state.
                                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                            .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                                    // Closes the screen only after the user is stored and the
                                    // event is posted.
                                    finish();
                                } else {
                                    ToastUtils.showToast(r.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinished() {

                            dismissDialog();
                        }
                    });

        } catch (Exception e) {
            // Only reached if encryption or starting the request throws, when no callback will
            // run, so the dialog has to be closed here.
            dismissDialog();
        }
    }


    /*
     * 获取手机验证码
     */
    private void getAuthCode() {

        // Sends to userregist_phone_value, which onClick sets just before calling this. No dialog
        // is shown, because the caller has already started the countdown.
        String nodeCode = ConfigKeep.getNodeCode();

        // The countdown is not stopped on failure, so a failed send still leaves the button locked
        // until the countdown ends.
        UserApi.getAuthCode(userregist_phone_value, nodeCode,
                new CallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            Result r = BaseJsonParser.getResult(result);
                            if (r.isSuccess()) {
                                ToastUtils.showToast("发送成功");

                            } else {
                                ToastUtils.showToast(r.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * 第三方登陆
     *
     * @param openid
     * @param nickname
     * @param photoUrl
     * @param gender
     * @param nodeCode
     * @param type
     */
    private void thirdPlatformLogin(String openid, String nickname,
                                    String photoUrl, String gender, String nodeCode, final String type) {
        // No loading dialog is shown for this request, and onFinished only logs.
        UserApi.thirdPlatformLogin(openid, nickname, photoUrl, gender, nodeCode,
                type, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A null response is ignored and the screen stays open.
                        if (result == null) {
                            return;
                        }
                        Result r = BaseJsonParser.getResult(result);
                        if (r.isSuccess()) {

                            // The shared instance is replaced at once by the user parsed from the
                            // response, so only the parsed object is changed and stored.
                            User user = User.getInstance();
                            user = UserJsonParser.thirdPlatformLogin(result);
                            user.setIsLogined(true);
                            user.setThirdPartyUser(true);
                            // type is empty for platforms other than WEIXIN, QQ and SINA, and then
                            // no binding record is added. For QQ, type "2" is parsed to 2 and
                            // turned into a PlatformType.
                            if (!TextUtils.isEmpty(type)) {
                                int t = Integer.parseInt(type);
                                ThirdPlatform thirdPlatform = new ThirdPlatform();
                                thirdPlatform.setPlatformType(ThirdPlatform.PlatformType.parseValue(t));
                                thirdPlatform.setOpenid(openid);
                                thirdPlatform.setNickname(nickname);
                                user.addBindThirdPlatform(thirdPlatform);
                            }
                            // Stores the third-party user, now flagged as third-party and carrying
                            // the binding record.
                            new SharedUser(UserLoginSimActivity.this).writeUserInfo(user);
                            //统计Track
                            TJAppProviderImplWrap.getInstance().appLogin(user.getPhone(),1);

                            ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success),
                                    UserJsonParser.getPoints(result));

                            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                    .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                            finish();
                        } else {
                            // Falls back to "登录失败" when the server gives no message.
                            ToastTools.showToast(
                                    mContext,
                                    !TextUtils.isEmpty(r.getMsg()) ? r.getMsg()
                                            : "登录失败");
                        }
                    }

                    @Override
                    public void onFinished() {
                        Log.e("KL", "调用了finish");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The third-party login helper needs the authorization result, so every activity result is
        // passed on to it.
        if (thirdPlatformLoginUtil != null) {
            thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Records each click for automatic tracking before any branch runs.
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        // Login checks run in order: empty number, empty password, then number format. The first
        // failure shows a toast and returns without a request.
        if (id == R.id.btn_userlogin) {
            //登陆
            userlogin_phone_value = userlogin_phone.getText().toString().trim();
            userlogin_pwd_value = userlogin_pwd.getText().toString().trim();

            // The keyboard is hidden first so the toasts and the progress dialog are not covered.
            KeyboardUtils.hideSoftInput(this);

            if (TextUtils.isEmpty(userlogin_phone_value)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(userlogin_pwd_value)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (!Utils.isAllMobileNumber(userlogin_phone_value)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }

            memberLogin(userlogin_phone_value, userlogin_pwd_value);

        } else if (id == R.id.btn_userregist) {
            /*
             * 切换到手机号注册
             */
            userHeaderText.setText("注册");

            // Switches to the registration panel; the third-party buttons later use this panel's
            // visibility to decide whether the agreement box must be checked.
            activity_userlogin2.setVisibility(View.GONE);
            activity_userregist.setVisibility(View.VISIBLE);

            // Focusing the phone field means leaving it later fires the availability check set up
            // in initView.
            userregist_phone.requestFocus();

        } else if (id == R.id.btn_userregist2) {
            //手机号注册
            KeyboardUtils.hideSoftInput(this);

            // Reads every registration field at submit time, so edits made after a failed attempt
            // are picked up.
            userregist_phone_value = userregist_phone.getText().toString().trim();
            userregist_pwd_value = userregist_pwd.getText().toString().trim();
            userregist_pwdconfirm_value = userregist_pwdconfirm.getText()
                    .toString().trim();
            userregist_phonecode_value = userregist_phonecode.getText().toString()
                    .trim();
            // The invitation code is optional: it is sent but never checked.
            userregist_inviterInvitationCode_value = userregist_inviterInvitationCode
                    .getText().toString().trim();


            // Checks run in order: number, password, confirmation and code must be non-empty; then
            // number format, matching passwords, the ticked agreement and the password rule. The
            // first failure shows a toast and returns.
            if (TextUtils.isEmpty(userregist_phone_value)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(userregist_pwd_value)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(userregist_pwdconfirm_value)) {
                ToastUtils.showToast("请输入确认密码");
                return;
            }
            if (TextUtils.isEmpty(userregist_phonecode_value)) {
                ToastUtils.showToast("请输入验证码");
                return;
            }

            if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }

            if (!userregist_pwd_value.equals(userregist_pwdconfirm_value)) {
                ToastUtils.showToast("输入的两次密码不一致");
                return;
            }

            if (!userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }

            // The password rule is checked last, so a mismatch or an unticked agreement is
            // reported first.
            if (!Utils.isPasswordAvailable(userregist_pwd_value)) {
                ToastUtils.showToast("密码不符合规范，请重新输入");
                return;
            }

            memberRegister(userregist_phone_value, userregist_pwd_value);

        } else if (id == R.id.userregist_getphonecode) {
            //获取手机验证码
            userregist_phone_value = userregist_phone.getText().toString().trim();

            // Empty and badly formatted numbers only show a toast and send nothing.
            if (TextUtils.isEmpty(userregist_phone_value)) {
                ToastUtils.showToast("请输入手机号");
            } else {
                if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                    ToastUtils.showToast("手机号码格式不正确");
                } else {
                    // A number already confirmed free when focus left the field skips the server
                    // check and goes straight to the countdown and code request.
                    if (userregist_phone_value.equals(usablePhone)) {
                        // Countdown start: the label shows 120 at once, and the first tick comes
                        // 1000 ms later.
                        recLen = recLen_num;
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);
                        userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                        // Making the button unclickable blocks repeat requests until handleMessage
                        // re-enables it at zero.
                        userregist_getphonecode.setClickable(false);
                        // The countdown starts before the code request answers, so the button
                        // stays locked even if sending fails.
                        getAuthCode();
                    } else {
                        showDialog("请稍候...");
                        // The number is not cached as free, so its availability is checked first;
                        // the same countdown and code request follow only if it is free.
                        UserApi.isMobilePhoneExist(userregist_phone_value,
                                new CallBack<String>() {

                                    @Override
                                    public void onSuccess(String result) {
                                        try {
                                            if (BaseJsonParser.getResult(result).isSuccess()) {
                                                recLen = recLen_num;
                                                Message message = handlerTime.obtainMessage(1);
                                                handlerTime.sendMessageDelayed(message, 1000);
                                                userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                                                userregist_getphonecode.setClickable(false);
                                                getAuthCode();

                                            } else {
                                                ToastUtils.showToast("手机号码已被注册");
                                                // A taken number starts no countdown and sends no
                                                // code; focus returns to the phone field.
                                                userregist_phone.requestFocus();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFinished() {

                                        dismissDialog();
                                    }
                                });
                    }
                }
            }

        } else if (id == R.id.useterms) {
            //跳到隐私条款
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_PRIVACY);
        } else if (id == R.id.user_agreement) {
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_USER_AGREEMENT);

        } else if (id == R.id.qq_login) {
            //QQ登陆
            if (activity_userregist.getVisibility() == View.VISIBLE && !userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            // Starts authorization through the helper, which reports back through thirdLogin.
            thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);

        } else if (id == R.id.weixin_login) {
            //微信登陆
            if (activity_userregist.getVisibility() == View.VISIBLE && !userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            // Same agreement rule as QQ, then authorization for SHARE_MEDIA.WEIXIN.
            thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);

        } else if (id == R.id.sina_login) {
            if (activity_userregist.getVisibility() == View.VISIBLE && !userregist_agreeornot.isChecked()) {
                ToastUtils.showToast("请勾选用户协议和隐私政策");
                return;
            }
            // Same agreement rule again, for SHARE_MEDIA.SINA.
            thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);

        } else if (id == R.id.userHeaderBackIcon) {
            UserLoginSimActivity.this.finish();
        } else if (id == R.id.userlogin_forgetpwd) {
            //跳到忘记密码页面
            Intent intent = new Intent();
            // Opens the forgot-password screen without closing this one.
            intent.setClass(this, UserForgetPwdActivity.class);
            startActivity(intent);

        } else if (id == R.id.view_department) {
            //加载部门数据源
            loadDepartmentData();
        }
    }

    /*
     * 下面几个方法为第三方登陆所需回调接口
     */

    @Override
    public void onToastShow(final String msg) {

        // Posting through the view runs the toast on the UI thread, whatever thread delivers the
        // callback; nothing is shown if the view is not yet bound.
        if (null != btn_userlogin)
            btn_userlogin.post(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showToast(msg);
                }
            });
    }

    @Override
    public void thirdLogin(SHARE_MEDIA plat, String openid, String nickname, String incon,String sex) {
        // Any value other than "男" maps to gender "2".
        String gender = sex.equals("男") ? "1" : "2";
        String type = "";
        // Maps the platform to the server type code: WEIXIN "1", QQ "2", SINA "3". Any other
        // platform leaves the type empty.
        switch (plat) {
            case WEIXIN:
                type = "1";
                break;
            case QQ:
                type = "2";
                break;
            case SINA:
                type = "3";
                break;
            default:
                break;
        }
        // The icon URL is sent as the photo URL, with the current node code.
        thirdPlatformLogin(openid, nickname, incon, gender, ConfigKeep.getNodeCode(), type);
    }

    /**
     * 注册获取验证码倒计时
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Trace: starting from 120, each tick lowers recLen by one and posts the next tick
                // 1000 ms later. The label reads 119 down to 1, and the tick that reaches 0
                // unlocks the button, about 120 seconds after the tap.
                recLen--;
                if (recLen > 0) {
                    userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    // Restores the start value and the button text so the next tap begins a full
                    // countdown.
                    recLen = recLen_num;
                    userregist_getphonecode.setText("重新获取验证码");
                    userregist_getphonecode.setClickable(true);
                }
            }
            // Messages with other codes are ignored here and passed to the base handler.
            super.handleMessage(msg);
        }
    };

    /**
     * 授权加载等
     *
     * @param message
     */
    @Override
    protected void showDialog(String message) {
        // The one-argument form shows the message with an empty title.
        showDialog("", message);
    }

    /**
     * 授权加载等
     *
     * @param title
     * @param message
     */
    @Override
    protected void showDialog(String title, String message) {
        // An open dialog gets the new title and message instead of a second dialog being stacked
        // on top, for example when registration moves on to sign-in.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(UserLoginSimActivity.this, title, message);
        }
    }

    /**
     * 隐藏加载
     */
    @Override
    protected void dismissDialog() {
        // Does nothing when no dialog exists or it is already closed, so repeated calls are
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }



    //设置状态栏背景沉浸
    @Override
    protected void initStatusBar() {
        // The status bar takes the skin's white colour with dark icons so they stay readable on
        // the light background.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }

    //加载数据
    private void loadDepartmentData(){
        // New lists replace the old ones on every load, so repeated taps do not append duplicate
        // departments.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        UserApi.getDepartmentListById(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson  = new Gson();
                    // Gson maps the whole response into DepartmentBean; a parse failure is caught
                    // below and leaves both lists empty.
                    DepartmentBean departmentBean = gson.fromJson(result,
                            new TypeToken<DepartmentBean>() {
                            }.getType());
                    DepartmentBean.DataBean dataBean = departmentBean.getData();
                    if(dataBean != null){
                        List<DepartmentListBean> list = dataBean.getList();
                        if(list != null && list.size() > 0){
                            for(int i = 0;i < list.size();i++){
                                DepartmentListBean listBean = list.get(i);
                                // A null parent is skipped in both lists at once, which keeps
                                // their indexes aligned.
                                if(listBean != null){
                                    options1Items.add(listBean);
                                    List<DepartmentChildrenListBean> childrenList = listBean.getChildrenList();
                                    if(childrenList != null && childrenList.size() > 0){
                                        options2Items.add(childrenList);
                                    } else {
                                        // The empty placeholder keeps the lists aligned. With
                                        // parents A with two children and B with none,
                                        // options2Items is [[a1, a2], []], so index 1 still means
                                        // B.
                                        options2Items.add(new ArrayList<DepartmentChildrenListBean>());
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){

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
                // Built and shown in onFinished, so the picker appears after success, error or
                // cancel; after a failure it has whatever the lists hold, possibly nothing.
                initNoLinkOptionsPicker();
                pvNoLinkOptions.show();
            }
        });
    }

    //初始化部门选择器
    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        // Non-linked picker: the first wheel lists parent departments and the second lists
        // children.
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                StringBuilder stringBuilder = new StringBuilder();

                // With no data loaded, a confirmed selection changes nothing, and the earlier name
                // and id stay.
                if (null == options1Items || options1Items.size()==0) {
                    return;
                } else {
                    if (null == options2Items || options2Items.size()==0) {
                        return;
                    } else {
                        // options1 indexes options2Items directly, which works because both lists
                        // were filled in step.
                        List<DepartmentChildrenListBean> listBeanList =
                                options2Items.get(options1);
                        // A parent with no children gives an empty name, and departmentId keeps
                        // its earlier value, or 0 if none was picked.
                        if(listBeanList != null && listBeanList.size() > 0){
                            DepartmentChildrenListBean listBean = listBeanList.get(option2);
                            if(listBean != null){
                                String name = listBean.getName();
                                departmentId = listBean.getId();
                                stringBuilder.append(name);
                            }
                        }



                    }
                }


                // Only the child department's name is shown, not its parent's.
                departmentName = stringBuilder.toString();
                textDepartment.setText(departmentName);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(5)
                .build();
        // Passing the child lists separately with a null third level builds the two-wheel,
        // non-linked picker.
        pvNoLinkOptions.setPicker(options1Items, options2Items, null);//不联动
        // Starts with the first parent and its first child selected.
        pvNoLinkOptions.setSelectOptions(0, 0,0);
    }

}
