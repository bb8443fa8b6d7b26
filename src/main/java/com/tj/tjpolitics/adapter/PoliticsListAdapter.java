/*
 * Binds PoliticsListBean items to PoliticsListViewHolder rows, each row filling itself through the
 * holder's setContent. The constructor keeps the caller's list instead of copying it, so an owner
 * such as the list fragment can change that list directly and then notify. setContent replaces the
 * items and addContent appends them, both refreshing the whole list.
 */
package com.tj.tjpolitics.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjpolitics.R;
import com.tj.tjpolitics.bean.PoliticsListBean;
import com.tj.tjpolitics.viewholder.PoliticsListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PoliticsListAdapter extends RecyclerView.Adapter<PoliticsListViewHolder> {
    private List<PoliticsListBean> mListData;

    public PoliticsListAdapter(List<PoliticsListBean> listData) {
        if (listData == null) {
            listData = new ArrayList<>();
        }
        // The reference is stored as given, so items the caller adds to its list appear here after
        // a notify.
        mListData = listData;
    }

    @NonNull
    @Override
    public PoliticsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tjpolitics_item_politics_list_layout, parent, false);
        return new PoliticsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoliticsListViewHolder holder, int position) {
        PoliticsListBean bean = mListData.get(position);
        holder.setContent(holder.itemView.getContext(), bean);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setContent(List<PoliticsListBean> listData) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        if (listData == null) {
            listData = new ArrayList<>();
        }
        // When the given list is this adapter's own list, clearing it first would empty both, so
        // only the notify runs.
        if (listData != mListData) {
            mListData.clear();
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    public void addContent(List<PoliticsListBean> listData) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        if (listData == null) {
            listData = new ArrayList<>();
        }
        // Appends to the shared list, so the owner of that list sees the new items too.
        mListData.addAll(listData);
        notifyDataSetChanged();
    }
}
