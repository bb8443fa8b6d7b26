/*
 * Shows a list of Resolution presets, such as those built by DataManager.getResolutionData, one
 * per row. Each row has a formatted description and a checkbox that mirrors the preset's isCheck
 * flag. A row tap is reported to the registered OnItemClickListener with the row's adapter
 * position. Callers change the checked row by updating the Resolution objects and refreshing the
 * adapter.
 */
package com.tj.tjanchorshow.push.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.bean.Resolution;

import java.util.List;

public class ResolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, so changes the caller makes to it show up on the next bind or
     * notify.
     */
    private final List<Resolution> mList;
    private final Context mContext;
    /**
     * Set only through setSelectPosition, which keeps it inside the list bounds.
     */
    private int selectPosition;

    public ResolutionAdapter(Context context, List<Resolution> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tjanchorshow_item_live_setting_resolution, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener is attached again on every bind, so a recycled view always reports the
        // position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is passed to the tracking agent before the callback runs, so it is
                // recorded even when no listener is set.
                AutoTrackerAgent.onViewClick(view);
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onClick(view, position);
                }
            }
        });
        Resolution resolution = mList.get(position);

        // Five values fill the vertical_popup string in this order: title, height, width, density,
        // fps. The numbers are turned into strings first, so the standard preset gives "标清",
        // "1280", "720", "800", "25".
        String formatResolutionString = String.format(mContext.getResources().getString(R.string.vertical_popup), resolution.getTitle(), resolution.getScreenH()+"", resolution.getScreenW()+"", resolution.getDensity()+"", resolution.getFps()+"");
        ((ViewHolder) holder).tvName.setText(formatResolutionString);
        ((ViewHolder) holder).checkBox.setChecked(resolution.isCheck());
    }

    /**
     * An index below zero or at or past the list size is ignored silently. A valid index is stored
     * and all rows are redrawn.
     */
    public void setSelectPosition(int selectPosition) {
        if (selectPosition < 0 || selectPosition >= mList.size()) {
            return;
        }
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Passing null clears the callback; taps are then only tracked.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Caches the text and checkbox views so binding does not look them up each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_live_setting_quality);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    /**
     * Receives the clicked row view and the position captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

}
