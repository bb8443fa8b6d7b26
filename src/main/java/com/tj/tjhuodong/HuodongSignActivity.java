/*
 * Builds and submits the sign-up form for one activity. On start, loadSign fetches the form model
 * from the server and initFormModel turns it into a flat list of typed beans: a fixed name field,
 * a fixed phone field and a verification-code row, followed by the server's custom fields in
 * server order. A multi-binder adapter renders that list, and its data list is the shared state:
 * click handlers change beans in place, find their row through getPosition and inRange, then
 * refresh that row, while submit reads values back from the same beans. The code button checks the
 * phone and asks the server whether that phone already applied; only then does it request a code
 * and run a 60-second countdown on the code row. Submit first runs checkNotNullData, which stops
 * at the first failing row. postUploadData then serializes the values and posts them, and on
 * success either offers a raffle chance when a raffle id was passed in, or closes the screen after
 * a short delay.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.shakes.CallbackInterface1;
import com.tj.tjbase.function.shakes.RaffleHandler;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.function.shakes.ShakeRaffleBean;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjhuodong.bean.GetCansaiFormData;
import com.tj.tjhuodong.binder.HuodongUploadCheckBoxBinder;
import com.tj.tjhuodong.binder.HuodongUploadMultiTextBinder;
import com.tj.tjhuodong.binder.HuodongUploadPhoneBinder;
import com.tj.tjhuodong.binder.HuodongUploadRadioBinder;
import com.tj.tjhuodong.binder.HuodongUploadSpannerBinder;
import com.tj.tjhuodong.binder.HuodongUploadTextBinder;
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxBean;
import com.tj.tjhuodong.binder.bean.HuodongCheckBoxContainerBean;
import com.tj.tjhuodong.binder.bean.HuodongMultiTextBean;
import com.tj.tjhuodong.binder.bean.HuodongPhoneBean;
import com.tj.tjhuodong.binder.bean.HuodongRadioBean;
import com.tj.tjhuodong.binder.bean.HuodongRadioContainerBean;
import com.tj.tjhuodong.binder.bean.HuodongSpannerBean;
import com.tj.tjhuodong.binder.bean.HuodongSpannerOptions;
import com.tj.tjhuodong.binder.bean.HuodongTextBean;
import com.tj.tjhuodong.binder.bean.OtherTextType;
import com.tj.tjhuodong.binder.bean.UploadCustomType;
import com.tj.tjhuodong.binder.listener.HuodongCheckBoxListener;
import com.tj.tjhuodong.binder.listener.HuodongRadioListener;
import com.tj.tjhuodong.dialogs.DialogFragmentProgress;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;
import com.tj.tjhuodong.http.requests.ValueListItem;
import com.tj.tjhuodong.view.PickCustomOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Relies on JBaseActivity for setup: getLayout supplies the content layout and initEventAndData
 * wires views and starts loading; mContext used throughout is not declared here and comes from
 * that base.
 */
public class HuodongSignActivity extends JBaseActivity {

    /**
     * Bottom submit button; its click runs validation and then the upload.
     */
    private TextView tvUpload;
    private WrapToolbar mWrapToolbar;
    /**
     * Hosts the recycler list and its loading and error states; refresh and load-more are switched
     * off because the form is a single fixed page.
     */
    private SmartRefreshView mSrlRefresh;
    /**
     * Its data list is the form itself, and row order there decides both the validation order and
     * the positions that getPosition returns.
     */
    private BaseBinderAdapter baseBinderAdapter;

    /**
     * Looked up but hidden right away, so the screen shows no activity title.
     */
    private TextView tvActName;
    // 活动ID
    private int activityId;
    // 抽奖ID
    private int applyRaffleId;

    /**
     * Countdown length in seconds: codeDown takes this many one-second ticks and maps them to the
     * remaining seconds, 59 down to 0.
     */
    public static final int MAX_COUNT_TIME = 60;

    // 用于表示phone的id,参与活动的人可能不会有这么多表单数据,正常获取的表单id不可能是该值
    public static final int ID_PHONE_CODE = 0x7FFFFFFF;

