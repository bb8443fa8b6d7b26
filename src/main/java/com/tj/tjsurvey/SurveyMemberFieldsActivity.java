/*
 * Collects the member "卷宗" fields a questionnaire needs before answering, then hands the filled
 * values to the next survey screen. requestData loads the field definitions for the intent's
 * contentId into dataList, which the adapter shows and edits. The join button reads the adapter
 * data back, checks that every value is filled and that a memberPhone value is a mobile number,
 * and packs the key/value pairs into one JSON string. A sticky EventBus message with code 1000
 * closes the screen, and onDestroy drops that sticky message.
 */
package com.tj.tjsurvey;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjsurvey.adapter.SurveyMemberFieldsAdapter;
import com.tj.tjsurvey.bean.CustomFieldBean;
import com.tj.tjsurvey.bean.CustomFieldEntityItem;
import com.tj.tjsurvey.http.SurveyApi;
import com.tj.tjsurvey.http.SurveyJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 用户的卷宗信息
 */
public class SurveyMemberFieldsActivity extends JBaseActivity {
    /**
     * Intent extra keys: the questionnaire content id, which defaults to 0 when absent, and
     * whether the questionnaire has several subjects, which defaults to false.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_MULTIAGENT = "multiagent";
    private WrapToolbar wrapToolbar;
    private SurveyMemberFieldsAdapter adapter;
    private SmartRefreshView recyclerView;
    private List<CustomFieldEntityItem> dataList = new ArrayList<>();
    private int contentId;
    private boolean isMultiagent;

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_activity_member_fields;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        requestData();
        // Registration comes after the request starts; because the subscriber is sticky, a
        // code-1000 message posted earlier is still delivered when it registers.
        EventBusUtil.register(this);

    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("卷宗");
        contentId = getIntent().getIntExtra(EXTRA_ID, 0);
        isMultiagent = getIntent().getBooleanExtra(EXTRA_MULTIAGENT, false);
        recyclerView = findViewById(R.id.srv_refresh);
        LinearLayoutManager llmManager = new LinearLayoutManager(mContext);
        llmManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llmManager);
        // Pull-to-refresh and load-more are turned off because the field list is fetched only
        // once, by requestData.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new SurveyMemberFieldsAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.tv_join_anwser).setOnClickListener(new SubJoinAnwserClick());
    }

    private void requestData() {
        Utils.apiIsNet(mContext);
        SurveyApi.getCustomMemberFields(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CustomFieldBean customFieldBean = SurveyJsonParser.getCustomMemberFieldsList(result);
                // A null parse result shows the empty state. A result whose field list is null
                // still hides loading and leaves the list as it was. Fields are appended to
                // dataList, and that same list instance is handed back to the adapter.
                if (customFieldBean != null) {
                    if (customFieldBean.getCustomFieldBeanList() != null) {
                        dataList.addAll(customFieldBean.getCustomFieldBeanList());
                    }
                    adapter.setNewData(dataList);
                    adapter.notifyDataSetChanged();
                    recyclerView.hideLoading();
                } else {
                    recyclerView.showNoData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error or cancel only the loading view is hidden; nothing is retried.
                recyclerView.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                recyclerView.hideLoading();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage wrap) {
        // Any other code is ignored; code 1000 closes this screen.
        if (wrap.getCode() == 1000) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // The sticky EventMessage is removed here so it is not delivered again to subscribers that
        // register later.
        EventMessage eventMessage = (EventMessage) EventBusUtil.getStickyEvent(EventMessage.class);
        if (eventMessage != null) {
            EventBusUtil.removeStickyEvent(eventMessage);
        }
    }

    private class SubJoinAnwserClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if (adapter == null) {
                return;
            }
            List<CustomFieldEntityItem> data = adapter.getData();
            // With no fields loaded, the button does nothing.
            if (data.isEmpty()) {
                return;
            }
            JSONObject object = new JSONObject();

            // Fields are checked in list order, and the first failure shows a toast and aborts
            // without launching anything. For example, memberName="A" followed by an empty
            // memberPhone stops at the second field with "填写信息未完整". Valid input yields
            // {"memberName":"A","memberPhone":"..."}.
            for (int i = 0; i < data.size(); i++) {
                String valuename = data.get(i).getValuename();
                String keyname = data.get(i).getKeyname();
                if (TextUtils.isEmpty(valuename)) {
                    ToastTools.showToast(mContext, "填写信息未完整");
                    return;
                }

                if (keyname.equals("memberPhone") && !Utils.isAllMobileNumber(valuename)) {
                    ToastTools.showToast(mContext, "请输入正确的手机号");
                    return;
                }

                // A JSONException from put is only logged, so that field is left out while the
                // loop continues.
                try {
                    object.put(keyname, valuename);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String memberInfo = object.toString();
            // Multi-subject questionnaires go to subject selection with the member JSON; otherwise
            // the question screen opens directly with subject id 0.
            if (isMultiagent) {
                TJSurveyProviderImplWrap
                        .getInstance()
                        .launchSubjectSingleActivity(mContext, contentId, memberInfo);
            } else {
                TJSurveyProviderImplWrap
                        .getInstance()
                        .launchQuestionSubjectsActivity(mContext, 0, contentId, memberInfo);
            }
        }
    }
}
