/*
 * Adapts a list of home columns to three holder kinds: a top recommendation block, a channel
 * pager, and a simple section. setColumns always inserts one empty Column, and getItemViewType
 * maps position 1, or a list holding a single entry, to type 9, the channel pager. Other positions
 * become type 1 when the template style's theme is 1, the column's own style when it has no
 * template style, and 8 otherwise. onCreateViewHolder and onBindViewHolder treat every type other
 * than 1 and 9 as a section.
 */
package com.torvevo.xuyong.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.viewholder.HomeChannelViewHolder;
import com.torvevo.xuyong.ui.viewholder.HomeSectionViewHolder;
import com.torvevo.xuyong.ui.viewholder.TopViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<Column> columns;
    private Context context;

    /**
     * Inserts the placeholder into the given list itself. Example: [A, B] becomes [A, empty, B],
     * so position 1 is the channel slot; null or empty becomes a single empty column, which is
     * also type 9.
     */
    public void setColumns(List<Column> columns) {
        this.columns = columns;
        if (columns == null) {
            this.columns = new ArrayList<>();
        }
        if (this.columns.size() == 0) {
            this.columns.add(0, new Column());
        } else {
            this.columns.add(1, new Column());
        }
    }

    public HomeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Here i is the view type from getItemViewType, not a position.
        switch (i) {
            case 1:
                return new TopViewHolder(inflater.inflate(R.layout.base_top_recommend_layout, null), context);
            case 9:
                return new HomeChannelViewHolder(inflater.inflate(R.layout.home_column_viewpager, null));
            default:
                return new HomeSectionViewHolder(inflater.inflate(R.layout.home_section_simple_title_red, null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder!=null){
            // Recycling is off, so each holder keeps its own bound column.
            viewHolder.setIsRecyclable(false);
        }
        int type = getItemViewType(position);
        Column column = null;
        // Reads the column before the switch, although the channel holder only receives the
        // context.
        column = columns.get(position);
        List<Content> contents = column.getContents();
        switch (type) {
            case 1:
                ((TopViewHolder) viewHolder).setup(contents);
                break;
            case 9:
                ((HomeChannelViewHolder) viewHolder).setContext(context);
                break;
            default:
                ((HomeSectionViewHolder) viewHolder).setColumn(context, column);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Before setColumns is first called, the list is null and the count is 0.
        if (columns != null) {
            return columns.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (columns.size() > 1) {
            if (position == 1) {
                return 9;
            } else {
                Column column = columns.get(position);
                if(column.getTemplateStyle()!=null){
                    if (StyleType.typeTheme(column.getTemplateStyle().getStyle()) == 1) {
                        return 1;
                    }
                }else{
                    // A raw style of 1 or 9 would also pick the top or the channel holder.
                    return column.getStyle();
                }
                return 8;
            }
        } else {
            return 9;
        }
    }


}
