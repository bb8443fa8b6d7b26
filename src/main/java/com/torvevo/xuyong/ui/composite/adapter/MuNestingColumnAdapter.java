/*
 * Shows columns as sections in a RecyclerView: each row holds a column name and a GridView of that
 * column's child columns, each child drawn with its image and name. Binding a row builds a fresh
 * GridAdapter and ItemClickListener over the same child list, so grid positions map straight to
 * child columns. Tapping a child with a non-zero id opens MultipleColumnListActivity with the
 * child passed as the "column" extra.
 */
package com.torvevo.xuyong.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.composite.MultipleColumnListActivity;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

@SuppressWarnings("deprecation")
public class MuNestingColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private Context context;
    private LayoutInflater inflater;
    private List<Column> columns;


    public MuNestingColumnAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the stored list in place; that is the list the caller passed in, and the
     * RecyclerView is not notified.
     */
    public void clear() {
        if (columns != null) {
            columns.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mul_column_section, null);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Column column = getItem(position);
        ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
        // Row holders are marked not recyclable, so RecyclerView does not reuse them for other
        // positions; each bind still sets a new grid adapter and click listener.
        columnHolder.setIsRecyclable(false);
        if (column != null) {
            columnHolder.column_name.setText(column.getName());

            // A null child list gives an empty grid, since GridAdapter counts null as zero items.
            List<Column> childColumns = column.getChildColumns();
            GridAdapter gridAdapter = new GridAdapter(context, childColumns);
            columnHolder.column_grid.setAdapter(gridAdapter);
            ItemClickListener clickListener = new ItemClickListener(childColumns);
            columnHolder.column_grid.setOnItemClickListener(clickListener);
            gridAdapter.notifyDataSetChanged();
        }
    }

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
     * Both fields, the private grid included, are filled by xUtils from their ViewInject ids when
     * the constructor calls inject.
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.section_column_name)
        public TextView column_name;
        @ViewInject(R.id.column_grid)
        private GridView column_grid;

        public ColumnViewHolder(View view) {
            super(view);
            org.xutils.x.view().inject(this, view);
        }

    }

    /**
     * Grid over one section's child columns; it reads the list it was given and never changes it.
     */
    class GridAdapter extends BaseAdapter {
        List<Column> datas;

        private Context context;

        public GridAdapter(Context context, List<Column> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates with the grid as parent but without attaching, so layout parameters come
            // from the grid; a new view is made for every position.
            View view = LayoutInflater.from(context).inflate(R.layout.mul_column_list_item, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.find_fast_track_icon_iv);
            TextView text = (TextView) view.findViewById(R.id.find_fast_track_tv);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.rel_view);

            Column column = datas.get(position);

            // Each cell gets the rounded background and 15 dp of padding on every side, turned
            // into pixels for this device by Utils.dip2px.
            layout.setBackgroundResource(R.drawable.common_round_shape_right_bottom);
            int pading = Utils.dip2px(context, 15.0F);
            layout.setPadding(pading, pading, pading, pading);
            text.setText(column.getName());
            ImageLoaderInterface.imageLoader.displayImage(column.getColumn_img(), image, ImageLoaderInterface.options);
            return view;
        }


    }

    /**
     * Holds the child list of one row, so the tapped position indexes the same list that row's
     * GridAdapter draws.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        List<Column> childColumns;

        public ItemClickListener(List<Column> childColumns) {
            this.childColumns = childColumns;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Column column = childColumns.get(position);
            // A null child or one with id 0 is ignored and no screen opens.
            if (column != null && column.getId() != 0) {
                // The adapter's constructor context starts the activity, so it must be one that
                // can launch activities.
                Intent intent = new Intent(context, MultipleColumnListActivity.class);
                intent.putExtra("column", column);
                context.startActivity(intent);
            }
        }
    }
}
