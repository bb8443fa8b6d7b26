/*
 * Shows one activity submission's detail: it fetches the entry by apply form id, fills the header
 * with title, nickname and vote count, and turns the entry's custom fields into section, text,
 * image and video rows for ActDetailRvAdapter. initEventAndData reads the arguments and calls
 * initAdapter, which wires the list, a shared small-window video helper and the vote button, then
 * starts the first load. Voting posts to the server, bumps the shown count locally and reloads
 * only to update the vote button. The video player is released on pause and on destroy.
 */
package com.tj.tjhuodong.actdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ContentDetailBean;
import com.tj.tjhuodong.bean.CustomeItem;
import com.tj.tjhuodong.bean.CustomeItemFile;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 活动图文详情页面
 */
public class ActDetailFragment extends JBaseFragment {

    /**
     * Bundle keys; newInstance writes only ACTIVITY_ID and APPLY_FORM_ID, and initEventAndData
     * reads back the same two.
     */
    private static final String CONTENT_DETAIL_BEAN = "content_detail_bean";
    private static final String APPLY_FORM_ID = "apply_form_id";
    private static final String ACTIVITY_ID = "activity_id";
    private static final String TYPE_IS_VOTE = "type_is_vote";
    private static final String CONTENT_IS_RED = "content_is_red";

    private RecyclerView rvList;

    private TextView tvDetailTitle;
    private TextView tvDetailName;
    private TextView tvDetailDate;
    private TextView tvVoteNum;
    private TextView tvVote;

    private ActDetailRvAdapter mActDetailRvAdapter;
    private List<ActDetailMultipleItem> mListData;
    /**
     * Both ids come from the arguments and 0 means absent: applyFormId 0 stops both requests from
     * being sent, and activityId 0 hides the vote button.
     */
    private int applyFormId;
    private int activityId;
    /**
     * Last parsed detail, replaced on every successful load and read by voteState and the vote
     * handler; it stays null until the first response parses.
     */
    private ContentDetailBean huodongJoinlistItemDetail;
    /**
     * Each flag makes its section header appear at most once; setWidget never resets them, so they
     * stay set for the life of the fragment.
     */
    private boolean isSectionSelection = false;
    private boolean isSectionintro = false;

    /**
     * id is the apply form id; both values go into the arguments bundle, so they are still there
     * when the system recreates the fragment.
     */
    public static ActDetailFragment newInstance(int id, int activityId) {
        ActDetailFragment fragment = new ActDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ACTIVITY_ID, activityId);
        args.putInt(APPLY_FORM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_fragment_act_detail;
    }

    @Override
    protected void initEventAndData() {
        rvList = findViewById(R.id.rl_list);

        tvDetailTitle = findViewById(R.id.tv_detail_title);
        tvDetailName = findViewById(R.id.tv_detail_name);
        tvDetailDate = findViewById(R.id.tv_detail_date);
        tvVoteNum = findViewById(R.id.tv_vote_num);
        tvVote = findViewById(R.id.tv_vote);
        // Without arguments the adapter is never created and nothing loads; resetListPlayer's null
        // checks cover that case.
        if (getArguments() != null) {
            activityId = getArguments().getInt(ACTIVITY_ID);
            applyFormId = getArguments().getInt(APPLY_FORM_ID);
            initAdapter();
        }
    }


    /**
     * The vote button is shown only when an activity id was supplied and the loaded detail allows
     * voting; while the detail is still null the current visibility is left as it is, and
     * INVISIBLE keeps the button's layout space.
     */
    private void voteState() {
        if (activityId == 0) tvVote.setVisibility(View.INVISIBLE);
        else {
            if (huodongJoinlistItemDetail != null) {
                if (huodongJoinlistItemDetail.isVote())
                    tvVote.setVisibility(View.VISIBLE);
                else tvVote.setVisibility(View.INVISIBLE);
            }
        }

    }


