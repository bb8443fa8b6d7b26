/*
 * Shows an anchor's profile page: a collapsing header with name, department, head picture and
 * background, plus tabs for an introduction and the anchor's live shows. initEventAndData reads
 * the anchor id, binds views, sets up the immersive toolbar, then calls loadData to fetch the
 * profile. Only after a successful parse does handleAnchorInfoByIdData fill the header and build
 * the ViewPager, so the tabs stay empty until the response arrives.
 */
package com.tj.tjanchorshow.pull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorApi;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.adapter.AnchorShowVpAdapter;
import com.tj.tjanchorshow.pull.bean.AnchorHomeLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeNoticeList;
import com.tj.tjanchorshow.pull.bean.AnchorHomeReviewList;
import com.tj.tjanchorshow.pull.bean.AnchorInfoById;
import com.tj.tjanchorshow.pull.fragment.AnchorIntroFragment;
import com.tj.tjanchorshow.pull.fragment.AnchorLiveFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.customview.CollapsingToolBarLayoutView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class AnchorShowDetailActivity extends JBaseActivity {


    private CollapsingToolBarLayoutView collapsingToolBarLayoutView;
    private Toolbar toolbar;
    private ImageView ivAnchorBg;
    private TextView tvAnchorName;
    private TextView tvDes;
    private ImageView ivAnchorPhoto;
    private ImageView ivClose;
    private ViewPager vpAnchorDetail;
    private TabLayout tlAnchor;

    private AnchorShowVpAdapter anchorShowVpAdapter;
    private List<Fragment> mFragmentSet;
    private List<CharSequence> mFragmentTitle;

    /**
     * Read from the "ANCHOR_ID" extra, with 0 when it is missing.
     */
    private int anchorId;

    private AnchorInfoById anchorInfoByIdData;


    /**
     * Copied from the response before initVpAdapter runs, which hands them to the tab fragments.
     */
    private String introduce;
    private List<AnchorHomeLiveList> liveList;
    private List<AnchorHomeNoticeList> noticeList;
    private List<AnchorHomeReviewList> reviewList;






    public static void newInstance(Context context, int anchorId) {
        Intent intent = new Intent(context, AnchorShowDetailActivity.class);
        intent.putExtra("ANCHOR_ID", anchorId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        anchorId = getIntent().getIntExtra("ANCHOR_ID", 0);

        initView();
        // Runs after initView because titleBar needs the toolbar already found; it requests dark
        // status-bar icons.
        ImmersionBar.with(this)

                .titleBar(toolbar)
                .statusBarDarkFont(true)
                .init();


        loadData();
    }

    /**
     * Titles and fragments are added in the same order, so index 0 is the introduction and index 1
     * the live list; setupWithViewPager takes the tab labels from the adapter.
     */
    private void initVpAdapter() {
        anchorShowVpAdapter = new AnchorShowVpAdapter(getSupportFragmentManager());
        mFragmentTitle = new ArrayList<>();
        mFragmentTitle.add("简介");
        mFragmentTitle.add("直播");


        mFragmentSet = new ArrayList<>();
        AnchorIntroFragment anchorIntroFragment = AnchorIntroFragment.newInstance(introduce);
        mFragmentSet.add(anchorIntroFragment);
        // The live, notice and review lists all go to the single live tab.
        AnchorLiveFragment anchorLiveFragment = AnchorLiveFragment.newInstance(liveList,noticeList,reviewList);
        mFragmentSet.add(anchorLiveFragment);

        anchorShowVpAdapter.setmFragmentSet(mFragmentSet);
        anchorShowVpAdapter.setmFragmentTitle(mFragmentTitle);

        vpAnchorDetail.setAdapter(anchorShowVpAdapter);
        tlAnchor.setupWithViewPager(vpAnchorDetail);




    }

    private void initView() {
        collapsingToolBarLayoutView = findViewById(R.id.ctblv_anchor_detail);
        vpAnchorDetail = findViewById(R.id.vp_anchor_detail);
        tlAnchor = findViewById(R.id.tl_anchor);
        toolbar = findViewById(R.id.toolbar);
        ivAnchorBg = findViewById(R.id.iv_anchor_bg);
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        tvDes = findViewById(R.id.tv_des);
        ivAnchorPhoto = findViewById(R.id.iv_anchor_photo);
        ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                finish();
            }
        });


    }

    /**
     * 加载数据
     * */
    private void loadData(){
        // Only success is handled; errors, cancellation and completion do nothing, leaving the
        // header and tabs empty.
        AnchorApi.getAnchorInfoById(anchorId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                BaseParseBean<AnchorInfoById> anchorInfoById = AnchorPaser.getAnchorInfoById(s);
                // A null parse result skips everything; handleAnchorInfoByIdData separately skips
                // a null data field.
                if(anchorInfoById!=null){
                    anchorInfoByIdData = anchorInfoById.getData();
                    handleAnchorInfoByIdData();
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

            }
        });
    }

    private void handleAnchorInfoByIdData() {
        if (anchorInfoByIdData != null) {
            String anchorName = anchorInfoByIdData.getAnchorName();
            tvAnchorName.setText(anchorName);
            String department = anchorInfoByIdData.getDepartment();
            tvDes.setText(department);
            String headPictureUrl = anchorInfoByIdData.getHeadPictureUrl();
            GlideUtils.loadImage(ivAnchorPhoto,headPictureUrl);
            String bigPictureUrl = anchorInfoByIdData.getBigPictureUrl();
            GlideUtils.loadImage(ivAnchorBg,bigPictureUrl);

            introduce = anchorInfoByIdData.getIntroduce();
             liveList = anchorInfoByIdData.getLiveList();
             noticeList = anchorInfoByIdData.getNoticeList();
             reviewList = anchorInfoByIdData.getReviewList();

            initVpAdapter();
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }


}
