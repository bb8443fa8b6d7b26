/*
 * Shows a strip of Column names as tags with one selected at a time, tracked by index in
 * selectPotition. A tap on a different tag moves the selection, refreshes the old and new rows,
 * and reports the position to the ItemClickListener. setSelectPotition moves the selection the
 * same way but does not call the listener. Each tag is one fifth of the screen width.
 */
package com.torvevo.xuyong.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsTagAdapter extends RecyclerView.Adapter {
    private List<Column> tagList = new ArrayList<>();
    private int selectPotition = 0;
    private ItemClickListener itemClickListener;
    public NewsTagAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null or empty list leaves the current tags untouched, and this method does not notify the
     * adapter. Elements must be Column, because binding calls getName on them.
     */
    public void setTagList(List tagList) {
        if (tagList != null && tagList.size() > 0) {
            this.tagList.clear();
            this.tagList.addAll(tagList);
        }
    }

    /**
     * Both the old and the new rows are refreshed so the old one loses its selected state. If they
     * are the same index, that row is simply refreshed twice.
     */
    public void setSelectPotition(int selectPotition) {
        int end = this.selectPotition;
        this.selectPotition = selectPotition;
        notifyItemChanged(end);
        notifyItemChanged(this.selectPotition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_tag_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).tvTag.setText(tagList.get(position).getName());
            ((TagViewHolder) holder).tvTag.setSelected(selectPotition == position);
            ((TagViewHolder) holder).tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);

                    // Tapping the tag that is already selected does nothing and does not call the
                    // listener.
                    if (selectPotition == position) {
                        return;
                    }
                    int end = selectPotition;
                    selectPotition = position;
                    notifyItemChanged(end);
                    notifyItemChanged(selectPotition);
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        public TagViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
            // The background selector is chosen once, when the holder is created, from whether the
            // gray theme is on at that moment.
            tvTag.setBackgroundResource(AppThemeManager.getInstance().isGrayTheme() ? R.drawable.drawable_color_theme_9d9d9d_selector : R.drawable.drawable_color_theme_f3f3f3_selector);
            // For example, a 1080 px wide screen gives 216 px per tag, so five tags fill the
            // width. The layout params exist because the row is inflated against its parent.
            int width = ScreenUtils.getScreenWidth() / 5;
            itemView.getLayoutParams().width = width;
        }
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }
}
