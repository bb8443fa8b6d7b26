/*
 * Feeds Column entries into a RecyclerView and binds each entry's name and image into an item
 * view. When a click listener is set, it also tags the view with its Column so the listener can
 * open it. setColumnList swaps the list in one step, and callers must call notifyDataSetChanged
 * afterwards.
 */
package com.torvevo.xuyong.ui.bianmin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.bianmin.activity.BianMinMainActivity;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChildColumnAdapter extends RecyclerView.Adapter  implements ImageLoaderInterface{
    private List<Column> columns = new ArrayList<Column>();
    private LayoutInflater inflater;
    private BianMinMainActivity.ItemClickListener itemClickListener;
    public ChildColumnAdapter(Context context){

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public  void setColumnList(List<Column> columns){
        // Keeps the caller's list reference without notifying the view; a null list is accepted
        // and counts as empty in getItemCount.
        this.columns = columns;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_weibolist,null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        ViewHolder holder= (ViewHolder) hold;
        Column column = columns.get(position);
        if (column!=null) {
            holder.title.setText(column.getName());
            // imageLoader and options are not declared in this class, so they come from
            // ImageLoaderInterface.
            imageLoader.displayImage(column.getColumn_img(),holder.img,options);
            // Without a listener the view gets neither the tag nor click handling, so taps do
            // nothing.
            if (itemClickListener!=null) {
                holder.view.setTag(column);
                holder.view.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (columns != null){
            return columns.size();
        }
        return 0;
    }
    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.iv_compereitem_icon)
        private ImageView img;
        @ViewInject(R.id.tv_compereitem_name)
        private TextView title;
        private View view;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @ViewInject fields from the item view, which needs both of those ids.
            x.view().inject(this,itemView);
            view = itemView;
        }
    }
    public void setItemClickListener(BianMinMainActivity.ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
