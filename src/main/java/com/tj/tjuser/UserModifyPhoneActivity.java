/*
 * Binds a new phone number to the logged-in user with an SMS code. The send-code button checks the
 * number, starts a 60-second countdown on handlerTime and requests a code. The complete button
 * checks the number and code, then calls bindUserPhone. If that succeeds, the cached User is read
 * from SharedUser and sent to completeUserInfo with the new phone and the rest of the stored
 * profile. Only when that second call succeeds is the user saved locally and the result RESULT_OK
 * with isBindSuc true returned.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserModifyPhoneActivity extends JBaseActivity implements View.OnClickListener {
    private WrapToolbar mWrapToolbar;
    private TextView send_code;
    private EditText input_phone;
    private EditText  input_code;
    private TextView complete;
    /**
     * phone is overwritten on every click and later read from the field by getVerificationCode and
     * completeUserInfoInBind, so those calls use whatever the last click stored.
     */
    private String phone,verifyCode;
    /**
     * Seconds left before the send-code button works again; handlerTime counts it down from 60.
     */
    private int recLen;
    private User user;
    private SharedUser sharedUser;
    ProgressDialog mProgressDialog ;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_modify_phone;
    }

    @Override
    protected void initEventAndData() {
        initview();
        initEvent();
    }

    private void initview() {
        mWrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        send_code = (TextView) findViewById(R.id.send_code);
        input_phone = (EditText) findViewById(R.id.input_phone);
        input_code = (EditText) findViewById(R.id.input_code);
        complete = (TextView) findViewById(R.id.complete);


    }

    private void initEvent() {
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        send_code.setOnClickListener(this);
        complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.send_code) {
            phone = input_phone.getEditableText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("手机号码不能为空!");
            } else if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确");
            } else {
                // Countdown start: the label shows 60 at once, the button is disabled, and the
                // first tick (what = 1) is posted for one second later.
                recLen = 60;
                send_code.setClickable(false);
                Message message = handlerTime.obtainMessage(1);
                handlerTime.sendMessageDelayed(message, 1000);
                send_code.setText("(" + recLen + ")秒后重新获取");
                // The code request starts at once and runs alongside the countdown; the countdown
                // keeps going even if the request fails.
                getVerificationCode(ConfigKeep.getNodeCode());
            }
        } else if (v.getId() == R.id.complete) {
            phone = input_phone.getEditableText().toString();
            verifyCode = input_code.getEditableText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("手机号码不能为空!");
            } else if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确!");
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast("验证码不能为空!");
            } else {
            // Reached only after the three checks, in order: phone not empty, phone format valid,
            // code not empty.
            loadBindUserPhone(phone, verifyCode);
            }
        }
    }
    /**
     * A no-argument Handler uses the Looper of the thread that creates the activity. Each what = 1
     * message lowers recLen and reposts itself one second later while recLen is above zero. For
     * example, the tick 60 seconds after the click takes recLen from 1 to 0 and takes the else
     * branch.
     */
    final Handler handlerTime = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    send_code.setClickable(false);
                    send_code.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    // Reset to 60 and make the button clickable again, so another send-code click
                    // can start a new countdown.
                    recLen = 60;
                    send_code.setClickable(true);
                    send_code.setText("重新获取验证码");

                }
            }
            super.handleMessage(msg);
        }


    };
    /**
     * 获取短信验证码
     */
    private void getVerificationCode(String nodeCode) {
        UserApi.getAuthCode(phone, nodeCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The reply is JSON with string fields suc and message, and suc "1" means sent. If
                // either field is missing, getString throws JSONException, which is only printed,
                // so no toast appears.
                try {
                    System.out.println("..................result:"+result);
                    JSONObject json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("发送成功");
                    }else{
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("发送失败");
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
     * 绑定手机号
     */
    private void loadBindUserPhone(String phoneNumber,String code) {
        // A new dialog is created on each call and replaces the field, so the callbacks below
        // dismiss only the latest one.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在绑定，请稍后...");
        mProgressDialog.show();
        UserApi.bindUserPhone(phoneNumber,code, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    System.out.println("..................result:"+result);
                    JSONObject json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(suc)) {

                        // Loads the stored user into the user and sharedUser fields.
                        // completeUserInfoInBind reads both fields, so they must be set before it
                        // is called.
                        sharedUser = new SharedUser(UserModifyPhoneActivity.this);
                        user = sharedUser.readUserInfo();
                        completeUserInfoInBind();

                    } else {//error
                        // On a server-side failure the server's message is shown, and the stored
                        // user is left unchanged.
                        mProgressDialog.dismiss();
                        ToastUtils.showToast(message);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mProgressDialog.dismiss();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                // onFinished also dismisses the dialog, so it closes however this request ends.
                mProgressDialog.dismiss();

            }
        });
    }
    /**
     * 用户信息
     */
    private void completeUserInfoInBind() {
        // The user id is turned into a string by concatenation, the phone comes from the field,
        // the other values are copied unchanged from the stored user, and 0 is passed as given.
        UserApi.completeUserInfo("" + user.getUserId(),
                phone,
                user.getPassword(),
                user.getUsername(),
                user.getGender(),
                user.getPictureId(),
                user.getEmail(),
                user.getProvince(),
                user.getCity(),
                user.getCounty(),
                0, new Callback.CommonCallback<String>() {


                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject json = new JSONObject(result);
                            String suc = json.getString("suc");
                            String message = json.getString("message");
                            // The dialog is dismissed before suc is checked, so it closes on both
                            // success and failure replies.
                            mProgressDialog.dismiss();
                            if ("1".equals(suc)) {
                                ToastUtils.showToast("绑定成功");
                                // The new phone is saved locally only after the server confirms.
                                // The caller then receives RESULT_OK with isBindSuc true before
                                // the activity closes.
                                user.setPhone(phone);
                                sharedUser.writeUserInfo(user);
                                Intent intent = new Intent();
                                intent.putExtra("isBindSuc", true);
                                setResult(RESULT_OK,intent);
                                finish();
                            } else {//error

                                ToastUtils.showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network errors and cancellation both close the dialog and show the
                        // failure toast, without touching the stored user.
                        mProgressDialog.dismiss();
                        ToastUtils.showToast("绑定失败");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        mProgressDialog.dismiss();
                        ToastUtils.showToast("绑定失败");
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

}
