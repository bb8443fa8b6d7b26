/*
 * Shows one submission: author, time, text, reply status, picture grid and video thumbnail. The
 * view is painted first from the PoliticsListBean carried in the launch intent. Then, if the id is
 * positive, the detail record is fetched and the view is repainted through the PoliticsDetailBean
 * overload of updateViewByData, which also reports a visit. Both overloads write the same views,
 * so the fetched data overrides the list data. onDestroy reports a second visit carrying the
 * seconds spent, using the intent bean.
 */
package com.tj.tjpolitics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjpolitics.bean.PoliticsDetailBean;
import com.tj.tjpolitics.bean.PoliticsListBean;
import com.tj.tjpolitics.http.PoliticsApi;
import com.tj.tjpolitics.http.PoliticsJsonParser;
import com.tj.tjpolitics.view.PoliticsNineGridLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 政务详情
 */
public class PoliticsDetailActivity extends JBaseActivity {

    /**
     * Intent extra keys: the id is read back as an int defaulting to -1, and the data as a
     * Serializable bean.
     */
    private static final String KEY_POLITICS_ID = "KEY_POLITICS_KEY";
     private static final String KEY_POLITICS_DATA = "KEY_POLITICS_DATA";
    private WrapToolbar mToolBar;
    private ImageView mImgAvatar;
    private TextView mTxtName;
    private TextView mTxtTime;
    private TextView mTxtContent;
    private View mViewNinePicture;
    private PoliticsNineGridLayout mGridTestLayout;
    private View mViewVideo;
    private int mPoliticsId;
    private ImageView mImgVideoPhoto;
    private View mViewComment;
    private TextView mTxtCommentTime;
    private TextView mTxtComment;
    private TextView mTxtStatus;
     private PoliticsListBean mPoliticsListBean;
    /**
     * This is reset in initEventAndData, so the dwell time sent in onDestroy counts from screen
     * setup.
     */
    private long enterTime = System.currentTimeMillis();


    /**
     * Both the id and the whole bean are passed, so the detail screen can paint at once and then
     * refresh by id.
     */
    public static void launchPoliticsDetailActivity(Context context, PoliticsListBean politicsListBean) {
        Intent intent = new Intent();
        intent.setClass(context, PoliticsDetailActivity.class);
        intent.putExtra(KEY_POLITICS_ID, politicsListBean.getId());
        intent.putExtra(KEY_POLITICS_DATA, politicsListBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjpolitics_activity_politics_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        enterTime = System.currentTimeMillis();
        mToolBar = findViewById(R.id.wrapToolbar);
        mToolBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mImgAvatar = findViewById(R.id.politics_avatar);
        mTxtName = findViewById(R.id.politics_name);
        mTxtTime = findViewById(R.id.politics_time);
        mTxtContent = findViewById(R.id.politics_content);
        mViewNinePicture = findViewById(R.id.ll_nine_container);
        mGridTestLayout = findViewById(R.id.layout_nine_grid);
        mViewVideo = findViewById(R.id.rl_video);
        mImgVideoPhoto = findViewById(R.id.iv_video);
        mViewComment = findViewById(R.id.politics_comment);
        mTxtCommentTime = findViewById(R.id.politics_comment_time);
        mTxtComment = findViewById(R.id.politics_comment_txt);
        mTxtStatus = findViewById(R.id.politics_status);
        initData();
    }

    private void initData() {
        // A missing id becomes -1, which skips the network fetch below.
        mPoliticsId = getIntent().getIntExtra(KEY_POLITICS_ID, -1);
        if(getIntent().hasExtra(KEY_POLITICS_DATA)){
            mPoliticsListBean = (PoliticsListBean) getIntent().getSerializableExtra(KEY_POLITICS_DATA);
        }
        // The list data is painted straight away so the screen has content while the request runs;
        // a null bean leaves the layout defaults.
        updateViewByData(mPoliticsListBean);
        if (mPoliticsId > 0) {
            PoliticsApi.getDiscloseMaterialInfo(mPoliticsId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Result result1 = PoliticsJsonParser.getResult(result);
                    if (result1.isSuccess()) {
                        PoliticsDetailBean politicsListBean = PoliticsJsonParser.parserPoliticsDetailData(result);
                        updateViewByData(politicsListBean);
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
                    // dismissDialog runs whether the request succeeds, fails or is cancelled.
                    dismissDialog();
                }
            });
        }
    }

