/*
 * Grid-style RecyclerView adapter for child columns. Each Column is shown as a name plus an image
 * loaded through the image loader from ImageLoaderInterface. When a click listener has been set,
 * each item view carries its Column as a tag, so the one shared listener can tell which item was
 * clicked. The list is supplied from outside and may be null.
 */
package com.torvevo.xuyong.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.video.fragment.ChildTabFragment;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChildTabAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private ChildTabFragment.ItemClickListener itemClickListener;
    private LayoutInflater      inflater;
    /**
     * Starts empty so getItemCount works before any list is set.
     */
    private List<Column>   columns = new ArrayList<>();
    
    public ChildTabAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Keeps the caller's list reference rather than copying it and does not notify the
     * RecyclerView, so the caller has to refresh the adapter after calling this.
     */
    public void setColumnList(List<Column> columnList) {
        this.columns = columnList;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.child_rel_grid_item, null);
        return new ViewHolder(convertView);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder1, int position) {
        ViewHolder viewHolder = (ViewHolder) viewHolder1;
        Column bean = columns.get(position);
        // A null entry skips all binding for that row.
        if (null != bean) {
            viewHolder.title.setText(bean.getName());
            // imageLoader and options come from ImageLoaderInterface.
            imageLoader.displayImage(bean.getColumn_img(), viewHolder.img, options);
            // The listener is attached only if it was set before binding; setting it later affects
            // only rows bound afterwards.
            if (null != itemClickListener){
                viewHolder.view.setTag(bean);
                viewHolder.view.setOnClickListener(itemClickListener);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list, possible after setColumnList(null), counts as zero items.
        return columns != null ? columns.size() : 0;
    }

    public void setItemClickListener(ChildTabFragment.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.img)
        private ImageView img;
        @ViewInject(R.id.title)
        private TextView title;
        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from itemView; img and title are null until this runs.
            x.view().inject(this, itemView);
            this.view = itemView;
        }
    }


}
