/*
 * Runs the phone login screen, which also offers phone registration with an SMS code and login
 * through WeChat, QQ or Weibo. initEventAndData binds the views, installs a focus-loss
 * availability check and routes every click to onClick. onClick validates the input, then calls
 * memberLogin, memberRegister (which logs in after it succeeds) or the code request, which starts
 * a countdown driven by handlerTime. Third-party authorization comes back through onActivityResult
 * to ThirdPlatformLoginUtil, which calls thirdLogin and then thirdPlatformLogin. Both login paths
 * store the user with SharedUser, return resultCode when it is positive, and finish; one shared
 * ProgressDialog covers all requests.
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

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.PasswordRsaUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已废弃
 */
@Deprecated
public class UserLoginActivity extends JBaseActivity implements View.OnClickListener, ThirdPlatformLoginCallback {

	/**
	 * Broadcast action sent by memberLogin after a password login succeeds; the third-party path
	 * in thirdPlatformLogin does not send it.
	 */
	public static final String LOGIN_SUCCESS = "success";

	private View top_view;
	private TextView userHeaderText;
	private ImageView userHeaderBackIcon;
	private TextView btn_userlogin;
	private TextView btn_userregist;
	private TextView btn_userregist2;
	private LinearLayout activity_userregist;
	private LinearLayout activity_userlogin2;
	private EditText userlogin_phone;
	private EditText userlogin_pwd;
	private EditText userregist_phone;

	private EditText userregist_pwd;

	private EditText userregist_pwdconfirm;

	private EditText userregist_phonecode;

	private TextView userregist_getphonecode;

	private TextView useterms;

	private CheckBox userregist_agreeornot;

	/**
	 * Number that last passed the server availability check. It is set to "0" when the number is
	 * taken, so a code request for that number checks the server again instead of skipping
	 * straight to the countdown.
	 */
	private String usablePhone;

	private TextView userlogin_forgetpwd;

	/**
	 * Set by the focus-loss check: true means the server reported the number as free to register.
	 */
	private boolean isCurrentInputPhoneExist = false;
	/**
	 * Countdown length in seconds; recLen holds the seconds left and is reset to this value both
	 * when a code is requested and when the countdown ends.
	 */
	private int recLen_num = 120;
	private int recLen;

	private EditText userregist_inviterInvitationCode; // 用户邀请码

	private ImageView qq_login;
	private ImageView weixin_login;
	private ImageView sina_login;
	private TextView user_agreement;

	/**
	 * The one progress dialog that the showDialog overrides reuse and dismissDialog closes.
	 */
	private ProgressDialog dialog;
	/**
	 * Trimmed snapshots of the inputs, taken when a button is clicked. memberRegister reads the
	 * phone code and invitation code from these fields rather than from parameters, so the
	 * register click must fill them first.
	 */
	private String userlogin_phone_value,

			userlogin_pwd_value,
			userregist_phone_value,
			userregist_pwd_value,
			userregist_pwdconfirm_value,
			userregist_phonecode_value,
			userregist_inviterInvitationCode_value;

	private User user;
	private SharedUser shareUser;
	private TextView userAddressAdd;

	private ThirdPlatformLoginUtil thirdPlatformLoginUtil;//第三方平台登录工具类

	/**
	 * -1 means no result is returned; both login paths call setResult(resultCode) only when this
	 * is positive.
	 */
	private int resultCode = -1;

	@Override
	protected int getLayout() {
		return R.layout.tjuser_activity_userlogin;
	}

