/*
 * Runs one screen in two modes, chosen by the Intent_KEY_PAGE_TYPE extra, with ADD as the default.
 * initEventAndData wires the views. In DETIAL mode it then locks both fields and fetches the
 * broadcast by anchorLiveId to fill in the name, start time and push URL. In ADD mode the same
 * button submits the form instead. A successful create posts REFRESH_MINE_LIVE_LIST on
 * LiveEventBus and then closes the screen. A network failure only shows a toast and leaves the
 * screen unchanged.
 */
package com.tj.tjanchorshow.push;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qiniu.pili.droid.streaming.PLAuthenticationResultCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.event.AnchorShowEvent;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjanchorshow.push.bean.PageType;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

import java.util.HashMap;

/**
 * The anchor's broadcast: with page type ADD a form that creates one (name and start time), with
 * DETIAL the broadcast Intent_KEY_ID shows its details and can be started. Starting needs the
 * streaming licence (StreamingEnv.checkAuthentication); without it nothing is pushed.
 */
public class CreatLiveActivity extends JBaseActivity {
    /**
     * Both keys are read in initEventAndData; a missing id falls back to 0 and a missing type
     * falls back to ADD.
     */
    public static final String Intent_KEY_ID = "KEY_ANCHOR_LIVE_ID";
    public static final String Intent_KEY_PAGE_TYPE = "KEY_PAGE_TYPE";

    private EditText edtName;
    private EditText edtStartTime;
    /**
     * This is filled only in detail mode, from the fetched push URL.
     */
    private TextView tvPushUrl;
    private TextView tvCommit;
    /**
     * Set once in initEventAndData; the click handler reads it on every tap to choose between
     * startPush and create.
     */
    private int pageType;
    private int anchorLiveId;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_creat_live;
    }

    @Override
    protected void initEventAndData() {
        // The mode is read before the views are set up, because it decides the button label and
        // whether the fields are enabled below.
        pageType = getIntent().getIntExtra(Intent_KEY_PAGE_TYPE, PageType.ADD);
        anchorLiveId = getIntent().getIntExtra(Intent_KEY_ID, 0);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // The toolbar's back icon closes the screen without sending anything.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        edtName = findViewById(R.id.edt_live_name);
        edtStartTime = findViewById(R.id.edt_start_time);
        tvPushUrl = findViewById(R.id.tv_push_url);
        tvCommit = findViewById(R.id.tv_commit);
        // Disabling both inputs makes detail mode read-only; the button then becomes the start
        // action, and the detail request goes out at once.
        if (pageType == PageType.DETIAL) {
            edtName.setEnabled(false);
            edtStartTime.setEnabled(false);
            tvCommit.setText("开始直播");
            // If the id extra was missing, this request still goes out, with anchorLiveId 0.
            loadDetail();
        } else {
            tvCommit.setText("创建直播");
        }
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageType == PageType.DETIAL) {
                    startPush();
                } else {
                    create();
                }
            }
        });
    }

    private void loadDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("anchorLiveId", anchorLiveId);
        map.put("type", "0");
        AnchorApi.getLiveInform(map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                BaseParseBean<LiveInformBean> bean = AnchorPaser.getAnchorLiveInfoById(s);
                // The fields are filled only when the parse result is non-null, successful and
                // carries data; otherwise the form stays as it was and no message is shown.
                if (bean != null && bean.isSuc() && bean.getData() != null) {
                    LiveInformBean live = bean.getData();
                    edtName.setText(live.getAnchorliveName());
                    edtStartTime.setText(live.getStartTime());
                    tvPushUrl.setText(live.getPushUrl());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows a toast, and the fields keep whatever they held.
                ToastUtils.showToast("网络错误");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void create() {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected by
        // the check below.
        String name = edtName.getText().toString().trim();
        String startTime = edtStartTime.getText().toString().trim();
        // An empty name or start time ends the method here with a toast, and no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(startTime)) {
            ToastUtils.showToast("请填写直播名称和开始时间");
            return;
        }
        AnchorApi.addAnchorLive(name, startTime, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's message is shown on both success and failure, but the screen closes
                // only on success.
                Result result = AnchorPaser.getResult(s);
                ToastUtils.showToast(result.getMsg());
                if (result.isSuccess()) {
                    // The event is posted before finish, so any observer of REFRESH_MINE_LIVE_LIST
                    // can reload the anchor's list of broadcasts.
                    LiveEventBus.get(AnchorShowEvent.REFRESH_MINE_LIVE_LIST, String.class).post("");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络错误");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Pushing needs the streaming licence; the result is told to the anchor. */
    private void startPush() {
        // The licence check reports its answer through this callback. Any result other than 1
        // shows a toast saying that pushing is not authorised. A result of 1 shows no message from
        // this method.
        StreamingEnv.checkAuthentication(new PLAuthenticationResultCallback() {
            @Override
            public void onAuthorizationResult(int result) {
                if (result != 1) {
                    ToastUtils.showToast("推流未授权，无法开始直播");
                }
            }
        });
    }
}
