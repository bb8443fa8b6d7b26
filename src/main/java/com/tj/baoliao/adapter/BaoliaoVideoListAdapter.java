/*
 * A RecyclerView adapter over its own list that hands all row binding to BaoliaoVideoViewHolder.
 * On each bind it gives the holder a callback, the shared video helper, and the adapter's type,
 * edit and recommend flags. Holder events come back through that callback: delete and share go to
 * the host's ItemDeleteCallBack, and a refresh request triggers a full notifyDataSetChanged.
 * addContents, clear and getTotalList change the list without notifying, so callers must refresh
 * the adapter afterwards.
 */
package com.tj.baoliao.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.baoliao.R;
import com.tj.baoliao.viewholder.BaoliaoVideoViewHolder;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;

import java.util.ArrayList;
import java.util.List;

public class BaoliaoVideoListAdapter extends RecyclerView.Adapter<BaoliaoVideoViewHolder> {
    public static int MAIN_LIST = 1;
    public static int MINE = 2;
    /**
     * getItemCount and onBindViewHolder expect this to be non-null; addContents and getTotalList
     * create an empty list when it is null.
     */
    private List<BaoLiaoListBean> mListData;
    private int type = MAIN_LIST;
    private boolean isEdit;
    private boolean isFromRecommend;

    private ItemDeleteCallBack callBack;
    private GSYVideoHelper listGsyVideoHelper;//视频列表播放相关

    public BaoliaoVideoListAdapter(int type, List<BaoLiaoListBean> mListData) {
        this.type = type;
        this.mListData = mListData;
    }

    @Override
    public BaoliaoVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaoliaoVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjbaoliao_item_main_list, parent, false));

    }

    @Override
    public void onBindViewHolder(BaoliaoVideoViewHolder holder, int position) {
        BaoLiaoListBean baoLiaoListBean = mListData.get(position);

        // A new callback is made on each bind; the delete position comes from the holder, not from
        // this bind's position.
        holder.setCallBack(new BaoliaoVideoViewHolder.ItemCallBack() {
            @Override
            public void itemDelete(int position) {
                if (callBack != null) {
                    callBack.itemDelete(position);
                }
            }

            @Override
            public void startNotifyAdapter() {
                // Rebinds all rows, not only the one that asked.
                BaoliaoVideoListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void itemShare(BaoLiaoListBean baoLiaoListBean) {
                if (callBack != null) {
                    callBack.itemShare(baoLiaoListBean);
                }
            }
        });

        // The same helper instance is handed to every holder.
        holder.setListGsyVideoHelper(listGsyVideoHelper);
        holder.setData(baoLiaoListBean, type, isEdit, isFromRecommend);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void addContents(List<BaoLiaoListBean> contents) {
        // A null contents list is ignored; no notify is issued in either case.
        if (mListData == null) mListData = new ArrayList<>();
        if (contents != null)
            mListData.addAll(contents);

    }

    /**
     * Returns the backing list itself, as a raw List, so edits to it change what the adapter shows
     * after the next refresh.
     */
    public List getTotalList() {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        return mListData;
    }

    /**
     * Empties the list in place without notifying.
     */
    public void clear() {
        if (mListData != null)
            mListData.clear();
    }

    public boolean isFromRecommend() {
        return isFromRecommend;
    }

    public void setFromRecommend(boolean fromRecommend) {
        isFromRecommend = fromRecommend;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListGsyVideoHelper(GSYVideoHelper listGsyVideoHelper) {
        this.listGsyVideoHelper = listGsyVideoHelper;
    }

    /**
     * Share passes the bean itself rather than a position.
     */
    public interface ItemDeleteCallBack {
        void itemDelete(int position);

        void itemShare(BaoLiaoListBean contentBean);
    }
}
