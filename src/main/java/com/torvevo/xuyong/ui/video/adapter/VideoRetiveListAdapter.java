/*
 * Lists related videos in a RecyclerView, each row showing a Content's title, duration, play count
 * and cover image. Items arrive through setVideoList, which appends to the held list, and every
 * row is inflated from one layout. A listener given to setItemClickListener is attached to each
 * row's container when the holder is created. Each row's Content is stored as that container's
 * tag, so the listener can tell which item was tapped.
 */
package com.torvevo.xuyong.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.video.fragment.VideoRelativeFragment;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class VideoRetiveListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    /**
     * Stays null until the first setVideoList call; getItemCount reports 0 until then.
     */
    private List<Content> videoList;
    private VideoRelativeFragment.ItemOnClickListener itemClickListener;

    public VideoRetiveListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends rather than replaces, so two calls with 3 items each give 6 rows. Nothing here
     * notifies the RecyclerView, so the caller has to trigger a refresh for new rows to appear.
     */
    public void setVideoList(List<Content> contentList) {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        videoList.addAll(contentList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_videorel_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // A null entry is skipped, so a recycled holder keeps the values it showed before.
        Content content = videoList.get(position);
        if (content != null) {
            mHolder.rel.setTag(content);
            mHolder.title.setText(content.getTitle());
            mHolder.time.setText(content.getDuration());
            // The count is turned into text by concatenation because setText(int) would treat an
            // int as a string resource id.
            mHolder.play_count.setText(content.getPlayCount() + "");
            // imageLoader and options are not declared in this class; they come through
            // ImageLoaderInterface.
            imageLoader.displayImage(content.getImgUrl(), mHolder.img, options);
        }
    }

    @Override
    public int getItemCount() {
        return videoList != null ? videoList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView img;
        private TextView time;
        private TextView play_count;
        private RelativeLayout rel;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.videolist_title);
            img = view.findViewById(R.id.videolist_img);
            time = view.findViewById(R.id.videolist_time);
            play_count = view.findViewById(R.id.videolist_play);
            rel = view.findViewById(R.id.rel);
            // The listener is read once, when the holder is built. setItemClickListener must
            // therefore be called before the first holders are created, because earlier holders
            // never get a listener.
            if (itemClickListener != null) {
                rel.setOnClickListener(itemClickListener);
            }
        }
    }

    public void setItemClickListener(VideoRelativeFragment.ItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
