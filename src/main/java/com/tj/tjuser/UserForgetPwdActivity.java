/*
 * Resets a forgotten password by phone. A tap on the get-code text checks the phone number, starts
 * a 60-second countdown and asks UserApi to text a verification code. A tap on the commit text
 * checks every field, RSA-encrypts the new password and sends phone, code and password to
 * UserApi.userModifyPwd. The fields phone, verifyCode and newPwd are filled by onClick and then
 * read by the two request methods, so those methods must only run after onClick has stored fresh
 * values. The countdown lives in handlerTime, which reposts a message to itself once a second and
 * uses recLen to decide when to give the button back.
 */
package com.tj.tjuser;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.PasswordRsaUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserForgetPwdActivity extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar wrapToolbar;
    private EditText userForgetpwdPhone;
    private EditText userForgetpwdVerifycode;
    private TextView getverifycodeText;
    private EditText userForgetpwdNewpwd;
    private EditText userForgetpwdNewpwdConfirm;
    private TextView userforgetpwd_commit;

    /**
     * 倒计时和手机
     */
    private int recLen;
    /**
     * phone, verifyCode and newPwd are the values sent to the server. After userModifyPwd runs,
     * newPwd holds the encrypted text rather than the typed password, and newPwdConfirm is only
     * used for the match check.
     */
    private String phone, verifyCode, newPwd, newPwdConfirm;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_forgetpwd_simp;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        userForgetpwdPhone = (EditText) findViewById(R.id.userforgetpwd_phone);
        userForgetpwdVerifycode = (EditText) findViewById(R.id.userforgetpwd_verifycode);
        getverifycodeText = (TextView) findViewById(R.id.userforgetpwd_getverifycode);
        userForgetpwdNewpwd = (EditText) findViewById(R.id.userforgetpwd_newpwd);
        userForgetpwdNewpwdConfirm = (EditText) findViewById(R.id.userforgetpwd_newpwd_confirm);
        userforgetpwd_commit = (TextView) findViewById(R.id.userforgetpwd_commit);
        initEvent();
    }

    private void initEvent() {
        getverifycodeText.setOnClickListener(this);
        userforgetpwd_commit.setOnClickListener(this);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    /**
     * 重置密码
     */
    private void userModifyPwd() {
        // Any exception thrown here, whether by encryption or while setting up the request, is
        // caught below and ends the call without a message.
        try {
            newPwd = PasswordRsaUtils.passwordEncryption(newPwd);
            UserApi.userModifyPwd(phone, newPwd, verifyCode, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The reply must carry both suc and message as keys. If either is missing,
                        // getString throws, the catch below logs it and no toast is shown.
                        String suc = object.getString("suc");
                        String message = object.getString("message");
                        ToastUtils.showToast(message);
                        // Only a suc value of the string "1" closes the screen. Any other value
                        // shows the server's message and leaves the form filled for another try.
                        if ("1".equals(suc)) {
                            finish();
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
        } catch (Exception e) {

        }
    }

    //通过这个handler给自己发消息
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 drive the countdown. A tap sets recLen to 60 and posts
            // the first message, and each message lowers recLen by one and posts the next one a
            // second later. So the 59th message shows (1), and the 60th brings recLen to 0, which
            // resets it to 60, makes the text clickable again and stops reposting.
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    getverifycodeText.setClickable(false);
                    getverifycodeText.setText("(" + recLen + ")" + "秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = 60;
                    getverifycodeText.setClickable(true);
                    getverifycodeText.setText("重新获取验证码");

                }
            }
            super.handleMessage(msg);
        }


    };

    //获取短信验证码
    private void getVerificationCode(String macCode) {
        UserApi.getAuthCode(phone, macCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only the server's message is shown. The countdown started in onClick keeps
                    // running whether or not the send succeeded.
                    String suc = object.getString("suc");
                    String message = object.getString("message");
                    ToastUtils.showToast(message);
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

    @Override
    public void onClick(View v) {
        // Reports every tap to the tracking agent before the view id decides which branch runs.
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.userforgetpwd_getverifycode) {
            phone = userForgetpwdPhone.getEditableText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号码");
                return;
            }
            if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }
            // Each accepted tap restarts the count at 60 and makes the text unclickable before the
            // request goes out. The "(60)" label is set right away because the handler's first
            // update comes a second later.
            recLen = 60;
            getverifycodeText.setClickable(false);
            Message message = handlerTime.obtainMessage(1);
            handlerTime.sendMessageDelayed(message, 1000);
            getverifycodeText.setText("(" + recLen + ")" + "秒后重新获取");
            //发送验证码
            getVerificationCode(ConfigKeep.getNodeCode());
        } else if (v.getId() == R.id.userforgetpwd_commit) {
            phone = userForgetpwdPhone.getEditableText().toString().trim();
            verifyCode = userForgetpwdVerifycode.getEditableText().toString().trim();
            newPwd = userForgetpwdNewpwd.getEditableText().toString().trim();
            newPwdConfirm = userForgetpwdNewpwdConfirm.getEditableText().toString().trim();
            // Checks run in a fixed order and stop at the first failure with a toast: phone
            // present, phone format, code, new password, confirmation, match, then password rules.
            // The request is only sent when all of them pass.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号码");
                return;
            }
            if (!Utils.isAllMobileNumber(phone)) {
                ToastUtils.showToast("手机号码格式不正确");
                return;
            }
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showToast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showToast("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(newPwdConfirm)) {
                ToastUtils.showToast("请确认新密码");
                return;
            }
            // The comparison is on trimmed text, so passwords that differ only in leading or
            // trailing spaces count as equal.
            if (!newPwd.equals(newPwdConfirm)) {
                ToastUtils.showToast("两次输入的密码不一致");
                return;
            }

            if (!Utils.isPasswordAvailable(newPwd)) {
                ToastUtils.showToast("密码不符合规范，请重新输入");
                return;
            }

            //重置密码
            userModifyPwd();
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
