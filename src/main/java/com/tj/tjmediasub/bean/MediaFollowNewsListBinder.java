/*
 * Binds one followed-channel row: it fills in the name, introduction and round icon, stores the
 * channel id on the header view, and builds a vertical inner list of the bean's content items. The
 * inner list starts with at most five items and a "look all" view; tapping that view swaps in the
 * full list and hides the view. The video helper pair from setVideoHelper is handed to each inner
 * adapter created in convert, so it must be set before rows are bound to reach them. A header tap
 * goes through onClick, which hands the stored id to the detail listener.
 */
package com.tj.tjmediasub.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaContentListAdapter;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表适配器：活粉
 *
 */
public class MediaFollowNewsListBinder extends QuickItemBinder<MediaNewestListBean> implements View.OnClickListener {

    /**
     * Only stores the pair; rows already bound keep the adapters they were given, and later binds
     * pick up the new values.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder=gsySmallVideoHelperBuilder;

    }
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Read by onClick, which checks it for null before calling, so passing null to the constructor
     * just disables header taps.
     */
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;

    /**
     * 关注详情
     *
     * @param clickMediaDetailListener 相关号
     */
    public MediaFollowNewsListBinder(OnClickMediaDetailListener clickMediaDetailListener,
                                     OnClickMediaNewsDetailListener clickMediaNewsDetailListener) {
        this.clickMediaDetailListener = clickMediaDetailListener;
        this.clickMediaNewsDetailListener = clickMediaNewsDetailListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_subnews_item_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaNewestListBean bean) {
        if (bean != null) {
            baseViewHolder.setText(R.id.title_colunm, bean.getName());
            baseViewHolder.setText(R.id.title_subinfo, bean.getIntroduce());
            GlideUtils.loadCircleImage((ImageView) baseViewHolder.getView(R.id.image_colunm), bean.getLconImagePath());
            // onClick casts this tag back to Integer, so the value stored here must box to Integer
            // or a header tap throws.
            baseViewHolder.getView(R.id.tb_colunm).setTag(bean.getFreChannelId());
            baseViewHolder.getView(R.id.tb_colunm).setOnClickListener(this);
            RecyclerView view = baseViewHolder.getView(R.id.recyclerview);
            // A new layout manager and adapter are built on every bind, so a recycled row never
            // shows the previous bean's items.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(manager);
            List mContentList = MediaSubJsonParser.getNewsContentListBinder(bean.getContentList());
            LinearLayout lookAll = baseViewHolder.getView(R.id.ll_look_all);
            List tempList = new ArrayList();
            // tempList is handed to the adapter and then filled in place; each change below is
            // followed by notifyDataSetChanged so the inner list redraws.
            MediaContentListAdapter mediaContentListAdapter = new MediaContentListAdapter(getContext(), tempList);
            mediaContentListAdapter.setVideoHelper(smallVideoHelper,gsySmallVideoHelperBuilder);
            view.setAdapter(mediaContentListAdapter);
            // Example: 3 content items shows all 3 with look-all hidden; 8 items shows the first 5
            // with look-all visible, and tapping it fills in all 8.
            if (mContentList.size() <= 5) {
                lookAll.setVisibility(View.GONE);
                tempList.clear();
                tempList.addAll(mContentList);
                mediaContentListAdapter.notifyDataSetChanged();

            } else {
                lookAll.setVisibility(View.VISIBLE);
                tempList.clear();
                tempList.addAll(mContentList.subList(0, 5));
                mediaContentListAdapter.notifyDataSetChanged();
                // Set only in this branch; in the other branch look-all is hidden, so a listener
                // left from an earlier bind cannot be tapped.
                lookAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        tempList.clear();
                        tempList.addAll(mContentList);
                        mediaContentListAdapter.notifyDataSetChanged();
                        lookAll.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        // Only the header view is given this class as its listener in convert.
        if (v.getId() == R.id.tb_colunm) {//详情
            if (clickMediaDetailListener != null) {
                clickMediaDetailListener.onItemClickMediaDetail((Integer) v.getTag());
            }
        }
    }
}
