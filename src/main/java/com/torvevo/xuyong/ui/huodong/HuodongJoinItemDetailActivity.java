package com.torvevo.xuyong.ui.huodong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.tj.tjbase.bean.User;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.tj.tjhuodong.actdetail.ActDetailBean;
import com.torvevo.xuyong.ui.huodong.actdetail.ActDetailMultipleItem;
import com.torvevo.xuyong.ui.huodong.actdetail.ActDetailRvAdapter;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.bean.CustomeItem;
import com.tj.tjhuodong.bean.CustomeItemFile;
import com.torvevo.xuyong.ui.videoplayer.ListPlayer;
import com.torvevo.xuyong.utils.JSONObject;
import com.tj.tjbase.customview.CircleImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 已经参与的活动详情
 */
@ContentView(R.layout.activity_huodongjoinitem_detail)
public class HuodongJoinItemDetailActivity extends BaseActivity {

    @ViewInject(R.id.huodong_content_detail_usericon)
    private CircleImageView huodong_usericon;
    @ViewInject(R.id.content_title)
    private TextView huodongContent_username;
    @ViewInject(R.id.huodong_content_detail_date)
    private TextView huodongContent_date;
    @ViewInject(R.id.huodong_content_detail_title2)
    private TextView huodongContent_title;
    @ViewInject(R.id.huodongContent_topcount)
    private TextView huodongContent_topcount;
    @ViewInject(R.id.iv_dianzan)
    private ImageView iv_dianzan;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.btn_reload_huodongitem_detail)
    private TextView btn_reload;

    /**
     * applyFormId comes from the intent and defaults to 0, in which case initData sends no
     * request. position is only echoed back in the like result.
     */
    private int applyFormId, position;
    /**
     * Holds the like count from the loaded detail; a successful like increments it and returns it
     * to the caller.
     */
    private int zanCount;
    private ProgressDialog pd;
    private User user;

    private String title, profile;
    /**
     * Null until the detail request succeeds; share checks it before use.
     */
    private ContentDetailBean contentDetailBean;
    boolean glag_msg2 = false;
    private int applyCheckStatus;
    private static int RESPONSECODE_CONTENTDETAIL = 4;
    private String memberId, activityStatus;
    private boolean dianzan_success = false;
    private Content content;
    private boolean comeFromSearch = false;
    private boolean isMultiselect = false;


    @ViewInject(R.id.rl_list)
    private RecyclerView rvList;
    private ActDetailRvAdapter mActDetailRvAdapter;
    private List<ActDetailMultipleItem> mListData;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView reads the extras that initData needs, and initWidget creates the
        // adapter that setWidget later fills.
        initView();
        initWidget();
        initData();
    }

    private void initView() {
        user = User.getInstance();
        Intent intent = getIntent();
        title = intent.getStringExtra("applyFormTitle");
        applyFormId = intent.getIntExtra("applyFormId", 0);
        // A status of 1 combined with isMultiselect false is the only case that shows the like
        // button.
        applyCheckStatus = intent.getIntExtra("applyFormStatus", 0);
        isMultiselect = intent.getBooleanExtra("isMultiselect", false);
        comeFromSearch = intent.getBooleanExtra("comeFromSearch", false);
        position = intent.getIntExtra("position", 0);
        WrapToolbar wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("内容详细");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });


    }

    private void initData() {
        // Each call, including a reload, starts from the loading state with the like and reload
        // buttons hidden.
        loadingLayout.setVisibility(View.VISIBLE);
        iv_dianzan.setVisibility(View.GONE);
        btn_reload.setVisibility(View.GONE);
        if (applyFormId != 0) {

            Api.getApplyFormDetail(applyFormId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String arg) {
                    // A null response leaves the widgets unfilled; onFinished still hides the
                    // loading layout.
                    if (arg == null) return;
                    contentDetailBean = JsonParser.getHuodongJoinlistItemDetail(arg);
                    setWidget();
                    // The like button is revealed only after the detail has loaded, never on
                    // error.
                    if (1 == applyCheckStatus&&!isMultiselect) {
                        iv_dianzan.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The reload button calls initData again, which repeats the whole request.
                    btn_reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so loading is hidden
                    // in every outcome.
                    loadingLayout.setVisibility(View.GONE);
                }
            });
        }

    }

    @Event(R.id.btn_reload_huodongitem_detail)
    private void onReloadClicked(View v) {

        initData();
    }

    private void initWidget() {

        // mListData is still null here; setWidget supplies the real list later through setNewData.
        mActDetailRvAdapter = new ActDetailRvAdapter(mListData);
        // A span count of 1 with every item spanning 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(mActDetailRvAdapter);
        rvList.setNestedScrollingEnabled(false);

        //创建视频播放辅助类
        smallVideoHelper = new GSYVideoHelper(context, new ListPlayer(context));
        // The builder is shared with the adapter. It hides the action and status bars in
        // fullscreen, does not cache while playing, and locks landscape.
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Video items in the adapter play through this shared helper, and resetListPlayer releases
        // it.
        mActDetailRvAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        mActDetailRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<?> data = adapter.getData();
                if (data != null && data.size() > 0) {
                    // The click position indexes the adapter data, which is the list built in
                    // setWidget.
                    ActDetailMultipleItem actDetailMultipleItem = (ActDetailMultipleItem) data.get(position);
                    if (actDetailMultipleItem != null) {
                        int itemType = actDetailMultipleItem.getItemType();
                        // Only type 2 items open the image viewer. setWidget stores an image's URL
                        // in coverUrl, so the viewer receives a single-element list and starts at
                        // index 0.
                        if (2 == itemType) {
                            ActDetailBean mActDetailBean = actDetailMultipleItem.getmActDetailBean();
                            if (mActDetailBean != null) {
                                String coverUrl = mActDetailBean.getCoverUrl();
                                ArrayList<String> tImagePathList = new ArrayList<>();
                                tImagePathList.add(coverUrl);
                                OpenHandler.openImagesActivity(context, tImagePathList, 0);
                            }
                        }
                    }
                }
            }
        });
    }


    private void setWidget() {
        // The avatar is skipped when the inherited imageLoader is null; the other fields are still
        // filled.
        if(imageLoader!=null){
            imageLoader.displayImage(contentDetailBean.getMemberProfile(), huodong_usericon, optionsPhoto);
        }
        huodongContent_username.setText(contentDetailBean.getMemberNickName());
        zanCount = contentDetailBean.getTopTimes();
        if (("" + zanCount).length() == 0) {
            huodongContent_topcount.setText(0);
        } else {
            // The count is converted to a string so that setText shows the number itself.
            huodongContent_topcount.setText(zanCount + "");
        }
        huodongContent_date.setText(contentDetailBean.getApplyTime());
        String contentTitle = contentDetailBean.getTitle();
        // An empty title hides the view rather than showing a blank line.
        if (!TextUtils.isEmpty(contentTitle)) {
            huodongContent_title.setText(contentTitle);
        } else {
            huodongContent_title.setVisibility(View.GONE);
        }
        profile = contentDetailBean.getProfile();


        // A fresh list is built on each call, so a reload replaces the items instead of appending
        // to them.
        mListData = new ArrayList<>();
        List<CustomeItem> customeItems = contentDetailBean.getCustom();
        if ((customeItems != null) && (customeItems.size() > 0)) {
            for (int i = 0; i < customeItems.size(); i++) {
                CustomeItem customeItem = customeItems.get(i);
                int customType = customeItem.getCustomType();
                Object value = customeItem.getValue();
                String displayName = customeItem.getDisplayName();
                // customType 5 marks a file field handled per file type; every other custom type
                // becomes a text item.
                switch (customType) {
                    case 5:
                        /**
                         * 自定义类型是5 自定义类型是文件，需要筛选文件类型
                         */
                        int fileType = customeItem.getFileType();
                        // fileType 1 (video) yields items of type 3, and fileType 3 (image) yields
                        // items of type 2. Any other file type adds no item.
                        switch (fileType) {
                            case 1:
                                /**
                                 * 文件类型是视频
                                 */
                                if (value != null && (value instanceof List)) {
                                    Object object = null;
                                    List<CustomeItemFile> customeItemFileArrayList = (List<CustomeItemFile>) value;
                                    for (CustomeItemFile customeItemFile : customeItemFileArrayList) {
                                        ActDetailBean actDetailBean = new ActDetailBean();
                                        // Null entries add no item. An empty cover or video URL is
                                        // left unset on the bean, but the item is still added.
                                        if (customeItemFile != null) {
                                            String coverUrl = customeItemFile.getCoverUrl();
                                            if (!TextUtils.isEmpty(coverUrl)) {
                                                actDetailBean.setCoverUrl(coverUrl);
                                            }
                                            String videoUrl = customeItemFile.getUrl();
                                            if (!TextUtils.isEmpty(videoUrl)) {
                                                actDetailBean.setVideoUrl(videoUrl);
                                            }
                                            // The video's width and height are carried on the bean
                                            // for the adapter.
                                            int videoWidth = customeItemFile.getVideoWidth();
                                            int videoHeight = customeItemFile.getVideoHeight();
                                            actDetailBean.setWidth(videoWidth);
                                            actDetailBean.setHeight(videoHeight);
                                            object = new ActDetailMultipleItem(3, actDetailBean);
                                            mListData.add((ActDetailMultipleItem) object);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                /**
                                 * 文件类型是图片
                                 */
                                if (value != null && (value instanceof List)) {
                                    Object object = null;
                                    List<CustomeItemFile> customeItemFileArrayList = (List<CustomeItemFile>) value;
                                    for (CustomeItemFile customeItemFile : customeItemFileArrayList) {
                                        ActDetailBean actDetailBean = new ActDetailBean();
                                        if (customeItemFile != null) {
                                            // For images, the file URL goes into coverUrl, which
                                            // is also the field the click handler reads.
                                            String coverUrl = customeItemFile.getUrl();
                                            if (!TextUtils.isEmpty(coverUrl)) {
                                                actDetailBean.setCoverUrl(coverUrl);
                                            }
                                            int imgWidth = customeItemFile.getImgWidth();
                                            int imgHeight = customeItemFile.getImgHeight();
                                            actDetailBean.setWidth(imgWidth);
                                            actDetailBean.setHeight(imgHeight);
                                            object = new ActDetailMultipleItem(2, actDetailBean);
                                            mListData.add((ActDetailMultipleItem) object);

                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        /**
                         * 自定义类型不是5 自定义类型不是文件，可做公用
                         */
                        ActDetailBean actDetailBean = new ActDetailBean();
                        if (!TextUtils.isEmpty(displayName)) {
                            actDetailBean.setDisplayName(displayName);
                        }
                        // For customType 4 the value is a list of strings. Non-empty entries
                        // are joined with "、", so ["a", "", "b"] shows "a、b".
                        if (customType == 4) {
                            // A value that is not a List leaves the text item without a value.
                            if (value != null && (value instanceof List)) {
                                List<String> stringList = (List<String>) value;
                                StringBuilder joined = new StringBuilder();
                                for (String str : stringList) {
                                    if (!TextUtils.isEmpty(str)) {
                                        if (joined.length() > 0) joined.append("、");
                                        joined.append(str);
                                    }
                                }
                                if (joined.length() > 0) {
                                    actDetailBean.setValue(joined.toString());
                                }
                            }
                        } else {
                            // For types other than 4 the value must be a String or null. Null or
                            // empty leaves the bean's value unset.
                            String text = (String) value;
                            if (!TextUtils.isEmpty(text)) {
                                actDetailBean.setValue(text);
                            }
                        }
                        // A text item is added even when both its display name and its value are
                        // empty.
                        ActDetailMultipleItem actDetailMultipleItem = new ActDetailMultipleItem(1, actDetailBean);
                        mListData.add(actDetailMultipleItem);
                        break;
                }
            }
        }
        // Replaces the adapter's data with the list built above.
        mActDetailRvAdapter.setNewData(mListData);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing the player on pause stops a video playing while the screen is hidden. Because
        // it runs on every pause, playback restarts from scratch on return.
        resetListPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetListPlayer();
    }

    private void resetListPlayer() {
        // Both are created in initWidget, so the release is skipped only if onCreate never reached
        // it.
        if ((smallVideoHelper != null) && (mActDetailRvAdapter != null)) {
            smallVideoHelper.releaseVideoPlayer();
            GSYVideoManager.releaseAllVideos();
            // Rebinds every item so the video views drop the released player.
            mActDetailRvAdapter.notifyDataSetChanged();
        }
    }

    private void setVisibility(View view, boolean b) {
        if (b) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Event({R.id.userHeaderBackIcon, R.id.iv_dianzan, R.id.huodong_share})
    private void onIconClicked(View view) {
        if (view.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (view.getId() == R.id.iv_dianzan) {
            // When this returns false, no like request is sent.
            if (!OpenHandler.openUserVoteZan(context)) return;
            Api.topApplyForm(applyFormId, user.getUserId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String arg) {

                    try {
                        JSONObject jsonObject = new JSONObject(arg);
                        // The response is read as JSON with an integer "suc" and a "message"; a
                        // suc of 1 means the like succeeded.
                        int suc = jsonObject.getInt("suc");
                        String tips = jsonObject.getString("message");
                        if (1 == suc) {
                            showToast("点赞成功");
                            // Pre-increment: a count of 7 shows and returns 8.
                            huodongContent_topcount.setText(++zanCount + "");
                            Intent intent = new Intent();
                            intent.putExtra("dianzan_success", dianzan_success);
                            intent.putExtra("zanCount", zanCount);
                            intent.putExtra("position", position);
                            // The result carries the new count and the list position so the caller
                            // can update its row. It is set again on each successful like, and the
                            // last one is what the caller receives.
                            setResult(Activity.RESULT_OK, intent);
                        } else {
                            // On failure the server's message is shown as the toast.
                            showToast(tips);
                        }
                    } catch (JSONException e) {
                        // A malformed response shows nothing, and request errors are ignored too.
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

        } else if (view.getId() == R.id.huodong_share) {
            // Sharing does nothing until the detail has loaded.
            if (contentDetailBean == null) return;
            content = new Content();
            // The entry's profile is used as the share image, together with its share URL and
            // title.
            content.setImgUrl(contentDetailBean.getProfile());
            content.setShareUrl(contentDetailBean.getShareUrl());
            content.setTitle(contentDetailBean.getTitle());
            OpenHandler.openShareDialog(this, content, 1);

        }
    }

}
