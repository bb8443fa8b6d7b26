/*
 * Shows a message board: a horizontal strip of label tabs loaded from the server, and a fragment
 * container below it that shows the messages for the chosen label. On start it reads the channel
 * id, name and image URL from the launching intent, builds the toolbar and the strip, then
 * requests the labels. When that request finishes, the first label is checked and its message
 * fragment is placed. A label named BAO_LIAO_STR is built locally and appended after the server
 * labels. Tapping it swaps in a list fragment from the bao-liao provider instead of a message
 * board fragment.
 */
package com.tj.tjmediasub;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.adapter.MediaBoardLabelAdapter;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.fragment.MediaMessageBoardFragment;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 媒体留言板
 */
public class MediaMessageBoardActivity extends JBaseActivity {

    private RecyclerView recyclerView;
    private WrapToolbar wrapToolbar;    //公用的标题栏
    /**
     * Extra keys of the launching intent; a missing id extra makes the channel id 0.
     */
    public final static String Media_ID = "id";
    public final static String Media_Name = "name";
    public final static String Media_ImageUrl = "url";
    private String name="";
    private String imageurl="";
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();
    private MediaBoardLabelAdapter mediaBoardLabelAdapter;
    /**
     * Id of the checked label; for the appended BAO_LIAO_STR label it equals freChannelId.
     */
    private int labelId;
    /**
     * Read from the Media_ID extra; passed to the leave-message screen and used as the id of the
     * appended BAO_LIAO_STR label.
     */
    private int freChannelId;   //频道id
    public static final String BAO_LIAO_STR="爆料";


    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_message_board;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: initEvent attaches listeners to the toolbar and adapter that initview
        // creates, and the label request needs the adapter in place to show its result.
        initview();  //初始化控件
        initEvent();
        listSelfMediaMessagesLabel();
    }

    private void initview() {
        Intent intent = getIntent();
        if(intent!=null){
            freChannelId  = intent.getIntExtra(Media_ID,0);
            // getStringExtra returns null for a missing extra, so name and imageurl can lose their
            // "" defaults here.
            name = intent.getStringExtra(Media_Name);
            imageurl = intent.getStringExtra(Media_ImageUrl);
        }
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("留言版");
        wrapToolbar.setRightText("我要留言");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextColor(getResources().getColor(R.color.color_theme));


        recyclerView = findViewById(R.id.recyclerview_class);
        //横向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given mTagsList, which is later changed in place and followed by
        // notifyDataSetChanged; the click handler indexes this same list by adapter position.
        mediaBoardLabelAdapter = new MediaBoardLabelAdapter(mTagsList);
        recyclerView.setAdapter(mediaBoardLabelAdapter);
    }

    //初始化控件事件的监听
    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // 我要留言
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                TJMediaSubProviderImplWrap.getInstance().launchMediaLeavingMessageActivity(mContext, freChannelId,name,imageurl);
            }
        });
        // 标签点击
        mediaBoardLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every check flag first, so exactly one label is highlighted after the
                // tap.
                for (int i=0; i<mTagsList.size(); i++) {
                    mTagsList.get(i).setCheck(false);
                }
                MediaTagsLabelBean mediaTagsLabelBean = mTagsList.get(position);
                mediaTagsLabelBean.setCheck(true);
                mediaBoardLabelAdapter.notifyDataSetChanged();
                labelId = mediaTagsLabelBean.getId();
                // The fragment type is picked by label name, not id, so any label whose name
                // equals BAO_LIAO_STR opens the bao-liao list.
                if(BAO_LIAO_STR.equals(mediaTagsLabelBean.getLabelName())){
                    setBaoLiaoFragmentList(labelId);
                }else{
                    setMediaMessageBoardFragment(labelId);
                }
            }
        });
    }

    // 请求数据 标签
    private void listSelfMediaMessagesLabel() {
        MediaSubApi.listSelfMediaMessagesLabel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaTagsLabelBean> listSelfs = MediaSubJsonParser.listSelfMediaMessagesLabel(result);
                // An empty result keeps the previous labels, and the BAO_LIAO_STR label is
                // appended only when the server returned at least one label.
                if(!listSelfs.isEmpty()){
                    mTagsList.clear();
                    mTagsList.addAll(listSelfs);
                    MediaTagsLabelBean mediaTagsLabelBean=new MediaTagsLabelBean();
                    mediaTagsLabelBean.setId(freChannelId);
                    mediaTagsLabelBean.setLabelName(BAO_LIAO_STR);
                    mTagsList.add(mediaTagsLabelBean);
                    mediaBoardLabelAdapter.notifyDataSetChanged();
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
                // onFinished runs after success or error, so a failed request still selects a
                // label if the list already had entries. Index 0 always goes to the message board
                // fragment.
                if (!mTagsList.isEmpty() && mTagsList.size() > 0) {
                    MediaTagsLabelBean mediaTagsLabelBean = mTagsList.get(0);
                    mediaTagsLabelBean.setCheck(true);
                    labelId = mediaTagsLabelBean.getId();
                    mediaBoardLabelAdapter.notifyDataSetChanged();
                    setMediaMessageBoardFragment(labelId);
                }
            }
        });
    }

    private void setMediaMessageBoardFragment(int id) {
        MediaMessageBoardFragment fragment = MediaMessageBoardFragment.setMediaMessageBoardFragment(id);
        // replace swaps out any fragment already in fl_container; commitAllowingStateLoss lets
        // this commit go through even when the callback arrives after the activity saved its
        // state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    private void setBaoLiaoFragmentList(int id) {
        // The trailing true is passed as is; a null fragment leaves the current one in the
        // container.
        Fragment fragment = TJBaoLiaoProviderImplWrap.getInstance().getBaoLiaoListFragment(mContext, id,true);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
