/*
 * Shows a horizontal row of report tags loaded from the server and, below it, a child list
 * fragment for the checked tag. Loading fills mTagsList, the same list instance the adapter
 * displays, and once the request ends the first tag is checked and its list shown. A tag click
 * checks only that tag and swaps in a new list fragment when its id differs from the last one.
 * With setSupportTopAd(true), a tag picture is also shown above the list; a separate button opens
 * the publish screen for logged-in users.
 */
package com.tj.baoliao.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.R;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 爆料首页 Fragment
 */
public class BaoLiaoFragment extends JBaseFragment {
    private RecyclerView tagsRecyclerView;
    private List<TagsBean> mTagsList = new ArrayList<>();
    private TagsListAdapter adapter;
    private double longitude;
    private double latitude;


    /**
     * Id of the tag whose list was last swapped in by a click; it starts at 0 and the initial load
     * in onFinished does not update it, so a first click on a tag with id 0 changes no list.
     */
    private int LastTagId;
    private int selectedTagsId;

    /**
     * 是否开启爆料顶部图片广告
     */
    private boolean isSupportTopAd = false;

    View mViewTopAd;
    ImageView mImgTopAd;

    public BaoLiaoFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_all_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        tagsRecyclerView = findViewById(R.id.tags_listview);

        mViewTopAd = findViewById(R.id.iv_image_column_parent);
        mImgTopAd = findViewById(R.id.iv_image_column);
        //发布爆料页
        findViewById(R.id.btn_add_baoliao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                // A guest is sent to login and the publish screen is not opened; the user has to
                // tap again afterwards.
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }
                Intent i = new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(i);
            }

        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TagsListAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every check before setting the clicked one, so exactly one tag is checked
                // after each click.
                for (int i = 0; i < mTagsList.size(); i++) {
                    mTagsList.get(i).setCheck(false);
                }
                TagsBean bean = mTagsList.get(position);
                bean.setCheck(true);

                if (isSupportTopAd && mViewTopAd.getVisibility() == View.VISIBLE) {
                    // A tag with id 0 and no picture shows the second tag's picture instead, the
                    // same fallback updateTopAdVisibility uses for the first tag.
                    if (bean.getId() == 0 && TextUtils.isEmpty(bean.getPicUrl()) && mTagsList.size() > 1) {
                        GlideUtils.loaderRoundImage(mTagsList.get(1).getPicUrl(), mImgTopAd, 4);
                    } else {
                        GlideUtils.loaderRoundImage(bean.getPicUrl(), mImgTopAd, 4);
                    }
                }

                adapter.notifyDataSetChanged();
                selectedTagsId = bean.getId();
                // Clicking the tag that is already shown skips the swap and keeps the current list
                // fragment.
                if (selectedTagsId != LastTagId) {
                    setDataFragment(selectedTagsId);
                    LastTagId = selectedTagsId;
                }

            }
        });

        getTags();
    }

    /**
     * 获取所有的爆料标签
     */
    private void getTags() {
        BaoLiaoApi.listAllDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a response that parses as success replaces the tags; since onError and
                // onCancelled do nothing, a failed request leaves the previous list in place.
                if (BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<TagsBean> tagsListAll = BaoLiaoPaser.getTagsList(result);
                    // Clearing and refilling, rather than assigning a new list, keeps the instance
                    // shared with the adapter.
                    mTagsList.clear();
                    mTagsList.addAll(tagsListAll);

                    updateTopAdVisibility();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // Also runs after an error or cancel; with no tags, or once this fragment has left its
            // host, nothing is checked and no list fragment is added.
            @Override
            public void onFinished() {
                if (!isAdded()) return;
                if (mTagsList.size() > 0) {
                    TagsBean bean = mTagsList.get(0);
                    bean.setCheck(true);
                    adapter.notifyDataSetChanged();
                    selectedTagsId = bean.getId();
                    setDataFragment(selectedTagsId);
                }
            }
        });
    }


    /**
     * 更换爆料列表
     */
    public void setDataFragment(int Position) {
        // The Position argument receives a tag id, not a list position; the commit applies the
        // replacement later, not at once, and still when the host's state is already saved.
        BaoLiaoFragmentList baoLiaoListFragment = BaoLiaoFragmentList.setBaoLiaoListFragment(Position, false);
        // replace removes the list fragment currently in fl_tag_list, so only one tag's list sits
        // there at a time.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_tag_list, baoLiaoListFragment).commitAllowingStateLoss();
    }


    /**
     * 更新 标签页的图片广告
     */
    private void updateTopAdVisibility() {
        // With the ad enabled, the picture area is visible only if at least one tag has a
        // non-empty picUrl.
        if (isSupportTopAd) {
            //是否加载图片
            boolean isChannelPic = false;

            if (mTagsList != null && mTagsList.size() != 0) {
                for (int i = 0; i < mTagsList.size(); i++) {
                    if (!TextUtils.isEmpty(mTagsList.get(i).getPicUrl())) {
                        isChannelPic = true;
                        break;
                    }
                }
            }


            mViewTopAd.setVisibility(isChannelPic ? View.VISIBLE : View.GONE);
            if (isChannelPic) {
                // If the first tag has no picture and another tag exists, the second tag's picture
                // is loaded even when that one is also empty; e.g. tags [A without picture, B with
                // picture] show B's.
                if (TextUtils.isEmpty(mTagsList.get(0).getPicUrl()) && mTagsList.size() > 1) {
                    GlideUtils.loaderRoundImage(mTagsList.get(1).getPicUrl(), mImgTopAd, 4);
                } else {
                    GlideUtils.loaderRoundImage(mTagsList.get(0).getPicUrl(), mImgTopAd, 4);
                }
            }

        } else {
            mViewTopAd.setVisibility(View.GONE);
        }
    }


    /**
     * Only stores the flag; the ad area changes when updateTopAdVisibility next runs after a tag
     * load, and in later tag clicks.
     */
    public void setSupportTopAd(boolean supportTopAd) {
        isSupportTopAd = supportTopAd;
    }
}