    private void initAdapter() {

        // mListData has not been filled yet; the real rows arrive later through setNewInstance in
        // setWidget.
        mActDetailRvAdapter = new ActDetailRvAdapter(mListData);

        // One span, and every item spans 1, so the grid lays the rows out as a single vertical
        // column.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(),1);
        mActDetailRvAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
            return 1;
            }
        });
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mActDetailRvAdapter);

        // 滑动小窗口
        smallVideoHelper = new GSYVideoHelper(getActivity(), new BaseVideoPlayer(getActivity()));
        // One helper and one player serve every video row; the builder is also handed to the
        // adapter so that each tap can set its row's URL before startPlay, while the options set
        // here apply to every video started through the helper.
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
                        // Only logs: it reads duration and current position from the helper's
                        // player once the video is prepared.
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }
                });
        // The builder must be attached before any startPlay, since the adapter only changes its
        // URL.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        mActDetailRvAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);

        //投票点击事件
        tvVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                loadTopApplyForm();
            }
        });

        // false asks for a full rebuild of the header and the rows.
        loadData(false);
    }


    /**
     * isRefreshVote true refreshes only the vote button; false refills the header texts and
     * rebuilds the list through setWidget.
     */
    private void loadData(final boolean isRefreshVote) {
        if (applyFormId != 0) {
            HuodongApi.getApplyFormDetail(applyFormId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null body, or a body that does not parse to a detail, leaves the screen
                    // untouched.
                    if (result == null) {
                        return;
                    }
                    huodongJoinlistItemDetail = HuodongJsonParser.getHuodongJoinlistItemDetail(result);
                    if (huodongJoinlistItemDetail != null) {
                        //刷新投票数据
                        if (isRefreshVote) {
                            // Vote refresh: only the button visibility is updated, so the count
                            // that loadTopApplyForm wrote to the label is kept.
                            voteState();
                        } else { //刷新所有数据

                            String memberNickName = huodongJoinlistItemDetail.getMemberNickName();
                            tvDetailName.setText(memberNickName);

                            String title = huodongJoinlistItemDetail.getTitle();
                            tvDetailTitle.setText(title);

                            int topTimes = huodongJoinlistItemDetail.getTopTimes();
                            // The count gets the 票 suffix, so 12 is shown as "12票".
                            tvVoteNum.setText(topTimes + "票");

                            voteState();

                            setWidget();
                        }
                    }
                }

                // Errors, cancellations and completion are all ignored, so on failure the screen
                // keeps its last state.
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


    }

    /**
     * Builds a new row list from the custom fields in order: file fields (type 5) go under one
     * works header as video or image rows, and every other field goes under one intro header as a
     * single text row.
     */
    private void setWidget() {
        mListData = new ArrayList<>();
        List<CustomeItem> custom = huodongJoinlistItemDetail.getCustom();
        // A null or empty field list still replaces the adapter data, leaving the list empty.
        if (custom != null && custom.size() > 0) {
            for (int i = 0; i < custom.size(); i++) {
                CustomeItem customeItem = custom.get(i);

                int customType = customeItem.getCustomType();
                Object value = customeItem.getValue();
                String displayName = customeItem.getDisplayName();

                //********************作品详情********************
                if (customType == 5) {
                    int fileType = customeItem.getFileType();
                    // fileType 0 adds nothing; any other value adds the works header once, but
                    // only 1 (video) and 3 (image) produce rows.
                    if (fileType != 0){//文件 数据
                        if (!isSectionSelection) {
                            ActDetailMultipleItem actDetailMultipleItem = new ActDetailMultipleItem(ActDetailMultipleItem.SECTION,
                                    "评选作品");
                            mListData.add(actDetailMultipleItem);
                            isSectionSelection = true;
                        }
                        if (fileType == 1){   // 视频
                            if (value != null) {
                                if (value instanceof List<?>) {
                                    List<CustomeItemFile> list = (List<CustomeItemFile>) value;
                                    // Each file in the list becomes one row and null entries are
                                    // skipped; a missing cover or URL just leaves that bean field
                                    // unset.
                                    for (Object object : list) {
                                        ActDetailBean actDetailBean = new ActDetailBean();
                                        CustomeItemFile customIterFile = (CustomeItemFile) object;
                                        if (customIterFile != null) {
                                            //封面
                                            String coverUrl = customIterFile.getCoverUrl();
                                            if (!TextUtils.isEmpty(coverUrl)) {
                                                actDetailBean.setCoverUrl(coverUrl);
                                            }

                                            //视频链接
                                            String url = customIterFile.getUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                actDetailBean.setVideoUrl(url);
                                            }

                                            ActDetailMultipleItem actDetailMultipleItem = new ActDetailMultipleItem(ActDetailMultipleItem.VIDEO, actDetailBean);
                                            mListData.add(actDetailMultipleItem);
                                        }

                                    }
                                }
                            }
                        } else if (fileType == 3){  //图片
                            if (value != null) {
                                if (value instanceof List<?>) {
                                    List<CustomeItemFile> list = (List<CustomeItemFile>) value;
                                    for (Object object : list) {
                                        ActDetailBean actDetailBean = new ActDetailBean();
                                        CustomeItemFile customIterFile = (CustomeItemFile) object;
                                        if (customIterFile != null) {
                                            //文件位置
                                            String url = customIterFile.getUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                // For images the file URL is stored as the cover
                                                // URL, which is the field the adapter's IMG branch
                                                // loads.
                                                actDetailBean.setCoverUrl(url);
                                            }

                                            ActDetailMultipleItem actDetailMultipleItem = new ActDetailMultipleItem(ActDetailMultipleItem.IMG, actDetailBean);
                                            mListData.add(actDetailMultipleItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Every non-file field yields exactly one TEXT_STR row, even when it has no
                    // value.
                    ActDetailBean actDetailBean = new ActDetailBean();
                    if (!isSectionintro) {
                        // The header title is the display name of the first non-file field,
                        // falling back to 作品简介 when that name is empty.
                        if (TextUtils.isEmpty(displayName)) displayName = "作品简介";
                        ActDetailMultipleItem actDetailMultipleItem = new ActDetailMultipleItem(ActDetailMultipleItem.SECTION,
                                displayName);
                        mListData.add(actDetailMultipleItem);
                        isSectionintro = true;
                    }
                    // 复选框 数组
                    if (customType == 4) {
                        // Non-empty entries are joined and passed to setValue once; the whole checkbox
                        // field still yields one text row.
                        if (value != null){
                            if (value instanceof List<?>){
                                List<String> list = (List<String>) value;
                                StringBuilder joined = new StringBuilder();
                                // Empty entries are dropped and the rest are joined with 、, so
                                // ["red", "", "blue"] becomes "red、blue"; if every entry is empty,
                                // no value is set.
                                for (String str : list) {
                                    if (!TextUtils.isEmpty(str)){
                                        if (joined.length() > 0) joined.append("、");
                                        joined.append(str);
                                    }
                                }
                                if (joined.length() > 0) {
                                    actDetailBean.setValue(joined.toString());
                                }
                            }
                        }
                    } else {
                        // Every other type is read as a String; a null or empty value leaves the
                        // row without a value.
                        String str = (String) value;
                        if (!TextUtils.isEmpty(str)){
                            actDetailBean.setValue(str);
                        }
                    }
                    ActDetailMultipleItem actDetailMultipleItem = new ActDetailMultipleItem(ActDetailMultipleItem.TEXT_STR, actDetailBean);
                    mListData.add(actDetailMultipleItem);
                }
            }
        }


        // Replaces the adapter's data with the new list in a single step.
        mActDetailRvAdapter.setNewInstance(mListData);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases playback whenever the fragment leaves the foreground.
        resetListPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetListPlayer();
    }

    /**
     * Releases the helper's player and then all GSY players, and rebinds every row; it does
     * nothing until initAdapter has created the helper and the adapter.
     */
    private void resetListPlayer() {
        if (smallVideoHelper != null && mActDetailRvAdapter != null) {
            smallVideoHelper.releaseVideoPlayer();
            GSYVideoManager.releaseAllVideos();
            mActDetailRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Created in initAdapter and null until then.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    /**
     * Sends the apply form id as a string together with the activity id; a successful vote updates
     * the shown count and the button, and a rejection shows the server's message.
     */
    private void loadTopApplyForm() {
        if (applyFormId != 0) {
            HuodongApi.multiselectTopApplyForm(applyFormId + "", activityId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Result ruselt = BaseJsonParser.getResult(result);
                    boolean success = ruselt.isSuccess();
                    if (success) {
                        ToastUtils.showToast("投票成功！");
                        if (huodongJoinlistItemDetail != null) {
                            // The count is bumped from the last loaded value, so 12 shows "13票";
                            // loadData(true) then refreshes only the button, so the label keeps
                            // this local number.
                            int topTimes = huodongJoinlistItemDetail.getTopTimes() + 1;
                            tvVoteNum.setText(topTimes + "票");
                            loadData(true);
                        }
                    } else {
                        // On rejection the server's message is shown and the count is left
                        // unchanged.
                        ToastUtils.showToast(ruselt.getMsg());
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
        }

    }


}