    /**
     * This list-bean version has these rules: missing member info shows "匿名用户" with the default
     * avatar, and empty reply text shows "未回复" and hides the comment block. Pictures show only
     * when isExistPic is set and the URL list is non-empty, with each URL used as both thumbnail
     * and original.
     */
    private void updateViewByData(PoliticsListBean politicsDetailBean) {
        if (politicsDetailBean != null) {
            mTxtContent.setText(politicsDetailBean.getDescription());
            mTxtTime.setText(politicsDetailBean.getCreationTime());
            if (politicsDetailBean.getMemberInfo() == null) {
                mTxtName.setText("匿名用户");
                mImgAvatar.setImageResource(R.mipmap.defaultavatar);
            } else {
                mTxtName.setText(politicsDetailBean.getMemberInfo().getNickName());
                GlideUtils.loadCircleImage(mImgAvatar, politicsDetailBean.getMemberInfo().getResourceUrl(), R.mipmap.defaultavatar);
            }
            if (TextUtils.isEmpty(politicsDetailBean.getReplyContent())) {
                mViewComment.setVisibility(View.GONE);
                mTxtStatus.setText("未回复");
                mTxtStatus.setTextColor(getBaseContext().getResources().getColor(R.color.tjpolitics_status_un_replayed_txt));
            } else {
                mTxtStatus.setText("已回复");
                mViewComment.setVisibility(View.VISIBLE);
                mTxtComment.setText(politicsDetailBean.getReplyContent());
                mTxtCommentTime.setText(politicsDetailBean.getReplyTime());
                mTxtStatus.setTextColor(getBaseContext().getResources().getColor(R.color.color_9b9b9b));
            }
            List<String> pictureBeanList = politicsDetailBean.getPictureUrlList();
            if (politicsDetailBean.isExistPic() && pictureBeanList != null && pictureBeanList.size() > 0) {
                mViewNinePicture.setVisibility(View.VISIBLE);
                List<BLPicBean> picBeanList = new ArrayList<>();
                for (int i = 0; i < pictureBeanList.size(); i++) {
                    BLPicBean BLPicBean = new BLPicBean();
                    BLPicBean.setPicUrl(pictureBeanList.get(i));
                    BLPicBean.setOriginalPicUrl(pictureBeanList.get(i));
                    picBeanList.add(BLPicBean);
                }
                mGridTestLayout.setUrlList(picBeanList);
            } else {
                mGridTestLayout.setVisibility(View.GONE);
            }

            // The video block needs both the flag and stream info. The tap handler captures the
            // play URL at this point and hands it to the app's video player.
            if (politicsDetailBean.isExistStream() && politicsDetailBean.getStreamInfo() != null) {
                mViewVideo.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(politicsDetailBean.getStreamInfo().getSamplePicUrl(), mImgVideoPhoto, 2);
                final String videoUrl = politicsDetailBean.getStreamInfo().getStreamPlayUrl();
                mImgVideoPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        TJAppProviderImplWrap.getInstance().handleVideoPlayer(getBaseContext(), "", videoUrl);
                    }
                });
            } else {
                mViewVideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This detail version reports a visit before painting. Creation time replaces the list value
     * only when it is non-empty. Pictures depend only on the list being non-empty, with no flag
     * check, and the grid is set visible again in case the list-bean pass hid it.
     */
    private void updateViewByData(PoliticsDetailBean politicsDetailBean) {
        if (politicsDetailBean != null) {

            // Passes "0" with a zero duration in the slot where onDestroy passes "1" and the
            // elapsed seconds.
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(),
                    ""+politicsDetailBean.getId(),"",null,"0",null,0,"7",null,null,
                    politicsDetailBean.getTitle());
            mTxtContent.setText(politicsDetailBean.getDescription());
            if (!TextUtils.isEmpty(politicsDetailBean.getCreationTime())) {
                mTxtTime.setText(politicsDetailBean.getCreationTime());
            }
            mTxtName.setText(politicsDetailBean.getMemberNickname());
            // Name and avatar always come from the detail record here, with no anonymous fallback.
            GlideUtils.loadCircleImage(mImgAvatar, politicsDetailBean.getMemberResourceUrl(), R.mipmap.defaultavatar);

            if (TextUtils.isEmpty(politicsDetailBean.getReplyContent())) {
                mViewComment.setVisibility(View.GONE);
                mTxtStatus.setText("未回复");
                mTxtStatus.setTextColor(getBaseContext().getResources().getColor(R.color.tjpolitics_status_un_replayed_txt));
            } else {
                mTxtStatus.setText("已回复");
                mViewComment.setVisibility(View.VISIBLE);
                mTxtComment.setText(politicsDetailBean.getReplyContent());
                mTxtCommentTime.setText(politicsDetailBean.getReplyTime());
                mTxtStatus.setTextColor(getBaseContext().getResources().getColor(R.color.color_9b9b9b));
            }
            List<PoliticsDetailBean.PictureBean> pictureBeanList = politicsDetailBean.getPictureList();
            if (pictureBeanList != null && pictureBeanList.size() > 0) {
                mViewNinePicture.setVisibility(View.VISIBLE);
                mGridTestLayout.setVisibility(View.VISIBLE);
                List<BLPicBean> picBeanList = new ArrayList<>();
                for (int i = 0; i < pictureBeanList.size(); i++) {
                    BLPicBean BLPicBean = new BLPicBean();
                    // Each picture's original URL fills both the thumbnail and original fields.
                    BLPicBean.setPicUrl(pictureBeanList.get(i).getOriginalPicUrl());
                    BLPicBean.setOriginalPicUrl(pictureBeanList.get(i).getOriginalPicUrl());
                    picBeanList.add(BLPicBean);
                }
                mGridTestLayout.setUrlList(picBeanList);
            } else {
                mGridTestLayout.setVisibility(View.GONE);
            }

            if (politicsDetailBean.isExistStream() && politicsDetailBean.getStreamInfo() != null) {
                mViewVideo.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(politicsDetailBean.getStreamInfo().getSamplePicUrl(), mImgVideoPhoto, 2);
                final String videoUrl = politicsDetailBean.getStreamInfo().getStreamPlayUrl();
                mImgVideoPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        TJAppProviderImplWrap.getInstance().handleVideoPlayer(getBaseContext(), "", videoUrl);
                    }
                });
            } else {
                mViewVideo.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exit visit is sent only when the screen was launched with a list bean.
        if (mPoliticsListBean != null){
            // Elapsed milliseconds become whole seconds, e.g. 95,400 ms gives 95.
            int enterInt = (int) (System.currentTimeMillis()-enterTime)/1000;
            TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(),
                    ""+mPoliticsListBean.getId(),"",null,"1",null,enterInt,"7",null,null,
                    mPoliticsListBean.getTitle());
        }
    }
}
