/*
 * Shows the contents of one column in a RecyclerView, as a gallery row or a news row for each
 * item. setColumn supplies the column and its content list. getItemViewType turns each item's
 * content type into an int, and onCreateViewHolder maps that int back to pick a layout.
 * onBindViewHolder fills the holder and stores the item as the row's tag, which one shared click
 * listener reads to open the content.
 */
package com.torvevo.xuyong.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.viewholder.ImagesViewHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewHolder;
import com.torvevo.xuyong.utils.L;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * Des:专题版块的适配器
 */
public class SpecialSectionAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    public static final String TAG = SpecialSectionAdapter.class.getSimpleName();
    private Context context;
    /**
     * Taken from the column in setColumn; while it is null the adapter reports zero items and
     * getItem returns null.
     */
    private List<Content> contents;
    private Column column;

    public Column getColumn() {
        return column;
    }

    public SpecialSectionAdapter(Context context) {
        this.context = context;
    }

    public void setColumn(Column column) {
        this.column = column;
        this.contents = column.getContents();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so contents is non-null here;
        // the returned int is the type's value, which TypeContent.valueOf decodes again when a
        // holder is created.
        return contents.get(position).getTypeContent().value();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        TypeContent typeContent = TypeContent.valueOf(type);
        // GALLERY items get the photo set layout; every other type, including any without its own
        // case, falls back to the news row.
        switch (typeContent) {
            case GALLERY:
                View photoSet = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.base_photoset_item, viewGroup, false);
                return new ImagesViewHolder(photoSet);
            default:
                View news = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.base_news_item, viewGroup, false);
                return new NewsViewHolder(news);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Content content = getItem(position);
        // The tag carries the bound item to the shared listener and is replaced on every rebind,
        // so a recycled row opens its current content rather than the one it showed before.
        viewHolder.itemView.setTag(content);
        viewHolder.itemView.setOnClickListener(onClickListener);
        if (viewHolder instanceof NewsViewHolder) {
            ((NewsViewHolder) viewHolder).setData(content, context);

        } else if (viewHolder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) viewHolder).setData(content, context);
        }
    }

    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;

    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if (v.getTag() instanceof Content) {
                Content content = (Content) v.getTag();
                OpenHandler.openContent(v.getContext(), content);
            } else {
                L.e(TAG, "v.getTag() !instanceof Content");
            }

        }
    };
}
