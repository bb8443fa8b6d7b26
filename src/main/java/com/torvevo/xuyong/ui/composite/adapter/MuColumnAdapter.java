/*
 * Binds a list of Column objects to a RecyclerView, one item per column showing the column's image
 * through the shared image loader and its name. The list is stored by reference through
 * setColumns, so clear and any outside change act on the same list the adapter reads, and neither
 * notifies the view.
 */
package com.torvevo.xuyong.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

@SuppressWarnings("deprecation")
public class MuColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    private List<Column> columns;

    public MuColumnAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the stored list in place, which also empties the list the caller passed to
     * setColumns; the RecyclerView keeps its old rows until it is notified.
     */
    public void clear() {
        if (columns != null) {
            columns.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mul_column_list_item, null);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null when no list is set, and the holder is then left without new text
        // or image.
        final Column column = getItem(position);

        ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
        if (column != null) {
            ViewUtils.setViewRate(columnHolder.rel_img, 1, 1);
            ImageLoaderInterface.imageLoader.displayImage(column.getColumn_img(), columnHolder.column_img, ImageLoaderInterface.options);
            columnHolder.column_name.setText(column.getName());
        }
    }

    /**
     * Returns null instead of failing when no list has been set; a position out of range still
     * throws from the list.
     */
    public Column getItem(int location) {
        if (columns != null) {
            return columns.get(location);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (columns != null)
            return columns.size();
        return 0;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    /**
     * Fields are filled by xUtils from their ViewInject ids when the constructor calls inject, so
     * they are ready before the first bind.
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.find_fast_track_icon_iv)
        public ImageView column_img;
        @ViewInject(R.id.find_fast_track_tv)
        public TextView column_name;
        @ViewInject(R.id.rel_view)
        public LinearLayout rel_img;

        public ColumnViewHolder(View view) {
            super(view);
            org.xutils.x.view().inject(this, view);
        }

    }
}
