/*
 * Lists live Content items in a RecyclerView and picks one of three holder kinds from the template
 * style: widescreen live, news template, or the default live list. Contents build up through
 * addContents and are emptied by clear. onCreateViewHolder reads the style and ignores viewType,
 * so every row shares one layout, and the style must be set before holders are created. Every
 * bound holder is marked non-recyclable. The Context used for binding is taken from the parent
 * when the first holder is created.
 */
package com.torvevo.xuyong.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.styletype.TemplateStyle;
import com.torvevo.xuyong.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.torvevo.xuyong.ui.viewholder.LiveViewListHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewTempleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>描述：</h1>会场 列表----不带标题
 */
public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = LiveListAdapter.class.getSimpleName();

    private List<Content> contents;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setTemplateStyle is called; after that it is never null, because a null argument
     * is replaced by a default TemplateStyle.
     */
    private TemplateStyle templateStyle;//样式

    public void addContents(List<Content> contents) {
        // The list is created on first use, so even a null argument leaves an empty list behind.
        if (this.contents == null) {
            this.contents = new ArrayList<Content>();
        }
        if (contents != null) {
            this.contents.addAll(contents);
        }
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle == null ? new TemplateStyle() : templateStyle;
    }


    /**
     * clear does not notify the RecyclerView; the caller must refresh it.
     */
    public void clear() {
        if (contents != null) {
            this.contents.clear();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater and context are set once, from the first parent, and reused for all later
        // holders.
        if (inflater == null) {
            this.context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        RecyclerView.ViewHolder holder;
        if (templateStyle != null && templateStyle.getStyle() != null) {
            // The style string is mapped to a code. 141 picks the widescreen layout, 142 picks the
            // news template, and any other code falls back to the live list item.
            if (StyleType.typeTheme(templateStyle.getStyle()) == 141) {
                holder = new HomeLiveWidescreenViewListHolder(inflater.inflate(R.layout.base_home_live_item_widescreen, null));
            } else if (StyleType.typeTheme(templateStyle.getStyle()) == 142) {
                // This branch inflates against the parent with attachToRoot false, so the XML
                // layout params apply. It also returns at once instead of going through holder.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            } else {
                holder = new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));
            }
        } else {
            holder = new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // With recycling disabled, scrolling creates fresh holders instead of reusing old
            // ones.
            holder.setIsRecyclable(false);
        }
        // Binding branches on the holder's class. The widescreen holder takes the context as its
        // first argument, while the template holder gets its context through a setter before
        // setData.
        if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(getItem(position), context);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) holder).setData(context, getItem(position));
        } else if (holder instanceof NewsViewTempleHolder) {
            NewsViewTempleHolder temple = (NewsViewTempleHolder) holder;
            temple.setContext(context);
            temple.setData(getItem(position));
        }
    }

    /**
     * Returns null only when no list exists; a position outside the list still throws.
     */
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


}