    /**
     * Starts the screen with both ids as extras; the keys must match the ones read in
     * initEventAndData. An applyRaffleId of 0 or less means no raffle step after a successful
     * sign-up.
     */
    public static void newInstance(Context context, int activityId,int applyRaffleId) {
        Intent intent = new Intent(context, HuodongSignActivity.class);
        intent.putExtra("ACTIVITY_ID", activityId);
        intent.putExtra("APPLY_RAFFLE_ID", applyRaffleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_upload_work;
    }

    @Override
    protected void initEventAndData() {
        // Missing extras fall back to 0; an activityId of 0 is still sent to the server as is, and
        // a raffle id of 0 skips the raffle branch in postUploadData.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        applyRaffleId = getIntent().getIntExtra("APPLY_RAFFLE_ID",0);

        mWrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // The toolbar's left image closes the screen without any confirmation, and unsent input is
        // dropped.
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mSrlRefresh = (SmartRefreshView) findViewById(R.id.srl_refresh);
        tvActName = (TextView) findViewById(R.id.tv_act_title);
        tvActName.setVisibility(View.GONE);
        tvUpload = (TextView) findViewById(R.id.tv_upload);
        // The button text is set in code, and the same button serves as the sign-up submit.
        tvUpload.setText("提交作品");
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // checkNotNullData returns true when a row fails and has already shown its own
                // toast, so the click just stops here.
                if (checkNotNullData()) {
                    return;
                }

                postUploadData();
            }
        });

        // The adapter must exist before loadSign runs, because the load callback ends in
        // initFormModel, which calls setList on it.
        initRvAdapter();
        // The loading state stays until the load callback either fills the list or switches to the
        // network-error view.
        mSrlRefresh.showLoading();
        mSrlRefresh.setRefreshEnabled(false);
        mSrlRefresh.setLoadMoreEnabled(false);
        mWrapToolbar.setMainTitle("报名");
        // The form starts empty and only gets rows once this request returns.
        loadSign();
    }

    // 初始化adapter
    private void initRvAdapter() {
        // Each bean class is paired with one binder, so the type of each object put into the list
        // decides which row layout it gets.
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(HuodongTextBean.class, new HuodongUploadTextBinder())
                .addItemBinder(HuodongMultiTextBean.class, new HuodongUploadMultiTextBinder())
                .addItemBinder(HuodongRadioContainerBean.class, new HuodongUploadRadioBinder(new HuodongRadioListener() {
                    @Override
                    public void radioSelectListener(HuodongRadioContainerBean radioContainerBean, HuodongRadioBean radioBean) {
                        handleRadio(radioContainerBean, radioBean);
                    }
                }))
                .addItemBinder(HuodongCheckBoxContainerBean.class, new HuodongUploadCheckBoxBinder(new HuodongCheckBoxListener() {
                    @Override
                    public void checkboxSelectListener(HuodongCheckBoxContainerBean checkBoxContainerBean, HuodongCheckBoxBean checkBoxBean) {
                        handleCheckBox(checkBoxContainerBean, checkBoxBean);
                    }
                }))
                .addItemBinder(HuodongSpannerBean.class, new HuodongUploadSpannerBinder())
                .addItemBinder(HuodongPhoneBean.class, new HuodongUploadPhoneBinder());


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mSrlRefresh.setLayoutManager(linearLayoutManager);
        mSrlRefresh.setAdapter(baseBinderAdapter);


        // Only dropdown rows react to a whole-row click; the click opens a picker whose choice is
        // written into the bean and then redrawn.
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Object obj = adapter.getData().get(position);
                if (obj instanceof HuodongSpannerBean) {
                    HuodongSpannerBean huodongSpannerBean = (HuodongSpannerBean) obj;
                    int customId = huodongSpannerBean.getCustomId();
                    // The row is looked up once by the bean's customId before the picker opens,
                    // and the final value is reused inside the picker callback.
                    final int spannerPosition = getPosition(customId);
                    // Any level other than 1 uses the two-level picker; every dropdown bean built
                    // in initFormModel passes level 1, so those beans take the single-level
                    // branch.
                    if (huodongSpannerBean.getLevel() != 1) {
                        // 多级下拉
                        final List<String> level1 = huodongSpannerBean.getLevel1();
                        final List<ArrayList<String>> level2 = huodongSpannerBean.getLevel2();
                        PickCustomOptions.showPickView(mContext, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // The two choices are joined with no separator, so picking "A" at
                                // level one and "B1" at level two stores and submits "AB1".
                                String str = level1.get(options1);
                                String value = level2.get(options1).get(options2);
                                ToastUtils.showToast(str + value);
                                // 存值
                                huodongSpannerBean.setDefualtValue(str + value);
                                // 刷新
                                if (inRange(spannerPosition)) {
                                    baseBinderAdapter.setData(spannerPosition, huodongSpannerBean);
                                }
                            }
                        }, level1, level2);

                    } else {
                        // 普通下拉
                        final List<HuodongSpannerOptions> spannerOptions = huodongSpannerBean.getSpannerOptions();
                        // Single-level picker over the option labels; the chosen index maps
                        // straight into spannerOptions.
                        PickCustomOptions.showPickView(mContext, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // options1 indexes spannerOptions; a null option is ignored, and
                                // the stored label is what postUploadData sends as the dropdown
                                // value.
                                HuodongSpannerOptions huodongSpannerOptions = spannerOptions.get(options1);
                                if (huodongSpannerOptions != null) {
                                    String value = huodongSpannerOptions.getLabel();
                                    ToastUtils.showToast(value);
                                    huodongSpannerBean.setDefualtValue(value);
                                    if (inRange(spannerPosition)) {
                                        baseBinderAdapter.setData(spannerPosition, huodongSpannerBean);
                                    }
                                }
                            }
                        }, spannerOptions);
                    }
                }
            }
        });


        // The countdown view has to be registered as a child click view, otherwise the child click
        // listener below never fires for it.
        baseBinderAdapter.addChildClickViewIds(R.id.cv_countdown);
        baseBinderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the countdown view inside the code row starts the code request.
                if (view.getId() == R.id.cv_countdown) {

                    handlePhone();

                }
            }
        });

    }

    // 获取验证码
    private void handlePhone() {
        // The phone is read from the PHONE text row, not from the code row; the code row only has
        // to exist for the request to go ahead.
        final String phone = getPhoneNumber();

        // Stops with no message when the computed position for the code row falls outside the
        // list, for example while the form is still empty.
        int position = getPosition(ID_PHONE_CODE);
        if (inRange(position)) {
        } else {
            return;
        }

        // The empty check runs before the format check so that each case gets its own message.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }

        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }

        // The server is asked first whether this phone already applied to the activity; a code is
        // requested only for a phone that has not.
        HuodongApi.getApplyStatusByActivityIdAndPhone(activityId, phone, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The "suc" field is compared here as the string "1", while
                    // getVerificationCode reads the same field as an int.
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if (suc.equals("1")) {
                        jsonObject = jsonObject.getJSONObject("data");
                        // isApply true shows the server's message and ends there; false goes on to
                        // send the code.
                        boolean isApply = jsonObject.getBoolean("isApply");
                        String messageData = jsonObject.getString("message");
                        if (isApply) {
                            ToastUtils.showToast(messageData);
                        } else {
                            // 未参与活动,发送验证码
                            getVerificationCode(phone);

                        }
                    } else {
                        ToastUtils.showToast(message);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only printed, so the user sees no message and no countdown
                    // starts.
                    e.printStackTrace();
                }
            }

            // A failed request ends here silently, and the code button stays enabled.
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

    // 获取用户输入的手机号
    private String getPhoneNumber() {
        // Returns the value of the first PHONE text row, or "" when the list holds no such row;
        // whatever the bean holds is returned unchanged.
        String phoneNumber = "";

        List<Object> data = baseBinderAdapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Object obj = data.get(i);
                if (obj instanceof HuodongTextBean) {
                    HuodongTextBean huodongTextBean = (HuodongTextBean) obj;
                    OtherTextType otherTextType = huodongTextBean.getOtherTextType();
                    // Enum constants are singletons, so an identity comparison picks out the phone
                    // row.
                    if (otherTextType == OtherTextType.PHONE) {
                        phoneNumber = huodongTextBean.getDefualtValue();
                        return phoneNumber;
                    }
                }
            }
        }
        return phoneNumber;
    }


    // 获取验证码
    private void getVerificationCode(String phone) {
        // The only caller shown, handlePhone, already rejects an empty phone, so the else branch
        // is reached only through some other call path.
        if (!TextUtils.isEmpty(phone)) {
            // The request carries the node code held by the TJBase singleton along with the phone.
            HuodongApi.getAuthCode(phone, TJBase.getInstance().getNodeCode(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int suc = jsonObject.getInt("suc");
                        String message = jsonObject.getString("message");
                        // The server's message is shown on success and on failure alike.
                        ToastUtils.showToast(message);
                        // The countdown starts only when the server reports success, so a failed
                        // send leaves the button usable for another try.
                        if (suc == 1) {
                            // 验证码发送成功
                            codeDown();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

                }
            });
        } else {
            ToastUtils.showToast("手机号不能为空");
        }

    }

    // 校验必填项,有未填写的返回true
    private boolean checkNotNullData() {
        // Walks the rows in list order and returns true at the first failure, which means only one
        // toast is shown; for example, an empty required name and a badly formatted phone report
        // only the name, because the name row comes first.
        List<Object> data = baseBinderAdapter.getData();
        // An empty or missing list passes validation, and postUploadData then sends empty name,
        // phone and code.
        if (data == null || data.size() <= 0) {
            return false;
        }

        for (int i = 0; i < data.size(); i++) {
            Object obj = data.get(i);
            if (obj instanceof HuodongTextBean) {
                HuodongTextBean huodongTextBean = (HuodongTextBean) obj;
                OtherTextType otherTextType = huodongTextBean.getOtherTextType();
                // The phone is checked only when its row is required; the phone row built in
                // initFormModel is required, so both emptiness and format are checked.
                if (OtherTextType.PHONE.equals(otherTextType)) {
                    // 手机号
                    String defualtValue = huodongTextBean.getDefualtValue();
                    boolean required1 = huodongTextBean.isRequired();
                    // Logs the phone value under the tag "TAG" on every validation.
                    Log.e("TAG", "phone==>" + defualtValue);

                    if (required1) {
                        if (TextUtils.isEmpty(defualtValue)) {
                            ToastUtils.showToast("手机号必填");
                            return true;
                        } else if (!Utils.isAllMobileNumber(defualtValue)) {
                            ToastUtils.showToast("手机号码格式不正确");
                            // 手机号格式错误
                            return true;
                        }
                    }


                } else if (OtherTextType.NAME.equals(otherTextType)) {
                    // 姓名
                    String defualtValue = huodongTextBean.getDefualtValue();
                    // The name is required only by its flag; initFormModel sets it to true and
                    // prefills it with the account username.
                    boolean required1 = huodongTextBean.isRequired();
                    Log.e("TAG", "name==>" + defualtValue);
                    if (required1 && TextUtils.isEmpty(defualtValue)) {
                        ToastUtils.showToast("姓名必填");
                        return true;
                    }


                } else {
                    // 单行文本类型
                    String defualtValue = huodongTextBean.getDefualtValue();
                    // Custom single-line text rows show the server's display name in the message,
                    // for example a display name "学校" produces "学校必填".
                    boolean required1 = huodongTextBean.isRequired();
                    String displayName = huodongTextBean.getDisplayName();
                    if (required1 && TextUtils.isEmpty(defualtValue)) {
                        // 单行文本没有输入
                        ToastUtils.showToast(displayName + "必填");
                        return true;
                    }
                }


            } else if (obj instanceof HuodongMultiTextBean) {
                // Multi-line text rows use the same rule as single-line ones: fail only when
                // required and empty.
                HuodongMultiTextBean huodongMultiTextBean = (HuodongMultiTextBean) obj;
                String displayName = huodongMultiTextBean.getDisplayName();
                boolean required = huodongMultiTextBean.isRequired();
                String defualtValue = huodongMultiTextBean.getDefualtValue();
                if (required && TextUtils.isEmpty(defualtValue)) {
                    // 多行文本没有输入
                    ToastUtils.showToast(displayName + "必填");
                    return true;
                }


            } else if (obj instanceof HuodongCheckBoxContainerBean) {
                HuodongCheckBoxContainerBean huodongCheckBoxContainerBean = (HuodongCheckBoxContainerBean) obj;
                List<HuodongCheckBoxBean> huodongCheckBoxBeanList = huodongCheckBoxContainerBean.getHuodongCheckBoxBeanList();
                // A checkbox row with no options skips the required check entirely.
                if (huodongCheckBoxBeanList != null && huodongCheckBoxBeanList.size() > 0) {
                    List<String> checkList = new ArrayList<>();
                    for (int j = 0; j < huodongCheckBoxBeanList.size(); j++) {
                        HuodongCheckBoxBean huodongCheckBoxBean = huodongCheckBoxBeanList.get(j);
                        // isDefault == 1 is the selected flag; handleCheckBox flips the same
                        // field, so this reflects what the user ticked.
                        if (huodongCheckBoxBean.getIsDefault() == 1) {
                            // 选中
                            checkList.add(huodongCheckBoxBean.getLabel());
                        }
                    }
                    if (huodongCheckBoxContainerBean.isRequired() && checkList.size() <= 0) {
                        // 多选框一个都没有选中
                        ToastUtils.showToast("请至少选择一个" + huodongCheckBoxContainerBean.getDisplayName());
                        return true;
                    }
                }


            } else if (obj instanceof HuodongPhoneBean) {
                // The code row reads no required flag, so an empty code always stops the submit.
                HuodongPhoneBean huodongPhoneBean = (HuodongPhoneBean) obj;
                String defualtValue = huodongPhoneBean.getDefualtValue();
                if (TextUtils.isEmpty(defualtValue)) {
                    ToastUtils.showToast("请输入验证码");
                    return true;
                }
            }
        }

        // Reached only when every row passed; radio and dropdown rows have no branch above and
        // never stop the submit here.
        return false;
    }

    // 上传数据
    private void postUploadData() {

        // The user id comes from the User singleton and is sent as a decimal string.
        int userId = User.getInstance().getUserId();
        // Name, phone and code travel as separate request parameters; only custom fields go into
        // the value list.
        String phone = "";
        String name = "";
        String textCode = "";

        List<ValueListItem> valueLists = new ArrayList<>();

        List<Object> data = baseBinderAdapter.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Object obj = data.get(i);
                if (obj instanceof HuodongTextBean) {
                    HuodongTextBean huodongTextBean = (HuodongTextBean) obj;
                    OtherTextType otherTextType = huodongTextBean.getOtherTextType();
                    if (OtherTextType.PHONE.equals(otherTextType)) {
                        // 手机号
                        phone = huodongTextBean.getDefualtValue();
                    } else if (OtherTextType.NAME.equals(otherTextType)) {
                        // 姓名
                        name = huodongTextBean.getDefualtValue();
                    } else {
                        // 单行文本类型
                        String defualtValue = huodongTextBean.getDefualtValue();
                        // An empty custom text is left out of the list instead of being sent as an
                        // empty value.
                        if (!TextUtils.isEmpty(defualtValue)) {
                            // 单行文本有输入
                            ValueListItem valueListItem = new ValueListItem();
                            // Each item carries the numeric type of its field and the field's
                            // customUUID, which is how a value is matched to its form field.
                            valueListItem.setType(UploadCustomType.TYPE_SINGLE_TEXT.value);
                            valueListItem.setValue(defualtValue);
                            valueListItem.setCustomUUID(huodongTextBean.getCustomUUID());
                            valueLists.add(valueListItem);
                        }
                    }


                } else if (obj instanceof HuodongMultiTextBean) {
                    HuodongMultiTextBean huodongMultiTextBean = (HuodongMultiTextBean) obj;
                    String defualtValue = huodongMultiTextBean.getDefualtValue();
                    if (!TextUtils.isEmpty(defualtValue)) {
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setType(UploadCustomType.TYPE_MULTI_TEXT.value);
                        valueListItem.setValue(defualtValue);
                        valueListItem.setCustomUUID(huodongMultiTextBean.getCustomUUID());
                        valueLists.add(valueListItem);
                    }
                } else if (obj instanceof HuodongRadioContainerBean) {
                    // A radio item is added whenever the row has options, even when none is
                    // selected, and in that case its value is never set.
                    HuodongRadioContainerBean huodongRadioContainerBean = (HuodongRadioContainerBean) obj;
                    List<HuodongRadioBean> huodongRadioBeanList = huodongRadioContainerBean.getHuodongRadioBeanList();
                    if (huodongRadioBeanList != null && huodongRadioBeanList.size() > 0) {
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setType(UploadCustomType.TYPE_SINGLE_SELECT.value);
                        valueListItem.setCustomUUID(huodongRadioContainerBean.getCustomUUID());

                        // The first option flagged as selected wins; handleRadio clears every
                        // other option, so after a tap only one can be flagged.
                        for (int j = 0; j < huodongRadioBeanList.size(); j++) {
                            HuodongRadioBean huodongRadioBean = huodongRadioBeanList.get(j);
                            if (huodongRadioBean.getIsDefault() == 1) {
                                // 选中
                                String label = huodongRadioBean.getLabel();
                                valueListItem.setValue(label);
                                break;
                            }
                        }
                        valueLists.add(valueListItem);
                    }

                } else if (obj instanceof HuodongCheckBoxContainerBean) {
                    HuodongCheckBoxContainerBean huodongCheckBoxContainerBean = (HuodongCheckBoxContainerBean) obj;
                    List<HuodongCheckBoxBean> huodongCheckBoxBeanList = huodongCheckBoxContainerBean.getHuodongCheckBoxBeanList();
                    if (huodongCheckBoxBeanList != null && huodongCheckBoxBeanList.size() > 0) {
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setType(UploadCustomType.TYPE_MULTI_SELECT.value);
                        valueListItem.setCustomUUID(huodongCheckBoxContainerBean.getCustomUUID());

                        // The selected labels are collected in option order; with options A, B and
                        // C where A and C are ticked, the value becomes the list ["A","C"].
                        List<String> checkList = new ArrayList<>();
                        for (int j = 0; j < huodongCheckBoxBeanList.size(); j++) {
                            HuodongCheckBoxBean huodongCheckBoxBean = huodongCheckBoxBeanList.get(j);
                            if (huodongCheckBoxBean.getIsDefault() == 1) {
                                // 选中
                                checkList.add(huodongCheckBoxBean.getLabel());
                            }
                        }

                        // Unlike radio items, a checkbox item with nothing ticked is left out of
                        // the list.
                        if (checkList.size() > 0) {
                            valueListItem.setValue(checkList);
                            valueLists.add(valueListItem);
                        }

                    }


                } else if (obj instanceof HuodongSpannerBean) {
                    // A dropdown's value is the label string stored by the picker, which for a
                    // two-level pick is the joined string of both levels.
                    HuodongSpannerBean huodongSpannerBean = (HuodongSpannerBean) obj;
                    String defualtValue = huodongSpannerBean.getDefualtValue();
                    if (!TextUtils.isEmpty(defualtValue)) {
                        // 有选中值
                        ValueListItem valueListItem = new ValueListItem();
                        valueListItem.setCustomUUID(huodongSpannerBean.getCustomUUID());

                        // The type is copied from the bean; a dropdown bean of any other type is
                        // still added, with no type set.
                        UploadCustomType uploadCustomType = huodongSpannerBean.getUploadCustomType();
                        if (uploadCustomType == UploadCustomType.TYPE_DROPDOWN) {
                            valueListItem.setValue(defualtValue);
                            valueListItem.setType(UploadCustomType.TYPE_DROPDOWN.value);
                        } else if (uploadCustomType == UploadCustomType.TYPE_DROPDOWN_LEVEL) {
                            valueListItem.setValue(defualtValue);
                            valueListItem.setType(UploadCustomType.TYPE_DROPDOWN_LEVEL.value);
                        }
                        valueLists.add(valueListItem);
                    }
                } else if (obj instanceof HuodongPhoneBean) {
                    // 输入的验证码
                    HuodongPhoneBean huodongPhoneBean = (HuodongPhoneBean) obj;
                    // The code typed into the code row; it is sent as its own parameter, not as a
                    // value item.
                    textCode = huodongPhoneBean.getDefualtValue();
                }
            }
        }

        // Gson turns the value list into a JSON array string, which is passed to the server as a
        // single parameter.
        Gson gson = new Gson();
        String valueListStr = gson.toJson(valueLists);
        // Logs the full serialized value list under the tag "TAG".
        Log.e("TAG", "valueListStr==>" + valueListStr);

        // A progress dialog is shown while the request runs; it is dismissed in onFinished.
        DialogFragmentProgress fragmentProgress = DialogFragmentProgress.Companion.init(getSupportFragmentManager()).show();
        fragmentProgress.setTitle("请稍后...");
        fragmentProgress.setIndeterminateMode();

        // Argument order is activity id, name, phone, code, an empty string, user id, then the
        // JSON value list.
        HuodongApi.sendHuodongSignupData(activityId, name, phone, textCode, "", userId + "", valueListStr, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is read through HuodongJsonParser, and isSuccess on its result decides
                // between the success and error paths.
                Result jsonResult = HuodongJsonParser.getResult(result);
                if (jsonResult.isSuccess()) {
                    // The raffle step runs only when a positive raffle id was passed to
                    // newInstance.
                    if (applyRaffleId > 0) {
                        // Asks for a draw chance for this raffle and activity, passing the fixed
                        // value 2; the callback reports whether a chance was granted, along with
                        // daffleForm.
                        ShakeChanceHandler.getDrawRaffleChance(mContext, applyRaffleId, activityId, 2, new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean state, int daffleForm) {
                                // With a chance granted, a dialog offers the raffle, and each of
                                // its exits (cancel, positive and close) finishes this screen.
                                if(state) {
                                    RaffleHandler.openObtainRaffleDialogFromHuodongSignup(mContext, "报名成功,恭喜您获得一次抽奖机会~"
                                            , new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                    finish();
                                                }
                                            }, new ObtainRaffleDialog.OnClickPositiveListener() {
                                                @Override
                                                public void onClickPositive() {
                                                    // The raffle bean uses applyRaffleId for both of its
                                                    // first two arguments and the LOTTERY content type,
                                                    // then copies daffleForm from the chance callback.
                                                    ShakeRaffleBean raffleBean = new ShakeRaffleBean(applyRaffleId, applyRaffleId, TypeContent.LOTTERY.value(), 0);
                                                    raffleBean.setDaffleForm(daffleForm);
                                                    raffleBean.setLotteryType(2);
                                                    // The raffle content is opened before this screen
                                                    // finishes, so the user lands on the raffle.
                                                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, raffleBean);
                                                    finish();
                                                }
                                            }, new ObtainRaffleDialog.OnClickCloseListener() {
                                                @Override
                                                public void onClickClose() {
                                                    finish();
                                                }
                                            });
                                } else {
                                    // With no chance granted, the sign-up still succeeded: a toast
                                    // is shown and the screen closes 800 ms later.
                                    ToastUtils.showToast("上传成功");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 800);
                                }
                            }
                        });
                    } else {
                        // Without a raffle step, the screen shows success and closes 800 ms later.
                        ToastUtils.showToast("报名成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);
                    }
                } else {
                    // On a server-side failure the screen stays open with its input intact, so the
                    // user can correct it and submit again.
                    ToastUtils.showToast(jsonResult.getMsg());
                }
            }

            @Override
            public void onFinished() {
                // In xUtils, onFinished runs after the other callbacks, so the dialog is dismissed
                // whichever way the request ended.
                if (fragmentProgress != null) {
                    fragmentProgress.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or request errors show a generic retry message, and the form stays as it
                // was.
                ToastUtils.showToast("报名失败,请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    private void loadSign() {
        // Fetches the form model for the activity; success fills the list through initFormModel,
        // and a failure result or an error shows the network-error view.
        HuodongApi.getApplyMemberModelByActivityId(activityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The envelope is checked with BaseJsonParser first, then the same raw string
                    // is parsed into the form model.
                    Result jsonResult = BaseJsonParser.getResult(result);
                    if (jsonResult.isSuccess()) {
                        GetCansaiFormData getCansaiFormData = HuodongJsonParser.parseGetCansaiFormData(result);
                        initFormModel(getCansaiFormData);
                    } else {
                        String msg = jsonResult.getMsg();
                        mSrlRefresh.showNetError();
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building the rows is only printed, so setList
                    // may never be called and the error view is not shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mSrlRefresh.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends the refresh state of the list after every outcome.
                SmartRefreshHelp.finishRefresh(mSrlRefresh);
            }
        });
    }

    private void initFormModel(GetCansaiFormData getCansaiFormData) {
        // Without form data the list is replaced with an empty list; otherwise the three fixed
        // rows always come first, then custom rows in server order.
        List<Object> objList = new ArrayList<>();
        if (getCansaiFormData != null) {
            // 默认name 文本(无除空限制)
            String username = User.getInstance().getUsername();
            // The name row is required and prefilled with the account username.
            final HuodongTextBean huodongTextBeanName = new HuodongTextBean(OtherTextType.NAME, true);
            huodongTextBeanName.setDisplayName("姓名");
            huodongTextBeanName.setDefualtValue(username);
            huodongTextBeanName.setHint("请输入姓名");
            huodongTextBeanName.setInputType(1);
            objList.add(huodongTextBeanName);

            // 默认phone 文本(11位限制 验证码)
            String phone = User.getInstance().getPhone();
            // The phone row is required and prefilled with the account phone.
            final HuodongTextBean huodongTextBeanPhone = new HuodongTextBean(OtherTextType.PHONE, true);
            huodongTextBeanPhone.setDisplayName("手机号");
            huodongTextBeanPhone.setDefualtValue(phone);
            huodongTextBeanPhone.setHint("请输入手机号");
            // The pattern accepts text that starts with 1 and has up to 10 more digits, so "1" and
            // an 11-digit "13800000000" match but 12 digits do not.
            huodongTextBeanPhone.setRegex("[1]\\d{0,10}");
            huodongTextBeanPhone.setInputType(3);
            objList.add(huodongTextBeanPhone);

            // The code row gets ID_PHONE_CODE as its customId so that handlePhone and codeDown can
            // locate it.
            HuodongPhoneBean huodongPhoneBean = new HuodongPhoneBean(ID_PHONE_CODE);
            huodongPhoneBean.setHint("请输入验证码");
            huodongPhoneBean.setDisplayName("验证码");
            objList.add(huodongPhoneBean);

            // 自定义表单项
            List<GetCansaiFormData.CustomItem> custom = getCansaiFormData.getCustom();
            if (custom != null && custom.size() > 0) {
                for (int i = 0; i < custom.size(); i++) {
                    GetCansaiFormData.CustomItem customItem = custom.get(i);
                    if (customItem != null) {

                        // The custom type is compared against the numeric values of
                        // UploadCustomType; an item that matches no branch below adds no row.
                        if (customItem.getCustomType() == UploadCustomType.TYPE_SINGLE_TEXT.value) {
                            // 单行文本
                            HuodongTextBean huodongTextBean = new HuodongTextBean(UploadCustomType.TYPE_SINGLE_TEXT, customItem.getRequired() == 1, customItem.getCustomUUID());
                            huodongTextBean.setDisplayName(customItem.getDisplayName());
                            huodongTextBean.setHint(customItem.getHelp());
                            huodongTextBean.setDefualtValue(customItem.getDefaultValue());
                            String numerical = customItem.getNumerical();
                            // With numerical "1" the field takes only positive whole numbers
                            // without a leading zero: "105" matches, "05" and "0" do not.
                            if ("1".equals(numerical)) {
                                huodongTextBean.setRegex("[1-9]\\d*");
                                huodongTextBean.setInputType(2);
                            } else {
                                huodongTextBean.setInputType(1);
                            }


                            String textLength = customItem.getTextLength();
                            if (!TextUtils.isEmpty(textLength)) {
                                // Integer.parseInt throws on non-numeric text; that exception
                                // reaches the catch in loadSign, and the list is never set.
                                huodongTextBean.setTextLength(Integer.parseInt(textLength));
                            }
                            objList.add(huodongTextBean);

                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_MULTI_TEXT.value) {
                            // 多行文本
                            HuodongMultiTextBean huodongMultiTextBean = new HuodongMultiTextBean(UploadCustomType.TYPE_MULTI_TEXT, customItem.getRequired() == 1, customItem.getCustomUUID());
                            huodongMultiTextBean.setDisplayName(customItem.getDisplayName());
                            huodongMultiTextBean.setHint(customItem.getHelp());
                            huodongMultiTextBean.setDefualtValue(customItem.getDefaultValue());
                            String numerical = customItem.getNumerical();
                            if ("1".equals(numerical)) {
                                huodongMultiTextBean.setRegex("[1-9]\\d*");
                                huodongMultiTextBean.setInputType(2);
                            } else {
                                huodongMultiTextBean.setInputType(1);
                            }

                            String textLength = customItem.getTextLength();
                            if (!TextUtils.isEmpty(textLength)) {
                                // Same parsing rule as the single-line length, with the same
                                // failure path on non-numeric text.
                                huodongMultiTextBean.setTextLength(Integer.parseInt(textLength));
                            }
                            objList.add(huodongMultiTextBean);

                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_SINGLE_SELECT.value) {
                            // 处理单选
                            HuodongRadioContainerBean radioContainer = new HuodongRadioContainerBean(customItem.getCustomId(), UploadCustomType.TYPE_SINGLE_SELECT, customItem.getRequired() == 1, customItem.getCustomUUID());
                            radioContainer.setDisplayName(customItem.getDisplayName());
                            List<GetCansaiFormData.OptionItem> options = customItem.getOptions();
                            ArrayList<HuodongRadioBean> huodongRadioBeanList = new ArrayList<>();
                            if (options != null && options.size() > 0) {
                                for (int j = 0; j < options.size(); j++) {
                                    GetCansaiFormData.OptionItem optionItem = options.get(j);
                                    if (optionItem != null) {
                                        HuodongRadioBean radioBean = new HuodongRadioBean();
                                        // The option id is its index in the server list plus one,
                                        // counted over null entries too, so the third option gets
                                        // id 3 even when the second was null.
                                        radioBean.setId(j + 1);
                                        radioBean.setLabel(optionItem.getLabel());
                                        // The server's isDefault value becomes the initial
                                        // selection; more than one option may start out flagged.
                                        radioBean.setIsDefault(optionItem.getIsDefault());
                                        huodongRadioBeanList.add(radioBean);
                                    }
                                }
                            }
                            radioContainer.setHuodongRadioBeanList(huodongRadioBeanList);
                            objList.add(radioContainer);

                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_MULTI_SELECT.value) {
                            // 处理多选
                            HuodongCheckBoxContainerBean checkBoxContainer = new HuodongCheckBoxContainerBean(customItem.getCustomId(), UploadCustomType.TYPE_MULTI_SELECT, customItem.getRequired() == 1, customItem.getCustomUUID());
                            checkBoxContainer.setDisplayName(customItem.getDisplayName());
                            List<GetCansaiFormData.OptionItem> options = customItem.getOptions();
                            ArrayList<HuodongCheckBoxBean> huodongRadioBeanList = new ArrayList<>();
                            if (options != null && options.size() > 0) {
                                for (int j = 0; j < options.size(); j++) {
                                    GetCansaiFormData.OptionItem optionItem = options.get(j);
                                    if (optionItem != null) {
                                        // No id is set on checkbox options, unlike radio options.
                                        HuodongCheckBoxBean checkBoxBean = new HuodongCheckBoxBean();
                                        checkBoxBean.setLabel(optionItem.getLabel());
                                        checkBoxBean.setIsDefault(optionItem.getIsDefault());
                                        huodongRadioBeanList.add(checkBoxBean);
                                    }
                                }
                            }
                            checkBoxContainer.setHuodongCheckBoxBeanList(huodongRadioBeanList);
                            objList.add(checkBoxContainer);

                        } else if (customItem.getCustomType() == UploadCustomType.TYPE_DROPDOWN.value) {
                            // 普通下拉
                            HuodongSpannerBean huodongSpannerBean = new HuodongSpannerBean(customItem.getCustomId(), 1, UploadCustomType.TYPE_DROPDOWN, customItem.getCustomUUID());
                            huodongSpannerBean.setDisplayName(customItem.getDisplayName());
                            huodongSpannerBean.setHelp(customItem.getHelp());

                            List<GetCansaiFormData.OptionItem> options = customItem.getOptions();
                            List<HuodongSpannerOptions> huodongSpannerOptionsList = new ArrayList<>();
                            String defaultValue = "";
                            if (options != null && options.size() > 0) {
                                for (int j = 0; j < options.size(); j++) {
                                    GetCansaiFormData.OptionItem optionItem = options.get(j);
                                    if (optionItem != null) {
                                        String label = optionItem.getLabel();
                                        int isDefault = optionItem.getIsDefault();
                                        // When several options are flagged as default, the last
                                        // one wins: options X(0), Y(1), Z(1) give "Z", and with
                                        // none flagged the value stays "".
                                        if (isDefault == 1) {
                                            defaultValue = label;
                                        }
                                        HuodongSpannerOptions huodongSpannerOptions = new HuodongSpannerOptions();
                                        huodongSpannerOptions.setLabel(label);
                                        huodongSpannerOptions.setIsDefault(isDefault);
                                        huodongSpannerOptionsList.add(huodongSpannerOptions);
                                    }
                                }
                            }
                            huodongSpannerBean.setSpannerOptions(huodongSpannerOptionsList);
                            huodongSpannerBean.setDefualtValue(defaultValue);
                            objList.add(huodongSpannerBean);

                        }
                    }

                }
            }
        }
        // setList replaces the whole adapter data, which is why later lookups search the list by
        // customId.
        baseBinderAdapter.setList(objList);
    }

    private void handleRadio(HuodongRadioContainerBean huodongRadioContainerBean, HuodongRadioBean huodongRadioBean) {
        // Null arguments are ignored, so a tap the binder reports without a bean changes nothing.
        if (huodongRadioContainerBean == null || huodongRadioBean == null) {
            return;
        }
        int customId = huodongRadioContainerBean.getCustomId();
        // The row is found by the container's customId, and the tap is dropped when the resulting
        // position is out of range.
        int position = getPosition(customId);
        if (inRange(position)) {
        } else {
            return;
        }

        List<HuodongRadioBean> huodongRadioBeanList = huodongRadioContainerBean.getHuodongRadioBeanList();
        if (huodongRadioBeanList != null && huodongRadioBeanList.size() > 0) {
            for (HuodongRadioBean huodongRadioBean1 : huodongRadioBeanList) {
                // Only the option equal to the tapped one is flagged 1 and all others are set to
                // 0, which is the radio rule postUploadData relies on.
                if (huodongRadioBean1.equals(huodongRadioBean)) {
                    huodongRadioBean1.setIsDefault(1);
                } else {
                    huodongRadioBean1.setIsDefault(0);
                }
            }
        }
        // Stores the changed container back at its position so the row is redrawn.
        baseBinderAdapter.setData(position, huodongRadioContainerBean);
    }

    private void handleCheckBox(HuodongCheckBoxContainerBean huodongCheckBoxContainerBean, HuodongCheckBoxBean huodongCheckBoxBean) {
        if (huodongCheckBoxContainerBean == null || huodongCheckBoxBean == null) {
            return;
        }
        int customId = huodongCheckBoxContainerBean.getCustomId();
        int position = getPosition(customId);
        if (inRange(position)) {
        } else {
            return;
        }

        List<HuodongCheckBoxBean> huodongCheckBoxBeanList = huodongCheckBoxContainerBean.getHuodongCheckBoxBeanList();
        if (huodongCheckBoxBeanList != null && huodongCheckBoxBeanList.size() > 0) {
            for (HuodongCheckBoxBean checkBoxBean : huodongCheckBoxBeanList
            ) {
                // Only the matching option is toggled (1 becomes 0, 0 becomes 1); the other
                // options keep their flags.
                if (checkBoxBean.equals(huodongCheckBoxBean)) {
                    int isDefault = checkBoxBean.getIsDefault();
                    if (isDefault == 1) {
                        // 要取消选中
                        checkBoxBean.setIsDefault(0);
                    } else {
                        // 要选中
                        checkBoxBean.setIsDefault(1);
                    }
                }
            }
            // The refresh happens only when the row has options; with none there is nothing to
            // redraw.
            baseBinderAdapter.setData(position, huodongCheckBoxContainerBean);
        }
    }

    // 下标是否合法
    private boolean inRange(int position) {
        // Checks the position against the data list size only, so a position counted with header
        // rows added is tested against the data alone.
        List<Object> data = baseBinderAdapter.getData();
        if (position < 0 || position >= data.size()) {
            return false;
        }
        return true;
    }

    // 根据唯一的id返回刷新的position
    private int getPosition(int customID) {

        // Returns the header count plus the index of the first radio, checkbox, dropdown or code
        // row whose customId matches; text rows are not searched. When nothing matches, it returns
        // the header count itself.
        int headerLayoutCount = baseBinderAdapter.getHeaderLayoutCount();
        List<Object> data = baseBinderAdapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                Object obj = data.get(i);
                if (obj instanceof HuodongRadioContainerBean) {
                    HuodongRadioContainerBean huodongRadioContainerBean = (HuodongRadioContainerBean) obj;
                    int customId = huodongRadioContainerBean.getCustomId();
                    if (customID == customId) {
                        return headerLayoutCount + i;
                    }
                } else if (obj instanceof HuodongCheckBoxContainerBean) {
                    HuodongCheckBoxContainerBean huodongCheckBoxContainerBean = (HuodongCheckBoxContainerBean) obj;
                    int customId = huodongCheckBoxContainerBean.getCustomId();
                    if (customID == customId) {
                        return headerLayoutCount + i;
                    }
                } else if (obj instanceof HuodongSpannerBean) {
                    HuodongSpannerBean huodongSpannerBean = (HuodongSpannerBean) obj;
                    int customId = huodongSpannerBean.getCustomId();
                    if (customID == customId) {
                        return headerLayoutCount + i;
                    }
                } else if (obj instanceof HuodongPhoneBean) {
                    HuodongPhoneBean huodongPhoneBean = (HuodongPhoneBean) obj;
                    int customId = huodongPhoneBean.getCustomId();
                    if (customID == customId) {
                        return headerLayoutCount + i;
                    }
                }
            }
        }

        return headerLayoutCount;
    }

    // 验证码倒计时
    private void codeDown() {

        // Finds the code row the same way handlePhone does, and starts no countdown when the row
        // is missing or the object there is not a code bean.
        int position = getPosition(ID_PHONE_CODE);
        if (inRange(position)) {
            Object obj = baseBinderAdapter.getData().get(position);
            if (obj instanceof HuodongPhoneBean) {
                HuodongPhoneBean huodongPhoneBean = (HuodongPhoneBean) obj;
                // interval emits 0, 1, 2 and so on, one per second on the io scheduler, and
                // take(MAX_COUNT_TIME) stops the stream after 60 ticks.
                Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                        .take(MAX_COUNT_TIME)
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                // Tick n becomes 60 - (n + 1): the first tick shows 59 and the
                                // sixtieth shows 0, which is when the row resets.
                                return MAX_COUNT_TIME - (aLong + 1);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long number) {

                                // At zero the button is enabled again and its text goes back to
                                // the send label.
                                if (number == 0) {
                                    huodongPhoneBean.setEnable(true);
                                    huodongPhoneBean.setCountDownText("发送验证码");
                                    //  handle complete
                                    baseBinderAdapter.notifyItemChanged(position, 100);
                                } else {
                                    // While counting, the bean is disabled and its text shows the
                                    // seconds left, for example "59 S ".
                                    huodongPhoneBean.setEnable(false);
                                    huodongPhoneBean.setCountDownText(number + " S ");
                                    baseBinderAdapter.notifyItemChanged(position, 100);
                                }

                            }
                        });

            }
        }

    }


}