	@Override
	protected void initEventAndData() {
		// 接收跳转过来时传递的数据
		if (getIntent().getIntExtra("resultCode", 0) > 0) {
			resultCode = getIntent().getIntExtra("resultCode", 0);
		}
		top_view = this.findViewById(R.id.top_view);
		userHeaderText = (TextView) this.findViewById(R.id.userHeaderText);
		userAddressAdd = (TextView) this.findViewById(R.id.userAddressAdd);
		userHeaderBackIcon = (ImageView) this.findViewById(R.id.userHeaderBackIcon);
		btn_userlogin = (TextView) this.findViewById(R.id.btn_userlogin);
		btn_userregist = (TextView) this.findViewById(R.id.btn_userregist);
		btn_userregist2 = (TextView) this.findViewById(R.id.btn_userregist2);
		activity_userregist = (LinearLayout) this.findViewById(R.id.activity_userregist);
		activity_userlogin2 = (LinearLayout) this.findViewById(R.id.activity_userlogin2);
		userlogin_phone = (EditText) this.findViewById(R.id.userlogin_phone);
		userlogin_pwd = (EditText) this.findViewById(R.id.userlogin_pwd);
		userregist_phone = (EditText) this.findViewById(R.id.userregist_phone);
		userregist_pwd = (EditText) this.findViewById(R.id.userregist_pwd);
		userregist_pwdconfirm = (EditText) this.findViewById(R.id.userregist_pwdconfirm);
		userregist_phonecode = (EditText) this.findViewById(R.id.userregist_phonecode);
		userregist_inviterInvitationCode = (EditText) this.findViewById(R.id.userregist_inviterInvitationCode);

		userregist_getphonecode = (TextView) this.findViewById(R.id.userregist_getphonecode);
		useterms = (TextView) this.findViewById(R.id.useterms);
		userregist_agreeornot = (CheckBox) this.findViewById(R.id.userregist_agreeornot);

		qq_login = (ImageView) this.findViewById(R.id.qq_login);
		weixin_login = (ImageView) this.findViewById(R.id.weixin_login);
		sina_login = (ImageView) this.findViewById(R.id.sina_login);
		user_agreement = (TextView) this.findViewById(R.id.user_agreement);
		userlogin_forgetpwd = (TextView) findViewById(R.id.userlogin_forgetpwd);

		// Both calls dereference the views found above, so they must run after the findViewById
		// block.
		initView();
		initEvent();

		//初始化第三方平台登录工具类
		thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(this, this);


	}

	/**
	 * Every clickable view is handled by the single onClick dispatcher, which branches on the view
	 * id.
	 */
	private void initEvent() {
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
		userHeaderBackIcon.setOnClickListener(this);
		userlogin_forgetpwd.setOnClickListener(this);
	}

