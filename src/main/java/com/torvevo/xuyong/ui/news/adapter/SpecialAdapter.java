/*
 * Shows one SpecialSectionViewHolder per Column. Each holder receives the adapter-wide countId,
 * pageSize, int template style and ColumnTemplateStyleData, plus that column's own total, before
 * setColumn draws it. The setters only store values and never notify, so they must be called
 * before binding, or be followed by a refresh from the caller. setColumns keeps the caller's list
 * reference rather than copying it.
 */
package com.torvevo.xuyong.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.ui.viewholder.SpecialSectionViewHolder;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Column> columns;
    private LayoutInflater inflater;
    private int templateStyle, countId,pageSize;
    private ColumnTemplateStyleData columnTemplateStyleData;

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public SpecialAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one holder type, which is why the cast in onBindViewHolder always
        // succeeds.
        return new SpecialSectionViewHolder(inflater.inflate(R.layout.special_main_section, null));
    }

    @Override
    public int getItemCount() {
        if (columns != null) {
            return columns.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // columns is non-null here, because getItemCount returns 0 while it is null and no rows
        // are bound.
        Column column = columns.get(position);
        SpecialSectionViewHolder specialSectionViewHolder = (SpecialSectionViewHolder) holder;
        // Count, page size and total are set before setColumn, the call that receives the column
        // and styles.
        specialSectionViewHolder.setCountId(countId);
        specialSectionViewHolder.setPageSize(pageSize);
        specialSectionViewHolder.setTotal(column.getTotal());
        specialSectionViewHolder.setColumn(context, column, templateStyle,columnTemplateStyleData);
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }
}
