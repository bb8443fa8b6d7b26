/*
 * Shows a list of service buttons using one button layout, with an edit mode fixed at
 * construction. In edit mode each row shows a status view; tapping it removes that bean from the
 * list the caller passed in and reports the index and bean through serviceDelete. Outside edit
 * mode, tapping a row reports the bean through itemClick. onMove reorders the same list in place,
 * so the caller's list always matches what is displayed.
 */
package com.torvevo.xuyong.ui.find.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.Collections;
import java.util.List;

/**
 * 说明 服务
 */
public class AppFindMyServiceEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AppFindButtonBean> mList;
    private EditServiceDeleteCallback editServiceDeleteCallback;
    /**
     * Fixed at construction, this flag decides both whether the status view shows and which click
     * action applies.
     */
    private boolean isEditStatus = false;
    public AppFindMyServiceEditAdapter(List<AppFindButtonBean> mList, boolean editStatus, EditServiceDeleteCallback call) {
        this.mList = mList;
        editServiceDeleteCallback = call;
        isEditStatus = editStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_find_home_button_layout, parent, false);
        return new EditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EditViewHolder) {
            // Binds the holder's current adapter position rather than the position argument, and
            // that index is what the delete click later captures.
            Log.i("taglist", "position==" + position + "列表刷新了holder.getAdapterPosition()==" + holder.getAdapterPosition());
            ((EditViewHolder) holder).onBindViewHolder(holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        private TextView columnName;
        private ImageView columnImg;
        private View view_status;
        private View ll_item;
        public EditViewHolder(View itemView) {
            super(itemView);
            columnName= itemView.findViewById(R.id.tv_name);
            columnImg= itemView.findViewById(R.id.iv_photo);
            view_status=itemView.findViewById(R.id.view_status);
            ll_item=itemView.findViewById(R.id.ll_item);
        }
        public void onBindViewHolder(int position, AppFindButtonBean buttonBean) {
            columnName.setText(buttonBean.getName());
            GlideUtils.loadCircleImage(columnImg,buttonBean.getPictureUrl());
            // The status view is always put in its selected state, and only its visibility follows
            // edit mode.
            view_status.setSelected(true);
            if (isEditStatus){
                view_status.setVisibility(View.VISIBLE);
            }else {
                view_status.setVisibility(View.GONE);
            }
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    // In edit mode a tap on the row itself does nothing; outside edit mode the
                    // bean goes to itemClick.
                    if (isEditStatus){
                    }else {
                        if (editServiceDeleteCallback!=null){
                            editServiceDeleteCallback.itemClick(buttonBean);
                        }
                    }
                }
            });
            view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    Log.i("taglist", "position==" + position);
                    // The index was captured when this holder was last bound, so it is
                    // bounds-checked before being removed from the shared list.
                    if (position >= 0&&position<mList.size()) {
                        mList.remove(position);
                        if (mList.size()>0){
                            notifyItemRemoved(position);
                            // Rebinding the tail gives each later holder its shifted index. For
                            // example, with five items and index 1 removed, four remain and the
                            // range starting at 1 with count 3 is refreshed. A list that becomes
                            // empty falls back to a full refresh instead.
                            notifyItemRangeChanged(position, mList.size() - position);
                        }else {
                            notifyDataSetChanged();
                        }
                        // The callback receives the removed index and bean after the list and the
                        // display have already changed.
                        if (editServiceDeleteCallback!=null){
                            editServiceDeleteCallback.serviceDelete(position,buttonBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Moves one item from fromPosition to toPosition through adjacent swaps. For example, moving 1
     * to 3 swaps (1,2) and then (2,3), so the old items at 2 and 3 slide down one place. Every
     * index between the two ends is then rebound (min 1, count 3), so the delete positions the
     * holders captured match the new order.
     */
    public void onMove(int fromPosition, int toPosition) {
        //更改数据源顺序
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        //更改显示顺序
        notifyItemMoved(fromPosition, toPosition);
        int min = Math.min(fromPosition, toPosition);
        int count = Math.abs(fromPosition - toPosition) + 1;
        notifyItemRangeChanged(min, count);
    }
    public interface EditServiceDeleteCallback {
        void serviceDelete(int postion, AppFindButtonBean buttonBean);
        void itemClick( AppFindButtonBean buttonBean);
    }
}
