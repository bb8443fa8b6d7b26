/*
 * Lets a signed-in user edit their profile (nickname, gender, email, region, department and
 * avatar), bind a phone number and log out. initEventAndData loads the stored user into the form.
 * Click handlers and pickers then change only in-memory fields. Nothing reaches the server until
 * the toolbar save text runs saveUserInfo, which validates and calls completeUserInfo; on success
 * it rewrites the stored user, posts a login-state event and closes the screen. An avatar is
 * uploaded as soon as it is picked, and its returned id waits in pictureId for the next save.
 * Phone binding runs through a chain of inner dialogs that ends in boundMobilephone, and every
 * step that shows progress shares one progress dialog field.
 */
package com.tj.tjuser;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.picchoosetools.ImageSelectCutResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.PermissionRemindDialog;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjuser.bean.department.DepartmentBean;
import com.tj.tjuser.bean.department.DepartmentChildrenListBean;
import com.tj.tjuser.bean.department.DepartmentListBean;
import com.torvevo.xuyong.view.MyChangeAvatarDialog;
import com.tj.tjuser.dialog.UserAddressPickerDialog;
import com.tj.tjuser.event.UserBusConstant;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.OnAreaPickedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The activity is its own click listener for the settings rows. onClick dispatches on the view id,
 * so any row wired in initEvent also needs a matching branch there.
 */
public class UserPersonalSettingsActivity extends JBaseActivity implements View.OnClickListener {

    private ViewGroup bindThirdPlatformLayout;
    private ImageView iconWeixin,iconQQ,iconWeibo;
    private RelativeLayout changeUserAvatar, completeData, changeUserArea, changeUserAddress, changeUserEmail, bindPhone, changeUserpws;
    private EditText changeUserNick_Edit, changeUserEmail_Edit;
    private TextView bindPhone_text,phone_text,logout_button;
    private TextView textDepartment,invitationCode_text;
    private TextView male_Text, female_Text, unknowGender_Text, completeData_Text;
    /**
     * Whether the email, area and address rows are expanded. It is flipped each time the
     * completeData row is tapped, after the rows have been shown or hidden.
     */
    private boolean isCompleteDataOpen = false;
    private View changeUserEmail_divideline, changeUserArea_divideline, changeUserAddress_divideline, viewDepartment;
    private WrapToolbar wrapToolbar;
    /**
     * Id passed to showDialog(int) and matched in onCreateDialog to build the avatar source
     * chooser; it is also copied into type before that dialog is requested.
     */
    private static final int CHOOSE_USERAVATAR_DIALOG = 1;
    private static final int AVATAR_FROM_TAKEPIC = 2;
    private static final int AVATAR_FROM_CHOOSEPIC = 3;
    private static final int CUT_PHOTO = 4;
    /**
     * Request code that onActivityResult matches to refresh the phone-binding label from the
     * returned intent.
     */
    private static final int BINDPHONE = 5;

