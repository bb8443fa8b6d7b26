/*
 * Lists saved search keywords with a single holder type. Each row passes its keyword and the one
 * shared OnItemClickListener to the holder, which wires the tap that reports the keyword back.
 */
package com.torvevo.xuyong.ui.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.ui.find.bean.ServiceKeyWord;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindServiceSearchHistoryHolder;

import java.util.List;

public class AppFindServiceSearchHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ServiceKeyWord> voList;
    private OnItemClickListener onClickListener;
    public AppFindServiceSearchHistoryAdapter(Context context,List voList, OnItemClickListener onClickListener){
        this.context=context;
        this.voList=voList;
        this.onClickListener=onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AppFindServiceSearchHistoryHolder.onCreateViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row receives only its keyword and the shared listener, and the tap handling is set
        // up inside the holder.
        if (holder instanceof AppFindServiceSearchHistoryHolder){
            ((AppFindServiceSearchHistoryHolder)holder).setItemClickListener(voList.get(position).getWord(),onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    public interface OnItemClickListener {
        void itemClick(String keyword);
    }
}
