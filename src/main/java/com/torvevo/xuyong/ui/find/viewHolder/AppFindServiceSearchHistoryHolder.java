/*
 * RecyclerView holder for one search-history entry. onCreateViewHolder inflates the row, and
 * setItemClickListener both shows the text and wires a click that reports the same text back
 * through the adapter's OnItemClickListener. Each click is first passed to AutoTrackerAgent and
 * then to the callback.
 */
package com.torvevo.xuyong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.find.adapter.AppFindServiceSearchHistoryAdapter;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

public class AppFindServiceSearchHistoryHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;

    public static AppFindServiceSearchHistoryHolder onCreateViewHolder(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_app_find_service_search_history_layout, parent, false);
        AppFindServiceSearchHistoryHolder holder = new AppFindServiceSearchHistoryHolder(view);
        return holder;
    }


    public AppFindServiceSearchHistoryHolder(View itemView) {
        super(itemView);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }

    /**
     * The text is set on every bind, but the listener is attached only when it is non-null. A
     * recycled row bound with null therefore keeps its earlier listener and reports the earlier
     * content.
     */
    public AppFindServiceSearchHistoryHolder setItemClickListener(String content, AppFindServiceSearchHistoryAdapter.OnItemClickListener onClickListener) {
        tv_name.setText(content);
        if(onClickListener != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // Reports the content captured at bind time, which matches the text shown in
                    // tv_name.
                    onClickListener.itemClick(content);
                }
            });
        }
        return this;
    }
}