    private User user;
    private SharedUser sharedUser;
    private LinearLayout usergenderselect;
    /**
     * Working copies of the editable fields. Click handlers and pickers change these, and
     * completeUserInfo sends them and copies them back into user only after the server accepts the
     * save.
     */
    private String userNick, userGender, userEmail,  belongProvince;
    private String belongArea, belongCounty,belongCity, userphone, invitationCode, departmentName;
    private File userAvatarFileUrl = null;
    /**
     * Local path of the picked and cropped image, set by upAvatarPhonto just before
     * uploadUserAvatarTask reads it.
     */
    private String userAvatarPath = "";
    /**
     * The one progress dialog behind showDialog, showProgressDialog and both dismiss methods, so
     * any of them can close what another opened.
     */
    private ProgressDialog dialog;
    private ImageView user_info_userAvatar;
    /**
     * Server id of the avatar uploaded on this screen. It stays 0 until an upload succeeds, and
     * while it is 0 completeUserInfo falls back to the stored picture id.
     */
    private int pictureId = 0;
    private MyChangeAvatarDialog myChangeAvatarDialog;
    /**
     * Passed to the avatar chooser's constructor in onCreateDialog; it is set to
     * CHOOSE_USERAVATAR_DIALOG just before each showDialog call.
     */
    private int type;
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Parallel lists for the department picker: entry i of options2Items holds the children of
     * entry i of options1Items, or an empty list when that department has none.
     */
    private List<DepartmentListBean> options1Items;
    private List<List<DepartmentChildrenListBean>> options2Items;
    /**
     * departmentId stays 0 until a child department is picked, and only a non-zero value makes
     * completeUserInfo store the new department name locally.
     */
    private int currThemeColor, departmentId;
    /**
     * Created on first need and then reused, so repeated taps reopen one reminder rather than
     * stacking new ones.
     */
    private PermissionRemindDialog mAvatarPermissionDialog;
    private TextView userInfoUserArea;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_userinfo;
    }

    @Override
    protected void initEventAndData() {
        // Views are bound first because initEvent and initUserInfo both dereference these fields
        // straight away.
        user_info_userAvatar = findViewById(R.id.user_info_userAvatar);
        changeUserNick_Edit = findViewById(R.id.changeUserNick_Edit);
        changeUserEmail_Edit = findViewById(R.id.changeUserEmail_Edit);
        male_Text = findViewById(R.id.male_Text);
        female_Text = findViewById(R.id.female_Text);
        unknowGender_Text = findViewById(R.id.unknowGender_Text);
        bindPhone_text = findViewById(R.id.bindPhone_text);
        phone_text = findViewById(R.id.phone_text);
        invitationCode_text = findViewById(R.id.tv_invitationCode);
        completeData_Text = findViewById(R.id.completeData_Text);
        changeUserEmail = findViewById(R.id.changeUserEmail);
        changeUserArea = findViewById(R.id.changeUserArea);
        userInfoUserArea = findViewById(R.id.user_info_userArea);
        changeUserAddress = findViewById(R.id.changeUserAddress);
        changeUserpws = findViewById(R.id.changeUserpws);
        changeUserEmail_divideline = findViewById(R.id.changeUserEmail_divideline);
        changeUserArea_divideline = findViewById(R.id.user_info_userArea_divideline);
        changeUserAddress_divideline = findViewById(R.id.changeUserAddress_divideline);
        usergenderselect = findViewById(R.id.usergenderselect);
        bindThirdPlatformLayout = findViewById(R.id.bind_third_platform_layout);
        iconWeixin = findViewById(R.id.user_icon_weixin);
        iconQQ = findViewById(R.id.user_icon_qq);
        iconWeibo = findViewById(R.id.user_icon_weibo);
        completeData = findViewById(R.id.completeData);
        changeUserAvatar = findViewById(R.id.changeUserAvatar);
        bindPhone = findViewById(R.id.bindPhone);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        logout_button = findViewById(R.id.logout_button);
        viewDepartment = findViewById(R.id.view_department);
        textDepartment = findViewById(R.id.tv_department);
        sharedUser = new SharedUser(this);
        // The stored user is loaded before initUserInfo runs. initUserInfo returns early on null,
        // which leaves the form blank.
        user = sharedUser.readUserInfo();
        initEvent();
        initUserInfo();
    }

    private void initEvent() {
        bindThirdPlatformLayout.setOnClickListener(this);
        changeUserArea.setOnClickListener(this);
        completeData.setOnClickListener(this);
        changeUserAvatar.setOnClickListener(this);
        bindPhone.setOnClickListener(this);
        male_Text.setOnClickListener(this);
        female_Text.setOnClickListener(this);
        unknowGender_Text.setOnClickListener(this);
        changeUserAddress.setOnClickListener(this);
        logout_button.setOnClickListener(this);
        viewDepartment.setOnClickListener(this);
        // The toolbar back image closes the screen without saving, so in-memory edits are
        // discarded.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                UserPersonalSettingsActivity.this.finish();
            }
        });

        // The toolbar's right text acts as the save button; tapping it is the only path that sends
        // the form to the server.
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightText("保存");
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                saveUserInfo();
            }
        });

        // The bus observer is tied to this activity's lifecycle. A bind-state change made on
        // another screen re-runs changeBindState on the in-memory user.
        LiveEventBus.get(UserBusConstant.REFRESH_BIND_STATE,String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        changeBindState();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the third-party icons each time the screen returns to the foreground, for
        // example after the bind screen opened from onClick.
        changeBindState();
    }

    /**
     * Copies the stored user into the working fields and the form. Empty nickname or email fields
     * get a hint instead of text, so saveUserInfo later reads an empty string for them.
     */
    private void initUserInfo() {
        if (user == null) {
            return;
        }

        // The logout button is only visible for a logged-in user.
        if (user.isLogined()) {
            logout_button.setVisibility(View.VISIBLE);
        } else {
            logout_button.setVisibility(View.GONE);
        }
        GlideUtils.loadUserPhotoCircleImage(user_info_userAvatar,user.getPhotoUrl());
        userNick = user.getUsername().trim();
        userEmail = user.getEmail().trim();
        belongProvince = user.getProvince();
        belongCity = user.getCity();
        belongCounty = user.getCounty();
        // The region label is the plain concatenation of the three parts. For example, province
        // "A", city "B" and county "C" give "ABC".
        belongArea = belongProvince + belongCity + belongCounty;
        userphone = user.getPhone();
        invitationCode = user.getInvitationCode();
        if (TextUtils.isEmpty(userNick)) {
            changeUserNick_Edit.setHint("请输入昵称");
        } else {
            changeUserNick_Edit.setText(userNick);
        }

        userGender = user.getGender();
        setUserGenderUi(User.Sex.parse(userGender));
        // True when no phone is stored. In that case the row shows the bind prompt and an empty
        // number; otherwise it shows the bound label and the number.
        boolean isBindPhone = TextUtils.isEmpty(userphone);
        bindPhone_text.setText(isBindPhone ? "手机绑定" : "手机已绑定");
        phone_text.setText(isBindPhone ? "" : userphone);
        if (TextUtils.isEmpty(userEmail)) {
            changeUserEmail_Edit.setHint("请输入邮箱");
        } else {
            changeUserEmail_Edit.setText(userEmail);
        }
        userInfoUserArea.setText(TextUtils.isEmpty(belongArea) ? "":belongArea);
        // The third-party binding entry is shown only when user.isBindPhone() is true.
        bindThirdPlatformLayout.setVisibility(user.isBindPhone()?View.VISIBLE:View.GONE);


        // The invitation code label keeps its layout text when the user has no code.
        if(!TextUtils.isEmpty(invitationCode)){
            invitationCode_text.setText(invitationCode);
        }

        changeBindState();

        // Shows the department name as stored. A department picked later replaces this label right
        // away, but the stored value changes only after a successful save.
        departmentName = user.getDepartment();
        textDepartment.setText(departmentName);
    }

    /**
     * Hides all three icons first and then shows one icon for each bound platform, so a second
     * call never leaves a stale icon. A null user or list leaves all three hidden, and null
     * entries or entries without a type are skipped.
     */
    private void changeBindState() {
        iconWeixin.setVisibility(View.GONE);
        iconQQ.setVisibility(View.GONE);
        iconWeibo.setVisibility(View.GONE);
        List<ThirdPlatform> platformList = user == null ? null : user.getBindThirdPlatforms();
        if(platformList==null) return ;
        for(int i=0;i<platformList.size();i++){
            ThirdPlatform platform = platformList.get(i);
            if(platform==null||platform.getPlatformType()==null)continue;
            switch (platform.getPlatformType()){
                case WeiXin:
                    iconWeixin.setVisibility(View.VISIBLE);
                    break;
                case QQ:
                    iconQQ.setVisibility(View.VISIBLE);
                    break;
                case Weibo:
                    iconWeibo.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Every click is reported to the tracking agent before the id checks run.
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (v.getId() == R.id.logout_button){
            outLogin();
        }
        if (id == R.id.bind_third_platform_layout){
            startActivity(new Intent(this,UserThirdPlatformBindActivity.class));
        } else if (id == R.id.changeUserArea) {
            // The area picker only updates the in-memory region fields and their label. The new
            // values are sent with the next save.
            UserAddressPickerDialog addressPickerDialog = new UserAddressPickerDialog(this, new OnAreaPickedListener() {
                @Override
                public void getPickedArea(String provinceName, String cityName, String countyName) {
                    UserPersonalSettingsActivity.this.belongProvince = provinceName;
                    UserPersonalSettingsActivity.this.belongCity = cityName;
                    UserPersonalSettingsActivity.this.belongCounty = countyName;
                    UserPersonalSettingsActivity.this.belongArea = belongProvince + belongCity + belongCounty;
                    userInfoUserArea.setText(belongArea);
                }
            });
            // Turns the picker into a full-width sheet at the bottom of the screen with no decor
            // padding. The layout attributes are set after show().
            Window win = addressPickerDialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            addressPickerDialog.show();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);

        } else if (id == R.id.completeData) {
            // Collapsing hides the three optional rows and their dividers and shows a down arrow;
            // expanding does the reverse with an up arrow. setBounds is required because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            if (isCompleteDataOpen) {
                changeUserEmail.setVisibility(View.GONE);
                changeUserEmail_divideline.setVisibility(View.GONE);
                changeUserArea.setVisibility(View.GONE);
                changeUserArea_divideline.setVisibility(View.GONE);
                changeUserAddress.setVisibility(View.GONE);
                changeUserAddress_divideline.setVisibility(View.GONE);
                Drawable nav_up = getResources().getDrawable(R.mipmap.downarrow);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                completeData_Text.setCompoundDrawables(null, null, nav_up, null);

            } else {
                changeUserEmail.setVisibility(View.VISIBLE);
                changeUserEmail_divideline.setVisibility(View.VISIBLE);
                changeUserArea.setVisibility(View.VISIBLE);
                changeUserArea_divideline.setVisibility(View.VISIBLE);
                changeUserAddress.setVisibility(View.VISIBLE);
                changeUserAddress_divideline.setVisibility(View.VISIBLE);
                Drawable nav_up = getResources().getDrawable(R.mipmap.uparrow);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                completeData_Text.setCompoundDrawables(null, null, nav_up, null);
            }
            isCompleteDataOpen = !isCompleteDataOpen;
        } else if (id == R.id.changeUserAvatar) {
            handleChangeAvatarClick();
        } else if (id == R.id.bindPhone) {
            // An account whose user.isBindPhone() is true gets a toast and cannot start a rebind.
            // The binding dialog chain starts only otherwise.
            if(user.isBindPhone()){
                ToastUtils.showToast("您是手机号码注册用户，不可修改手机绑定");
                return;
            }
            BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(UserPersonalSettingsActivity.this);
            bindPhoneDialog.show();

        } else if (id == R.id.huodong_uploadwork_ok) {

        } else if (id == R.id.male_Text) {
            // Gender clicks only change userGender and the highlight, which parses the same string
            // back into a Sex. The value is saved with the rest of the form.
            userGender = User.Sex.Male.valueStr();
            setUserGenderUi(User.Sex.parse(userGender));
        } else if (id == R.id.female_Text) {
            userGender = User.Sex.Female.valueStr();
            setUserGenderUi(User.Sex.parse(userGender));
        } else if (id == R.id.unknowGender_Text) {
            userGender = User.Sex.Unknow.valueStr();
            setUserGenderUi(User.Sex.parse(userGender));
        } else if (id == R.id.changeUserAddress) {
            startActivity(new Intent(this, UserAddressActivity.class));
        } else if (id == R.id.changeUserpws){

        } else if (id == R.id.view_department){
            // Fetches the department tree on each tap and opens the picker once the request
            // finishes.
            loadDepartmentData();
        }
    }

    /**
     * Decides whether to show the permission reminder before asking for storage and camera
     * permissions. The reminder is shown when the cached value is 0, or when it lies more than
     * three days ahead of now; otherwise permissions are requested at once and, when granted, the
     * avatar chooser opens through showDialog.
     */
    private void handleChangeAvatarClick() {
        boolean needShowDialog = false;
        long canUploadAvatarTime = ConfigKeep.getAvatarRemindCache();
        if( canUploadAvatarTime == 0) {
            needShowDialog = true;
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long limitTimeL = canUploadAvatarTime - currentTimeMillis;
            // Three days in milliseconds: 1000*60*60*24*3 = 259,200,000. This fits in int
            // arithmetic before it is widened to long.
            long threeDayTimeMillis = 1000*60*60*24*3;
            // For example, a cached value five days ahead of now gives a difference of about
            // 432,000,000, which is over the limit, so the reminder is shown; a value one day
            // ahead gives about 86,400,000, so permissions are requested directly.
            if(limitTimeL>threeDayTimeMillis) {
                needShowDialog = true;
            }
        }

        if(!needShowDialog) {
            type = CHOOSE_USERAVATAR_DIALOG;
            // Write, read and camera permissions are requested together. onGranted opens the
            // chooser, and each denial path only shows a toast.
            PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
                @Override
                public void onGranted(String permission) {
                    showDialog(CHOOSE_USERAVATAR_DIALOG);
                }

                @Override
                public void onDenied(String permission) {
                    Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onDeniedWithNeverAsk(String permission) {
                    Toast.makeText(mContext, "请授权该应用缺少的必要权限",Toast.LENGTH_SHORT).show();
                }
            },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);

        } else {
            if(mAvatarPermissionDialog==null) {
                mAvatarPermissionDialog = new PermissionRemindDialog(this, getResources().getString(R.string.tjuser_avatar_permission_remind), new PermissionRemindDialog.DialogPermissionCallback() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming refreshes the cached reminder value before asking for
                        // permissions, and that value decides whether the next tap shows the
                        // reminder again.
                        ConfigKeep.setAvatarRemindCache();
                        type = CHOOSE_USERAVATAR_DIALOG;
                        PermissionManager.getInstance().requestEachCombined(UserPersonalSettingsActivity.this, new PermissionCallBack() {
                            @Override
                            public void onGranted(String permission) {
                                showDialog(CHOOSE_USERAVATAR_DIALOG);
                            }

                            @Override
                            public void onDenied(String permission) {
                                Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onDeniedWithNeverAsk(String permission) {
                                Toast.makeText(mContext, "请授权该应用缺少的必要权限",Toast.LENGTH_SHORT).show();
                            }
                        },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
            // The isShowing check prevents a second show while the reminder is already on screen.
            if(!mAvatarPermissionDialog.isShowing()) {
                mAvatarPermissionDialog.showDialog();
            }
        }
    }



    /**
     * Highlights the selected gender with the skin's theme color as background and white-title
     * text, and gives the other two options the inverse colors. A Sex value other than the three
     * handled leaves every color unchanged.
     */
    public void setUserGenderUi(User.Sex sex) {
        if (sex == User.Sex.Male) {
            male_Text.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            male_Text.setTextColor(getResources().getColor(R.color.color_theme_white_title));
            female_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
            female_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
            unknowGender_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        } else if (sex == User.Sex.Female) {
            male_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
            male_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            female_Text.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            female_Text.setTextColor(getResources().getColor(R.color.color_theme_white_title));
            unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
            unknowGender_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        } else if (sex == User.Sex.Unknow) {
            male_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
            male_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            female_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
            female_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            unknowGender_Text.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            unknowGender_Text.setTextColor(getResources().getColor(R.color.color_theme_white_title));
        }
    }

    /**
     * Sends the edited profile and, when a new avatar was uploaded, a separate photo request. The
     * local user and storage are updated only when the server result is successful.
     */
    private void completeUserInfo() {
        showDialog("正在保存，请稍候...");
        // The photo request runs alongside the profile request with no ordering between them, and
        // its response is only parsed.
        if(pictureId!=0){
            UserApi.loadOrUpUserPhoto("" + pictureId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    UserJsonParser.isSuccess(result);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }
                @Override
                public void onFinished() {
                }
            });
        }
        // The picture id argument falls back twice. A new upload with id 57 sends "57"; with no
        // upload, the stored id is sent, and an empty stored id sends "0".
        UserApi.completeUserInfo("" + user.getUserId(), user.getPhone(), user.getPassword(),
                userNick, userGender, pictureId != 0 ? "" + pictureId : (TextUtils.isEmpty(user.getPictureId()) ? "0" : user.getPictureId()),
                userEmail, belongProvince, belongCity, belongCounty,departmentId,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Result result1 = BaseJsonParser.getResult(result);
                            // On success every edited field is copied into the in-memory user. The
                            // department name is copied only when a child department was picked
                            // (departmentId non-zero).
                            if (result1.isSuccess()) {
                                // 更新本地用户缓存信息
                                UserPersonalSettingsActivity.this.user.setUsername(
                                        UserPersonalSettingsActivity.this.userNick);
                                UserPersonalSettingsActivity.this.user.setGender(
                                        UserPersonalSettingsActivity.this.userGender);
                                UserPersonalSettingsActivity.this.user.setEmail(
                                        UserPersonalSettingsActivity.this.userEmail);
                                UserPersonalSettingsActivity.this.user.setProvince(UserPersonalSettingsActivity.this.belongProvince);
                                UserPersonalSettingsActivity.this.user.setCity(UserPersonalSettingsActivity.this.belongCity);
                                UserPersonalSettingsActivity.this.user.setCounty(UserPersonalSettingsActivity.this.belongCounty);
                                if(departmentId != 0){
                                    UserPersonalSettingsActivity.this.user.setDepartment(departmentName);
                                }

                                // Persists the updated user, then posts the refreshed login-state
                                // event and closes the screen.
                                sharedUser.writeUserInfo(UserPersonalSettingsActivity.this.user);
                                dismissDialog();
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                                UserPersonalSettingsActivity.this.finish();
                            }else{
                                dismissDialog();
                            }
                            // The server's message is shown as a toast for both success and
                            // failure.
                            ToastUtils.showToast(result1.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("保存失败");
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or error. dismissDialog checks isShowing, so calling
                        // it again after the success path does nothing.
                        dismissDialog();
                    }
                });
    }

    /**
     * Builds and shows the avatar source chooser as a full-width bottom sheet when the chooser id
     * is requested; any other id falls through to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case CHOOSE_USERAVATAR_DIALOG:
                myChangeAvatarDialog = new MyChangeAvatarDialog(this, R.style.tjuser_MyDialogStyle,
                        new MyChangeAvatarDialog.MyDialogListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                int id = v.getId();
                                // Permissions are checked again at the moment of choosing. Once
                                // granted, the camera or gallery flow starts for the tapped image
                                // and the chooser is dismissed.
                                PermissionManager.getInstance().requestEachCombined(UserPersonalSettingsActivity.this, new PermissionCallBack() {
                                    @Override
                                    public void onGranted(String permission) {
                                        if (id == R.id.img_takepic) {
                                            openCarmer();
                                        } else if (id == R.id.img_choosepic) {//选择图片
                                            openChoosepic();
                                        }

                                        myChangeAvatarDialog.dismiss();
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onDeniedWithNeverAsk(String permission) {
                                        Toast.makeText(mContext, "请授权该应用缺少的必要权限",Toast.LENGTH_SHORT).show();
                                    }
                                },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);

                            }
                        }, type);
                // The same bottom-sheet sizing as the area picker: bottom gravity, zero decor
                // padding, full width and wrap-content height.
                Window win = myChangeAvatarDialog.getWindow();
                win.setGravity(Gravity.BOTTOM);
                myChangeAvatarDialog.show();
                win.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
                break;
            default:
                break;
        }
        return super.onCreateDialog(id);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the phone-binding request updates the label, using the
        // "isBindSuc" boolean extra with false as default.
        if (resultCode == RESULT_OK && requestCode == BINDPHONE) {
            boolean isBindPhone = data.getBooleanExtra("isBindSuc", false);
            if (isBindPhone) {
                bindPhone_text.setText("手机已绑定");
            } else {
                bindPhone_text.setText("手机绑定");
            }
        }
    }

    /**
     * Uploads the image at userAvatarPath as file type 1. On success the returned URL is shown as
     * a circular avatar; a failure or progress update changes nothing on screen.
     */
    private void uploadUserAvatarTask() {
        UpFile upFile = new UpFile(userAvatarPath);
        PushFileManager.getInstance(mContext).pushFile(1, upFile, mContext, new PushFileCallback() {
            @Override
            public void onSucess(int fileType, UpFileCallBean callBean) {
                // The id is kept for the next save. Until then the new avatar is only previewed
                // and the stored profile still points at the old picture.
                pictureId = callBean.getId();
                String photoUrl = callBean.getUrl();
                GlideUtils.loadUserPhotoCircleImage(user_info_userAvatar,photoUrl);
            }

            @Override
            public void onFail(String err) {

            }

            @Override
            public void onLoading(long total, long current) {


            }
        });
    }

    /**
     * Final step of the phone-binding chain. It pairs the phone with the openid and platform type
     * of the first valid third-party account. Without such an account it stops with a toast and
     * sends no request.
     */
    public void boundMobilephone(String phone, boolean isExits, String msgVerCode, String password) {
        ThirdPlatform thirdPlatform =  User.getInstance().getFirstValidThirdPlatform();
        if(thirdPlatform==null) {
            ToastUtils.showToast("当前没有绑定第三方账户");
            return;
        }
        String openId = thirdPlatform.getOpenid();
        int type = thirdPlatform.getPlatformType().value();

        showProgressDialog("正在绑定,请稍候...");
        // The password is null when binding an existing number and the user's new password
        // otherwise; the node code comes from the stored configuration.
        UserApi.boundMobilephone(phone, openId, ConfigKeep.getNodeCode(),
                isExits, msgVerCode, password, type, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        int flag =  UserJsonParser.boundOrRemoveBoundOpenid(result);
                        // Flag 0 means a wrong verification code and flag 1 means the number was
                        // bound. That logs the user out and closes the screen. Any other flag
                        // shows nothing.
                        if(flag == 0) {
                            ToastUtils.showToast("验证码错误");
                        } else if(flag == 1) {
                            ToastUtils.showToast("绑定成功,需重新登录");
                            User.logout(TJBase.getInstance().getContext());
                            if(UserPersonalSettingsActivity.this != null) UserPersonalSettingsActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFinished() {
                        // The progress dialog closes whatever the outcome.
                        dismissProgressDialog();
                        super.onFinished();
                    }
                });

    }


    /**
     * Reads the trimmed nickname and email from their inputs into the working fields, then
     * validates them before saving.
     */
    private void saveUserInfo() {


        userNick = changeUserNick_Edit.getText().toString().trim();
        userEmail = changeUserEmail_Edit.getText().toString().trim();

        // A nickname is required.
        if (TextUtils.isEmpty(userNick)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        // Email is optional, but a non-empty value must pass Utils.isValidEmail before the save
        // goes ahead.
        if (!TextUtils.isEmpty(userEmail)) {
            if (!Utils.isValidEmail(userEmail)) {
                ToastUtils.showToast("邮箱格式不正确");
                return;
            }
        }

        completeUserInfo();
    }

    @Override
    protected void showDialog(String message) {
        // Uses an empty title so only the message shows.
        showDialog("", message);
    }

    @Override
    protected void showDialog(String title, String message) {
        // When the progress dialog is already showing, its title and message are updated in place,
        // so consecutive steps don't stack dialogs.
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

    /**
     * Shares the dialog field with showDialog, so either dismiss method closes it.
     */
    public void showProgressDialog(String str) {
        showDialog("", str);
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * First step of phone binding. It asks for a number, checks whether that number is already
     * registered, and hands off to the matching next dialog.
     */
    class BindPhoneDialog extends Dialog implements android.view.View.OnClickListener {
        private ImageView iv_close;
        private TextView btn_next;
        private EditText editPhone;


        BindPhoneDialog(Context context) {
            super(context, R.style.tjuser_InputDialog);
            // Tapping outside does not close the dialog; only the close icon or a finished check
            // does.
            this.setCanceledOnTouchOutside(false);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View dialogView = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone, null);
            setContentView(dialogView);
            editPhone =  findViewById(R.id.edit_phone);
            btn_next =  findViewById(R.id.btn_next);
            iv_close =  findViewById(R.id.iv_close);
            btn_next.setOnClickListener(this);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    dismiss();
                }
            });

        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            String phone = editPhone.getText().toString();
            // Only emptiness is checked here; the number itself is passed to the server
            // unvalidated.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            showProgressDialog("请稍候...");
            UserApi.isMobilePhoneExist(phone, new CallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // A response that is not JSON or lacks "suc" is caught, so no next dialog
                        // opens.
                        JSONObject jsonObject = new JSONObject(result);
                        int suc = jsonObject.getInt("suc");
                        // Both branches pass the number along. The not-registered branch sets
                        // exist to false, so the code dialog leads on to the password step rather
                        // than binding directly.
                        if (1 == suc) {
                            // 手机号不存在
                            BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserPersonalSettingsActivity.this);
                            dialog.setPhone(phone);
                            dialog.setExist(false);
                            dialog.show();
                        } else {
                            // 手机号存在
                            BindPhoneExitDialog dialog = new BindPhoneExitDialog(UserPersonalSettingsActivity.this);
                            dialog.setPhone(phone);
                            dialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dismissProgressDialog();
                    // This first dialog closes once the check finishes, whatever the result.
                    BindPhoneDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Asks for the SMS code with a resend countdown. When exist is true it binds at once with the
     * code; otherwise it passes the number and code to the password dialog.
     */
    class BindPhoneInputAuthCodeDialog extends Dialog implements android.view.View.OnClickListener {
        private static final int DEFAULT_WAIT_TIME = 60;
        private ImageView iv_close;
        private TextView btnSendAuthCode, btnNext;
        private EditText editAuthCode;
        private String phone;
        private boolean exist;
        /**
         * Message id for the countdown ticks posted by startTiming.
         */
        private static final int WHAT_REFRESH_TIME = 0x01;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        /**
         * Each countdown tick carries the remaining seconds in arg1 and the button in obj. The
         * handler decrements, then either resets the button or shows the count and posts the next
         * tick one second later.
         */
        private Handler handler = new Handler(new Handler.Callback() {


            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == WHAT_REFRESH_TIME) {
                    int time = msg.arg1;
                    // Tracing a fresh start with 60: the first tick shows "(59s)", the next ones
                    // show 58 down to 1, and the tick carrying 1 reaches 0, restores the label and
                    // re-enables the button, about 59 seconds after sending.
                    --time;
                    TextView view = (TextView) msg.obj;
                    if (time == 0) {
                        view.setText("获取验证码");
                        view.setEnabled(true);
                    } else {
                        view.setText(String.format("(%ds)", time));
                        view.setEnabled(false);
                        startTiming(time,1000);
                    }
                }
                return false;
            }
        });


        BindPhoneInputAuthCodeDialog(Context context) {
            super(context, R.style.tjuser_InputDialog);
            this.setCanceledOnTouchOutside(false);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View dialogView = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone_input_authcode, null);
            setContentView(dialogView);
            editAuthCode =  findViewById(R.id.edit_auth_code);
            btnSendAuthCode =  findViewById(R.id.btn_send_auth_code);
            btnNext = findViewById(R.id.btn_next);
            iv_close =  findViewById(R.id.iv_close);
            // exist is read when the dialog is first created, so setExist must be called before
            // show().
            if (exist) {
                btnNext.setText("确认绑定");
            } else {
                btnNext.setText("下一步");
            }
            btnSendAuthCode.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    dismiss();
                }
            });

        }

        /**
         * Posts one countdown tick carrying the remaining seconds and the send button, after the
         * given delay.
         */
        private void startTiming(int defaultWaitTime, int delayMillis) {
            Message message = handler.obtainMessage();
            message.what = WHAT_REFRESH_TIME;
            message.arg1 = defaultWaitTime;
            message.obj = btnSendAuthCode;
            handler.sendMessageDelayed(message, delayMillis);
        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            int id = v.getId();
            if (id == R.id.btn_send_auth_code) {
                boolean isEnabled = btnSendAuthCode.isEnabled();
                // The button stays disabled during the countdown, so taps are ignored until it
                // ends.
                if (!isEnabled) {
                    return;
                }
                final String appName = ConfigKeep.getNodeCode();
                showProgressDialog("正在发送验证码...");
                UserApi.getAuthCode(phone, appName, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Result result1 = BaseJsonParser.getResult(result);
                            if (result1.isSuccess()) {
                                ToastUtils.showToast("短信验证码已发送至:" + phone);
                                // A delay of 0 starts the countdown at once, and the first tick
                                // disables the button.
                                startTiming(DEFAULT_WAIT_TIME,0);
                            } else {
                                ToastUtils.showToast(result1.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // A failed request re-enables the button so the user can try again.
                        if (btnSendAuthCode != null) {
                            btnSendAuthCode.setEnabled(true);
                        }
                    }
                });

            } else if (id == R.id.btn_next) {
                String authCode = editAuthCode.getText().toString();
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showToast("请输入短信验证码");
                    return;
                }
                // The dialog closes before moving on; an empty code keeps it open with a toast.
                dismiss();
                if (exist) {
                    boundMobilephone(phone, exist, authCode, null);
                } else {
                    BindPhoneSetPwdDialog dialog = new BindPhoneSetPwdDialog(UserPersonalSettingsActivity.this);
                    dialog.setPhone(phone);
                    dialog.setAuthCode(authCode);
                    dialog.setExist(exist);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Shown when the number is already registered. Continuing opens the code dialog with exist set
     * to true, so the code leads straight to binding without a password.
     */
    class BindPhoneExitDialog extends Dialog implements android.view.View.OnClickListener {

        private TextView btn_cancel, btn_next_bind;
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        BindPhoneExitDialog(Context context) {
            super(context, R.style.tjuser_CommonDialog);
            this.setCanceledOnTouchOutside(false);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View dialogView = View.inflate(mContext, R.layout.tjuser_dialog_user_phone_exist, null);
            setContentView(dialogView);
            btn_cancel =  findViewById(R.id.btn_cancel);
            btn_next_bind =  findViewById(R.id.btn_next_bind);
            btn_cancel.setOnClickListener(this);
            btn_next_bind.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            int id = v.getId();
            if (id == R.id.btn_cancel) {
                dismiss();
            } else if (id == R.id.btn_next_bind) {
                dismiss();
                BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserPersonalSettingsActivity.this);
                dialog.setPhone(phone);
                dialog.setExist(true);
                dialog.show();
            }
        }
    }


    /**
     * Last dialog for a number not yet registered. It collects a password twice and passes it with
     * the number and code to boundMobilephone.
     */
    class BindPhoneSetPwdDialog extends Dialog implements android.view.View.OnClickListener {
        private ImageView iv_close;
        private EditText editPwd, editPwd2;
        private TextView btn_bind;
        private String phone;
        private boolean exist;
        private String authCode;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        BindPhoneSetPwdDialog(Context context) {
            super(context, R.style.tjuser_InputDialog);
            this.setCanceledOnTouchOutside(false);
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View dialogView = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone_set_pwd, null);
            setContentView(dialogView);
            editPwd =  findViewById(R.id.edit_pwd);
            editPwd2 =  findViewById(R.id.edit_pwd2);
            btn_bind =  findViewById(R.id.btn_bind);
            iv_close =  findViewById(R.id.iv_close);
            btn_bind.setOnClickListener(this);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    dismiss();
                }
            });

        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            int id = v.getId();
            if (id == R.id.btn_bind) {
                String pwd = editPwd.getText().toString();
                String pwd2 = editPwd2.getText().toString();
                // Both fields must be filled and equal; each failure shows its own toast and keeps
                // the dialog open.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd2)) {
                    ToastUtils.showToast("请再次输入密码");
                    return;
                }
                if (!pwd.equals(pwd2)) {
                    ToastUtils.showToast("两次输入密码不一致");
                    return;
                }

                dismiss();

                // pwd2 equals pwd at this point, so either could be sent.
                boundMobilephone(phone, exist, authCode, pwd2);

            }
        }
    }


    /**
     * Opens the gallery picker with cropping and uploads the first returned path. A null or empty
     * list does nothing.
     */
    private void openChoosepic() {
        PictureSelectorUtils.getInstance().seletImagePhotoWithCut(this, new ImageSelectCutResutStringListListener() {
            @Override
            public void callBack(List<String> font_path) {
                if(font_path!=null&&font_path!=null&&font_path.size()>0){
                    for (int i = 0; i < font_path.size(); i++) {
                        String path = font_path.get(0).trim();
                        upAvatarPhonto(path);
                    }
                }
            }
        });
    }
    /**
     * Opens the camera with cropping and uploads the first returned path. A null or empty list
     * does nothing.
     */
    private void openCarmer() {
        PictureSelectorUtils.getInstance().makePhotoWithCut(this, new ImageSelectCutResutStringListListener() {
            @Override
            public void callBack(List<String> font_path) {
                if(font_path!=null&&font_path.size()>0){
                    for (int i = 0; i < font_path.size(); i++) {
                        String path = font_path.get(0).trim();
                        upAvatarPhonto(path);
                    }
                }

            }
        });
    }


    /**
     * An empty path shows a toast and uploads nothing; otherwise the path is stored for
     * uploadUserAvatarTask and the upload starts.
     */
    private void upAvatarPhonto(String font_path) {
        if (TextUtils.isEmpty(font_path)) {
            ToastUtils.showToast("图片不存在");
        } else {
            userAvatarPath = font_path;
            uploadUserAvatarTask();
        }
    }

    @Override
    protected void initStatusBar() {
        // Uses a white skin-colored status bar with dark icons and text, and makes the content fit
        // the system windows.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))   //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .init();
    }

    //退出登录
    private void outLogin(){
        // The phone is read for the app provider call before clearUserInfo runs. After both stored
        // copies are cleared, the logout event is posted and the screen closes.
        TJAppProviderImplWrap.getInstance().appLogin(user.getPhone(),2);
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        ToastUtils.showToast("退出成功");
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        UserPersonalSettingsActivity.this.finish();
    }


    //加载部门
    private void loadDepartmentData(){
        // The lists are replaced on every load, so a second tap never doubles the entries.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();

        UserApi.getDepartmentListById( new CallBack<String>() {

            // The picker is built and shown here, after the success or error callback, so an error
            // or a bad response still opens a picker with empty lists.
            @Override
            public void onFinished() {
                initNoLinkOptionsPicker();
                pvNoLinkOptions.show();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    // Gson maps the whole response body; any parse error or missing field is
                    // caught and leaves the lists as filled so far.
                    DepartmentBean departmentBean = gson.fromJson(result, new TypeToken<DepartmentBean>() {
                    }.getType());
                    DepartmentBean.DataBean data = departmentBean.getData();
                    if (data != null) {
                        List<DepartmentListBean> list = data.getList();
                        if (list != null) {
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    DepartmentListBean departmentListBean = list.get(i);
                                    if(departmentListBean != null){
                                        // Null departments are skipped in both lists together,
                                        // which keeps the indexes of the two lists aligned.
                                        options1Items.add(departmentListBean);
                                        List<DepartmentChildrenListBean> childrenList = departmentListBean.getChildrenList();
                                        // Departments without children add an empty entry so
                                        // options2Items stays aligned with options1Items.
                                        if(childrenList != null && childrenList.size() > 0){
                                            options2Items.add(childrenList);
                                        } else {
                                            options2Items.add(new ArrayList<DepartmentChildrenListBean>());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * Builds a two-column picker with top-level departments and their children, showing five rows
     * and starting at the first entries. Only a child pick sets departmentId and the displayed
     * name.
     */
    private void initNoLinkOptionsPicker() {

        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
               StringBuilder departmentNameBuild = new StringBuilder();
                if(options1Items == null || options1Items.size() == 0){
                    return;
                }
                if(options2Items == null || options2Items.size() == 0){
                    return;
                }

                // The first column's index selects the child list and the second column's index
                // selects the child. For example, options1 = 1 and option2 = 0 give the first
                // child of the second department.
                List<DepartmentChildrenListBean> departmentChildrenListBeans = options2Items.get(options1);
                if(departmentChildrenListBeans != null && departmentChildrenListBeans.size() > 0){
                    DepartmentChildrenListBean departmentChildrenListBean = departmentChildrenListBeans.get(option2);
                    if(departmentChildrenListBean != null){
                        String name = departmentChildrenListBean.getName();
                        departmentId = departmentChildrenListBean.getId();
                        departmentNameBuild.append(name);
                    }
                }

                // A department with no children leaves the builder empty, so the label is cleared
                // while departmentId keeps its previous value.
                departmentName = departmentNameBuild.toString();
                textDepartment.setText(departmentName);
            }
        })

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {



                    }
                }).setItemVisibleCount(5)
                .build();

        // The third column is null, so the picker shows two columns.
        pvNoLinkOptions.setPicker(options1Items, options2Items,null);
        pvNoLinkOptions.setSelectOptions(0, 0, 0);
    }


}
