package com.torvevo.xuyong.ui.yuedu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.yuedu.activity.YueDuSeListActivity;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Adapts channel lists to a RecyclerView in one of two modes chosen by type. Type 0, the default,
 * binds rows of up to three channels from columnData into YueDuViewHolder. Any other type binds
 * one channel per item from columns into the inner ViewHolder. Callers set the matching list, then
 * call notifyDataSetChanged, and getItemCount counts only the list that belongs to the current
 * mode. Tapping a channel that has sub-channels opens YueDuSeListActivity with the channel as the
 * "column" extra; any other channel is handed to OpenHandler.openMultipleContent.
 */
public class YueDuListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    /**
     * The flat list is used only when type is not 0. It starts empty, so the count is 0 until data
     * arrives.
     */
    private List<Column> columns=new ArrayList<>();
    /**
     * The rows are used only in type 0. Each inner list holds one to three channels in display
     * order, and position 0 of an inner list goes in slot 1.
     */
    private List<List<Column>> columnData=new ArrayList<>();
    private LayoutInflater inflater;
    private int type;
    public YueDuListAdapter(Context context){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
    }
    /**
     * The caller's list reference is stored as is, and a null list makes getItemCount return 0.
     */
    public void setColumnList(List<Column> columns){
        this.columns=columns;
    }
    public void setColumnData(List<List<Column>> columns){
        this.columnData=columns;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type==0) {
            View view = inflater.inflate(R.layout.read_main_list_item, null);
            YueDuViewHolder vh = new YueDuViewHolder(view);
            return vh;
        } else {
            View view = inflater.inflate(R.layout.read_sec_list_item, null);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class: the inner ViewHolder reads the flat list, and
        // YueDuViewHolder reads the rows.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            final Column column = columns.get(position);
            if (vh != null) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);

                        Intent intent = null;
                        // A channel with sub-channels opens another list screen, and any other
                        // channel is opened directly, so intent stays null in that case.
                        if (column.isExistSubcolumn()) {
                            intent = new Intent(v.getContext(), YueDuSeListActivity.class);
                            intent.putExtra("column", column);
                        } else {
                            OpenHandler.openMultipleContent(v.getContext(), column);
                        }
                        if (intent != null) {
                            v.getContext().startActivity(intent);
                        }
                    }
                });
            }
            // For a null entry the name and image are left as they were.
            if (column != null) {
                vh.title.setText(column.getName());
                GlideUtils.loadImage(vh.img,column.getColumn_img());
            }
        } else if (holder instanceof YueDuViewHolder) {
            YueDuViewHolder vh = (YueDuViewHolder) holder;
            // This local list shadows the columns field. It is the row at this adapter position.
            List<Column> columns = columnData.get(position);
            // All three slots are cleared first because holders are recycled. Otherwise a row with
            // only one or two channels would keep the previous row's names, images and click
            // handlers in its empty slots.
            vh.textName1.setText("");
            vh.imageBookGrid1.setImageDrawable(null);
            vh.imageBookGrid1.setOnClickListener(null);
            vh.textName2.setText("");
            vh.imageBookGrid2.setImageDrawable(null);
            vh.imageBookGrid2.setOnClickListener(null);
            vh.textName3.setText("");
            vh.imageBookGrid3.setImageDrawable(null);
            vh.imageBookGrid3.setOnClickListener(null);
            for (int i = 0; i < columns.size(); i++) {
                final Column column = columns.get(i);
                if (column != null) {
                    // Maps the index to a slot: i = 0 gives p = 1 (slot 1), i = 1 gives p = 2
                    // (slot 2), and i = 2 gives p = 0 (slot 3). Rows hold at most three channels,
                    // so each index lands in a distinct slot.
                    int p = (i + 1) % 3;
                    if (p == 1) {
                        vh.textName1.setText(column.getName());
                        GlideUtils.loadImage(vh.imageBookGrid1,column.getColumn_img());
                        vh.imageBookGrid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);

                                Intent intent = null;
                                if (column.isExistSubcolumn()) {
                                    intent = new Intent(v.getContext(), YueDuSeListActivity.class);
                                    intent.putExtra("column", column);
                                } else {
                                    OpenHandler.openMultipleContent(v.getContext(), column);
                                }
                                if (intent != null) {
                                    v.getContext().startActivity(intent);
                                }
                            }
                        });
                    } else if (p == 2) {
                        vh.textName2.setText(column.getName());
                        GlideUtils.loadImage(vh.imageBookGrid2,column.getColumn_img());
                        vh.imageBookGrid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);

                                Intent intent = null;
                                if (column.isExistSubcolumn()) {
                                    intent = new Intent(v.getContext(), YueDuSeListActivity.class);
                                    intent.putExtra("column", column);
                                } else {
                                    OpenHandler.openMultipleContent(v.getContext(), column);
                                }
                                if (intent != null) {
                                    v.getContext().startActivity(intent);
                                }
                            }
                        });
                    } else if (p == 0) {
                        vh.textName3.setText(column.getName());
                        GlideUtils.loadImage(vh.imageBookGrid3,column.getColumn_img());
                        vh.imageBookGrid3.setOnClickListener(new View.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(View v) {
                                                                     AutoTrackerAgent.onViewClick(v);

                                                                     Intent intent = null;
                                                                     if (column.isExistSubcolumn()) {
                                                                         intent = new Intent(v.getContext(), YueDuSeListActivity.class);
                                                                         intent.putExtra("column", column);
                                                                     } else {
                                                                         OpenHandler.openMultipleContent(v.getContext(), column);
                                                                     }
                                                                     if (intent != null) {
                                                                         v.getContext().startActivity(intent);
                                                                     }
                                                                 }
                        });
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the list that matches the mode, and a null list gives 0 instead of
        // throwing.
        if (type==0) {
            if (columnData!=null) {
                return columnData.size();
            }
        } else {
            if (columns!=null) {
                return columns.size();
            }
        }
        return 0;
    }

    /**
     * Holder for a single cell. xUtils injection fills title and img from the text_name and
     * image_book_grid ids of the inflated item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Injection must run before binding reads title or img, since those fields carry no
            // other assignment.
            x.view().inject(this, itemView);
            this.view = itemView;
        }

        @ViewInject(R.id.text_name)
        private TextView title;

        @ViewInject(R.id.image_book_grid)
        private ImageView img;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);

            Column column = (Column) v.getTag();
            Intent intent = null;
            if (column.isExistSubcolumn()) {
                intent = new Intent(v.getContext(), YueDuSeListActivity.class);
                intent.putExtra("column", column);
            } else {
                OpenHandler.openMultipleContent(v.getContext(), column);
            }
            if (intent != null) {
                v.getContext().startActivity(intent);
            }
        }
    };
    /**
     * 0 selects row mode, and any other value selects flat mode. Call this before attaching the
     * adapter, because creation and counting both read this value.
     */
    public void setType(int type){
       this.type=type;
    }
}
