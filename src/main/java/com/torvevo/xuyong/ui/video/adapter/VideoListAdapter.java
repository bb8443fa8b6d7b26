/*
 * Adapter for a paged video list. Callers add pages with setVideoList, which appends, and can
 * empty the list with clearList. setTemplateStyle chooses which row layout and holder every row
 * uses, and the click listener is passed through to the holders that accept one. Binding checks
 * the holder's class to call the matching setter.
 */
package com.torvevo.xuyong.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.video.fragment.VideoListFragment;
import com.torvevo.xuyong.ui.video.viewholder.VideoViewHolder;
import com.torvevo.xuyong.ui.viewholder.NewsViewTempleHolder;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ImageLoaderInterface {

    private Context context;
    /**
     * Created on the first setVideoList call; until then the adapter reports zero items.
     */
    private ArrayList<Content> videoList;
    private VideoListFragment.VideoListClickListener onClistener;
    /**
     * One style applies to the whole list, since onCreateViewHolder ignores viewType.
     */
    private String templateStyle;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null only when no list exists yet; a position outside the list throws from
     * ArrayList.get.
     */
    public Content getItem(int position) {
        if (null != videoList) {
            return videoList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Appends rather than replaces: two calls with 10 items each leave 20, so clearList has to run
     * first for a reload. Null or empty input only creates the backing list, and the RecyclerView
     * is not notified here.
     */
    public void setVideoList(ArrayList<Content> _videoList) {
        if (null == videoList) {
            videoList = new ArrayList<>();
        }
        if (null != _videoList && _videoList.size() > 0) {
            videoList.addAll(_videoList);
        }
    }

    public void setOnClistener(VideoListFragment.VideoListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    public void clearList() {
        if (videoList != null) {
            videoList.clear();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=null;
        if (!TextUtils.isEmpty(templateStyle)){
            // typeTheme turns the style string into a code; 191, 192 and 193 each get their own
            // layout and holder, and any other code falls back to the default list row.
            if (StyleType.typeTheme(templateStyle)==191){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_video_list_item_new1, parent, false);
                // The boolean passed to VideoViewHolder is true only for code 191 and false for
                // the default row.
                return new VideoViewHolder(view,true,onClistener);
            }else if(StyleType.typeTheme(templateStyle)==192){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_video_list_item_new, parent, false);
                // This is the VideoListViewHolder1 from the viewholder package, not the same-named
                // class in this package.
                return new com.torvevo.xuyong.ui.video.viewholder.VideoListViewHolder1(view);
            }else if(StyleType.typeTheme(templateStyle)==193){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            }else{
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_video_list_item, parent, false);
                return new VideoViewHolder(view,false,onClistener);
            }

        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_video_list_item, parent, false);
            return new VideoViewHolder(view,false,onClistener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final Content content = getItem(position);
        if (viewHolder != null) {
            // Turns off recycling for every bound holder, so each row's views are dropped rather
            // than reused once they scroll away.
            viewHolder.setIsRecyclable(false);
        }
        // The instanceof chain must cover every holder type created above; a holder that matches
        // none of them is left unbound.
        if (viewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) viewHolder).setContent(content, context);
        }else if (viewHolder instanceof com.torvevo.xuyong.ui.video.viewholder.VideoListViewHolder1) {
            ((com.torvevo.xuyong.ui.video.viewholder.VideoListViewHolder1) viewHolder).setContent(content, context, onClistener);
        }else if(viewHolder instanceof NewsViewTempleHolder){
            NewsViewTempleHolder holder= (NewsViewTempleHolder) viewHolder;
            holder.setContext(context);
            holder.setData(content);
        }

    }

    @Override
    public int getItemCount() {
        if (null == videoList) {
            return 0;
        }
        return videoList.size();
    }


    public void setTemplateStyle(String style){
        // Null becomes an empty string, which takes the default-layout branch.
        this.templateStyle=style==null?"":style;
    }
}