	/**
	 * func:初始化布局;
	 */
	private void initView() {
		userHeaderText.setText("登录");
		userAddressAdd.setVisibility(View.GONE);
		userregist_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The check runs only when the phone field loses focus; for example, switching to
				// the register form focuses it, and moving on to the password field triggers the
				// check.
				if (!hasFocus) {

					userregist_phone_value = userregist_phone.getText().toString().trim();
					if (TextUtils.isEmpty(userregist_phone_value)) {
						ToastUtils.showToast("请输入手机号");
						return;
					} else {
						if (!Utils.isAllMobileNumber(userregist_phone_value)) {
							ToastUtils.showToast("手机号码格式不正确");
							return;
						} else {// 验证接口
							showDialog("正在检测手机号是否已注册，请稍后...");
							// A successful Result means the number is unused and can be
							// registered; the dialog is closed in onFinished whatever the outcome.
							UserApi.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
								@Override
								public void onSuccess(String t) {

									try {
										Result res = BaseJsonParser.getResult(t);
										// true：手机号未使用可以注册，false：手机号已存在
										boolean suc = res.isSuccess();//对服务器返回的suc进行逻辑处理，看看是否是我们要的返回值
										if (suc) {
											ToastUtils.showToast("手机号码可用");
											isCurrentInputPhoneExist = true;
											usablePhone = userregist_phone_value;
										} else {
											ToastUtils.showToast("手机号码已被注册");
											isCurrentInputPhoneExist = false;
											usablePhone = "0";
											userregist_phone.requestFocus();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFinished() {
									// 关闭载入框
									dismissDialog();
								}
							});
						}
					}
				}
			}
		});

	}

	/**
	 * func:注册接口;
	 */
	private void memberRegister(String phone, String pwd) {
		// Encrypts the password, submits the registration with the snapshot code fields, and on
		// suc "1" logs in with the same plain password, which memberLogin encrypts again.
		String node = ConfigKeep.getNodeCode();
		String encrypted = encryptedPassword(pwd);
		// When encryption fails the method returns without a dialog or toast, so the user sees no
		// response.
		if (encrypted == null) {
			return;
		}
		showDialog("正在注册，请稍候...");
		UserApi.memberRegister(
				phone,
				encrypted,
				node,
				userregist_phonecode_value,
				userregist_inviterInvitationCode_value,
				0, new CallBack<String>() {
					@Override
					public void onSuccess(String t) {

						// The dialog is also dismissed in onFinished; dismissDialog checks
						// isShowing, so closing it twice is harmless.
						dismissDialog();
						if (!TextUtils.isEmpty(t)) {
							JSONObject jsonObject = null;
							try {
								jsonObject = new JSONObject(t);
								// suc is compared as the string "1"; a missing key throws
								// JSONException, which is only printed, leaving the page
								// unchanged.
								String suc = jsonObject.getString("suc");
								String message = jsonObject.getString("message");
								if ("1".equals(suc)) {//注册成功
									ToastUtils.showToast("注册成功");
									ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_register_success), UserJsonParser.getPoints(t));
									memberLogin(phone, pwd);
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
				});
	}

	/** The password as the server takes it (RSA), or null when it can't be encrypted. */
	private static String encryptedPassword(String pwd) {
		try {
			return PasswordRsaUtils.passwordEncryption(pwd);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * func:登录接口;
	 */
	private void memberLogin(String phone, String pwd) {
		// Created before the request so that the success callback can write the parsed user.
		shareUser = new SharedUser(this);
		String encrypted = encryptedPassword(pwd);
		if (encrypted == null) {
			return;
		}
		showDialog("正在登录，请稍候...");
		UserApi.memberLogin(phone, encrypted, new CallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					Result res = BaseJsonParser.getResult(t);
					boolean isSuc = res.isSuccess();
					if (isSuc) {
						//通知广播
						sendBroadcast(new Intent(LOGIN_SUCCESS));
						// 显示登录成功
						ToastUtils.showToast("登录成功");
						ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(t));
						// The parsed user is marked as logged in and as a non-third-party account
						// before being written to shared preferences.
						user = UserJsonParser.memberLogin(t);

						// 登录成功
						user.setIsLogined(true);

						// 标记is第三方平台用户
						user.setThirdPartyUser(false);

						// 获取完用户信息之后，写入本地(SharePrefrence)
						shareUser.writeUserInfo(user);
						// 需要时带回请求码，然后关闭页面
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (resultCode > 0) {
									setResult(resultCode);
								}
								finish();
							}
						}, 200);
					} else {
						// 显示错误信息
						ToastUtils.showToast(res.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
				// 关闭载入框
				dismissDialog();
			}
		});
	}

	/**
	 * Each what==1 message lowers recLen by one and reschedules itself one second later until
	 * recLen reaches 0. For example, a click sets 120 and shows "(120)", and the first message
	 * shows "(119)". After 120 messages recLen is reset to 120 and the button is clickable again.
	 */
	final Handler handlerTime = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				recLen--;
				if (recLen > 0) {
					userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
					Message message = handlerTime.obtainMessage(1);
					handlerTime.sendMessageDelayed(message, 1000);
				} else {
					recLen = recLen_num;
					userregist_getphonecode.setText("重新获取验证码");
					userregist_getphonecode.setClickable(true);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * func:获取验证码接口;
	 */
	private void getAuthCode() {
		// Sends the code to userregist_phone_value, which the click handler has just set. No
		// dialog is shown, and the countdown is already running whether or not sending succeeds.
		String node = ConfigKeep.getNodeCode();
		UserApi.getAuthCode(userregist_phone_value, node, new CallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					Result res = BaseJsonParser.getResult(t);
					boolean isSuc = res.isSuccess();
					if (isSuc) {
						ToastUtils.showToast("发送成功");
					} else {
						ToastUtils.showToast(res.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 第三方平台登陆
	 *
	 * @param openId         用户唯一标识
	 * @param nickName       用户昵称
	 * @param iconUrl        用户头像url
	 * @param gender         性别 1-男 2-女
	 * @param nodeCode       节点Code
	 * @param thirdPlatforms 第三方平台标识 1-微信 2-QQ 3-微博
	 */
	private void thirdPlatformLogin(String openId,
	                                String nickName,
	                                String iconUrl,
	                                String gender,
	                                String nodeCode,
	                                final String thirdPlatforms) {
		// No progress dialog is used here, and onFinished does nothing.
		UserApi.thirdPlatformLogin(openId, nickName, iconUrl, gender, nodeCode, thirdPlatforms, new CallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// An empty body stores nothing and leaves the page open.
				if (TextUtils.isEmpty(t)) return;
				// The shared instance is immediately replaced by the object parsed from the
				// response.
				User user = User.getInstance();
				user = UserJsonParser.thirdPlatformLogin(t);

				//登录成功
				user.setIsLogined(true);

				//标记is第三方平台用户
				user.setThirdPartyUser(true);

				//获取完用户信息之后，写入本地(SharePrefrence)
				new SharedUser(UserLoginActivity.this).writeUserInfo(user);
				// Unlike the password path, this path sends no LOGIN_SUCCESS broadcast and
				// finishes at once, with no delay.
				ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(t));
				Log.e("KL", "调用了finish");
				// 需要时带回请求码，然后关闭页面
				if (resultCode > 0) {
					setResult(resultCode);
				}
				finish();
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 用于第三方登录于授权界面 相关联，用于获取回调信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The third-party authorization result must reach the util, which then reports back
		// through thirdLogin or onToastShow.
		super.onActivityResult(requestCode, resultCode, data);
		if (thirdPlatformLoginUtil != null) {
			thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Every click is recorded by the tracker before the branch on the view id.
		AutoTrackerAgent.onViewClick(v);
		int i = v.getId();
		if (i == R.id.btn_userlogin) {
			userlogin_phone_value = userlogin_phone.getText()
					.toString().trim();

			userlogin_pwd_value = userlogin_pwd.getText()
					.toString().trim();

			// Checks run in a fixed order: empty phone, empty password, then phone format. The
			// first failure shows a toast and stops.
			if (TextUtils.isEmpty(userlogin_phone_value)) {
				ToastUtils.showToast("请输入手机号");
				return;
			} else if (TextUtils.isEmpty(userlogin_pwd_value)) {
				ToastUtils.showToast("请输入密码");
				return;
			} else if (!Utils.isAllMobileNumber(userlogin_phone_value)) {
				ToastUtils.showToast("手机号码格式不正确");
				return;
			} else {
				memberLogin(userlogin_phone_value, userlogin_pwd_value);
			}

		} else if (i == R.id.btn_userregist) {
			// Swaps the login panel for the register panel and retitles the header. Focusing the
			// phone field arms the focus-loss availability check.
			userHeaderText.setText("注册");
			activity_userlogin2.setVisibility(View.GONE);
			activity_userregist.setVisibility(View.VISIBLE);
			userregist_phone.requestFocus();

		} else if (i == R.id.btn_userregist2) {
			userregist_phone_value = userregist_phone.getText().toString().trim();

			userregist_pwd_value = userregist_pwd.getText().toString().trim();

			userregist_pwdconfirm_value = userregist_pwdconfirm.getText()
					.toString().trim();

			userregist_phonecode_value = userregist_phonecode.getText()
					.toString().trim();

			userregist_inviterInvitationCode_value = userregist_inviterInvitationCode.getText()
					.toString().trim();
			// Empty fields are checked first, then phone format, password match and the agreement
			// box. For example, passwords "abc" and "abd" stop at the mismatch toast.
			if (TextUtils.isEmpty(userregist_phone_value)) {
				ToastUtils.showToast("请输入手机号");
				return;
			} else if (TextUtils.isEmpty(userregist_pwd_value)) {
				ToastUtils.showToast("请输入密码");
				return;
			} else if (TextUtils.isEmpty(userregist_pwdconfirm_value)) {
				ToastUtils.showToast("请输入确认密码");
				return;
			} else if (TextUtils.isEmpty(userregist_phonecode_value)) {
				ToastUtils.showToast("请输入验证码");
				return;
			} else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
				ToastUtils.showToast("手机号码格式不正确");
				return;
			} else if (!userregist_pwd_value.equals(userregist_pwdconfirm_value)) {
				ToastUtils.showToast("输入的两次密码不一致");
				return;
			} else if (!userregist_agreeornot.isChecked()) {
				ToastUtils.showToast("请勾选用户协议和隐私政策");
				return;
			} else {// 注册接口
				memberRegister(userregist_phone_value, userregist_pwd_value);
			}
		} else if (i == R.id.userregist_getphonecode) {
			userregist_phone_value = userregist_phone.getText().toString().trim();
			if (TextUtils.isEmpty(userregist_phone_value)) {
				ToastUtils.showToast("请输入手机号");
				return;
			} else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
				ToastUtils.showToast("手机号码格式不正确");
				return;
			} else {// 验证接口
				// A number already confirmed by the focus check skips the server: the countdown
				// starts and the button is disabled before the code is requested.
				if (userregist_phone_value.equals(usablePhone)) {
					recLen = recLen_num;
					Message message = handlerTime.obtainMessage(1);
					handlerTime.sendMessageDelayed(message, 1000);
					userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
					userregist_getphonecode.setClickable(false);
					getAuthCode();

				} else {
					// For any other number, availability is checked first; the countdown and the
					// code request happen only if the number is free.
					showDialog("请稍候...");
					UserApi.isMobilePhoneExist(userregist_phone_value, new CallBack<String>() {
						@Override
						public void onSuccess(String t) {
							try {
								Result res = BaseJsonParser.getResult(t);
								// true：手机号未使用可以注册，false：手机号已存在
								boolean suc = res.isSuccess();
								if (suc) {
									recLen = recLen_num;
									Message message = handlerTime.obtainMessage(1);
									handlerTime.sendMessageDelayed(message, 1000);
									userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
									userregist_getphonecode.setClickable(false);
									getAuthCode();
								} else {
									ToastUtils.showToast("手机号码已被注册");
									userregist_phone.requestFocus();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFinished() {
							// 关闭载入框
							dismissDialog();
						}
					});
				}
			}
		} else if (i == R.id.useterms) {
			// This link opens the privacy policy, while user_agreement opens the user agreement;
			// both go through the shared web provider.
			TJWebProviderImplWrap.getInstance().launchWeb(this, Config.URL_PRIVACY);


		} else if (i == R.id.user_agreement) {
			TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_USER_AGREEMENT);


		} else if (i == R.id.qq_login) {//QQ登陆接口
			// The util runs the platform authorization; the result comes back asynchronously
			// through thirdLogin.
			thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
		} else if (i == R.id.weixin_login) {//微信登陆接口
			thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
		} else if (i == R.id.sina_login) { //新浪微博登陆接口
			thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
		} else if (i == R.id.userHeaderBackIcon) {
			finish();
		} else if (i == R.id.userlogin_forgetpwd) {
			// Opens the password-reset screen without finishing this one, so back returns here.
			Intent intent = new Intent();
			intent.setClass(this, UserForgetPwdActivity.class);
			startActivity(intent);
		}
	}


	/**
	 * func 第三方平台登录回调
	 */
	@Override
	public void thirdLogin(final SHARE_MEDIA media, String openId,
						   final String nickName, String iconUrl, String gender) {
		// WEIXIN maps to "1", QQ to "2" and SINA to "3"; any other media sends an empty platform
		// code.
		String thirdPlatforms = "";
		switch (media) {
			case WEIXIN:
				thirdPlatforms = "1";
				break;

			case QQ:
				thirdPlatforms = "2";
				break;

			case SINA:
				thirdPlatforms = "3";
				break;
		}
		// Any gender text other than "男", including "女", is sent as "2".
		thirdPlatformLogin(openId, nickName, iconUrl, gender.equals("男") ? "1" : "2", ConfigKeep.getNodeCode(), thirdPlatforms);
	}

	/**
	 * 第三方登录过程中的提示信息
	 */
	@Override
	public void onToastShow(final String message) {
		// Posting through the button moves the toast onto the UI thread; messages that arrive
		// before the views are bound are dropped.
		if (btn_userlogin != null) {
			btn_userlogin.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showToast(message);
				}
			});
		}
	}

	@Override
	protected void showDialog(String message) {
		// Uses an empty title for all single-message dialogs in this screen.
		showDialog("", message);
	}

	@Override
	protected void showDialog(String title, String message) {
		// Reusing an open dialog lets chained requests, such as register followed by login, update
		// one dialog instead of stacking new ones.
		if (dialog != null && dialog.isShowing()) {
			dialog.setTitle(title);
			dialog.setMessage(message);
		} else {

			dialog = ProgressDialog.show(this, title, message);
		}
	}

	@Override
	protected void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
