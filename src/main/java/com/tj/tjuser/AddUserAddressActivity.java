/*
 * Screen for creating or editing a user's delivery address, with the mode chosen by the comeFrom
 * extra: 0 starts empty, and 1 fills the fields from a UserReceiveAddress passed in the intent.
 * The region is picked in a bottom dialog whose callback stores province, city and county
 * separately and as one concatenated string. Tapping the toolbar's right-hand text runs
 * saveAddress, which validates the inputs into fields and then calls either the add request or the
 * edit request. Both requests parse the server reply, show a toast, and close the screen only when
 * suc equals "1".
 */
package com.tj.tjuser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.dialog.UserAddressPickerDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.listeners.OnAreaPickedListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AddUserAddressActivity extends JBaseActivity implements View.OnClickListener {
    private LinearLayout useraddress_belongArea;
    private TextView text_belongarea;
    /**
     * Region parts sent to the server as separate parameters; belongArea is their concatenation,
     * shown in text_belongarea and used by saveAddress only to check that a region has been
     * chosen.
     */
    private String belongProvince;
    private String belongCity;
    private String belongCounty;
    private String belongArea;
    private WrapToolbar wrapToolbar;
    private UserReceiveAddress userReceiveAddress;
    private EditText user_receivername;
    private EditText user_receiverphone;
    private EditText user_detailaddress;
    private int comeFrom;       ///0表示从添加地址页面进入  1表示从编辑地址页面进入
    private String userId;
    /**
     * Trimmed form values captured by saveAddress just before a request is sent; the request
     * methods read these fields rather than the views.
     */
    private String receiverName;
    private String receiverPhone;
    private String receiverDetailAddress;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_add_useraddress;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // If no user info has been stored, userId stays null and is passed to both requests as
        // null.
        SharedUser sharedUser = new SharedUser(this);
        if (sharedUser.readUserInfo() != null) {
            userId = sharedUser.readUserInfo().getUserId() + "";
        }

        Intent intent = getIntent();
        // Defaults to 0, so an intent without the extra opens the add mode.
        comeFrom = intent.getIntExtra("comeFrom", 0);
        if (comeFrom == 0) {
            wrapToolbar.setMainTitle("新增地址");
        } else if (1 == comeFrom) {
            wrapToolbar.setMainTitle("编辑地址");
            userReceiveAddress = (UserReceiveAddress) intent.getSerializableExtra("userReceiveAddress");
            user_receivername.setText(userReceiveAddress.getReceiverName());
            user_receiverphone.setText(userReceiveAddress.getPhone());
            belongProvince = userReceiveAddress.getProvince();
            belongCity = userReceiveAddress.getCity();
            belongCounty = userReceiveAddress.getCounty();
            // Prefilling belongArea here lets an unchanged edit pass the region check in
            // saveAddress without reopening the picker.
            belongArea = belongProvince + belongCity + belongCounty;
            text_belongarea.setText(belongArea);
            user_detailaddress.setText(userReceiveAddress.getDetailAddress());
        }
        // Both modes show the same save text; saveAddress chooses add or edit from comeFrom.
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightText("保存");
    }

    private void initView() {
        useraddress_belongArea = (LinearLayout) findViewById(R.id.useraddress_belongArea);
        text_belongarea = (TextView) findViewById(R.id.text_belongarea);
        user_receivername = (EditText) findViewById(R.id.user_address_receivername);
        user_receiverphone = (EditText) findViewById(R.id.user_address_receiverphone);
        user_detailaddress = (EditText) findViewById(R.id.user_address_receiver_detailaddress);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
    }

    private void initEvent() {
        useraddress_belongArea.setOnClickListener(this);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                saveAddress();
            }
        });
    }

    /**
     * 保存编辑后的收货地址
     */
    private void editUserAddress() {
        // Unlike the add request, this one also carries the addressId of the address passed in on
        // entry.
        UserApi.editUserAddress(userId, userReceiveAddress.getAddressId(), receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when suc or message is missing; the exception
                    // is caught below and only logged, so no toast appears and the screen stays
                    // open.
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("修改成功");
                        finish();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("编辑失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                ToastUtils.showToast("编辑失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 添加新的收货地址
     */

    private void sendAddAddressToServer() {

        // Same request shape as editUserAddress but without an addressId; the screen closes only
        // after the server reports suc "1", so the user can retry on failure.
        UserApi.addUserAddress(userId, receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("添加成功");
                        finish();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("添加失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                ToastUtils.showToast("添加失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracking agent before handling it.
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.useraddress_belongArea) {
            // A new dialog is created on each tap, and its callback overwrites all three region
            // parts at once.
            final UserAddressPickerDialog userAddressPickerDialog = new UserAddressPickerDialog(this, new OnAreaPickedListener() {
                /**
                 * @param pickProvince 选中的省份
                 * @param pickCity     选中的市
                 * @param pickCounty     选中的区县
                 */
                @Override
                public void getPickedArea(String pickProvince, String pickCity, String pickCounty) {
                    ToastUtils.showToast("当前选中：" + pickProvince + pickCity + pickCounty);
                    belongProvince = pickProvince;
                    belongCity = pickCity;
                    belongCounty = pickCounty;
                    belongArea = belongProvince + belongCity + belongCounty;
                    text_belongarea.setText(belongArea);
                }
            });
            final Window window = userAddressPickerDialog.getWindow();
            // Bottom gravity, together with the zero padding and the full-width, wrap-content size
            // set below, makes the picker span the screen width along its lower edge.
            window.setGravity(Gravity.BOTTOM);    //***设置dialog 在布局中的位置
            userAddressPickerDialog.show();
            window.getDecorView().setPadding(0, 0, 0, 0);   //消除边距
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;   //设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //根据实际情况改变
            window.setAttributes(lp);
        }
    }

    /**
     * 保存添加或者编辑的收货地址
     */
    private void saveAddress() {

        //收货人姓名
        receiverName = user_receivername.getText().toString().trim();
        //收货人手机号码
        receiverPhone = user_receiverphone.getText().toString().trim();
        //收货人详细地址
        receiverDetailAddress = user_detailaddress.getText().toString().trim();

        // Checks run in field order and stop at the first failure, so one message is shown per
        // tap; for example, an empty name together with a bad phone reports only the name.
        if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            ToastUtils.showToast("请输入收货人手机号码");
            return;
        } else {
            // Only a non-empty phone reaches this format check, which is delegated to
            // Utils.isAllMobileNumber.
            boolean isPhoneNUmber = Utils.isAllMobileNumber(receiverPhone);
            if (!isPhoneNUmber) {
                ToastUtils.showToast("输入的手机号码格式不正确");
                return;
            }
        }
        // belongArea is set only by the edit-mode prefill or the picker callback, so a new address
        // fails here until a region is picked.
        if (TextUtils.isEmpty(belongArea)) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(receiverDetailAddress)) {
            ToastUtils.showToast("请输入收货人详细地址");
            return;
        }
        // A comeFrom value other than 0 or 1 passes validation but sends no request.
        if (0 == comeFrom) {
            sendAddAddressToServer();
        } else if (1 == comeFrom) {
            editUserAddress();
        }
    }
}
