/*
 * Shows the user's browsing history in a RecyclerView via BaseMultiItemQuickAdapter, one row per
 * UserHistory record. On every bind, convert attaches the record to the row and to its delete icon
 * as view tags. It routes row taps to onItemClick and delete taps to onItemDeleteClick of the
 * MyHistoryOnItemClick listener, then fills the row through a throwaway MyViewHolder. One
 * isEditable flag, read on each bind, decides for all rows whether the delete icon is shown;
 * setEditable changes it and isEditable reports it.
 */
package com.tj.tjuser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.listeners.MyHistoryOnItemClick;

import java.util.List;

public class UserHistoryAdapter extends BaseMultiItemQuickAdapter<UserHistory, BaseViewHolder> {
    private boolean isEditable = false;
    private MyHistoryOnItemClick listener;

    public UserHistoryAdapter(List<UserHistory> list, MyHistoryOnItemClick myHistoryOnItemClick) {
        super(list);
        this.listener = myHistoryOnItemClick;
        // Registering the NEWS type alone means rows of that item type all use the shared
        // news/history row layout.
        addItemType(TypeContent.NEWS.value(), R.layout.tjuser_item_usernews_history);//设置类型
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
        // notifyDataSetChanged forces convert to run again for every visible row, which is where
        // the flag takes effect.
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return this.isEditable;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UserHistory userHistory) {
        baseViewHolder.itemView.setTag(userHistory);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (UserHistoryAdapter.this.listener != null) {
                    // The record comes from the view tag set above rather than from the bind
                    // arguments, so the listener gets whatever this row was last bound to.
                    UserHistory userHistory2 = (UserHistory) view.getTag();
                    UserHistoryAdapter.this.listener.onItemClick(userHistory2);
                }
            }
        });
        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.delete_ornot_history);
        // In edit mode the icon is VISIBLE (0), otherwise GONE (8), so it takes no space in normal
        // mode.
        if (this.isEditable) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
        imageView.setTag(userHistory);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (UserHistoryAdapter.this.listener != null) {
                    UserHistory userHistory2 = (UserHistory) view.getTag();
                    UserHistoryAdapter.this.listener.onItemDeleteClick(userHistory2);
                }
            }
        });
        // This helper holder only finds the child views and sets their contents; RecyclerView
        // never sees it.
        new MyViewHolder(baseViewHolder.itemView).setData(userHistory);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_type;
        private ImageView item_newshistory_pic;
        private TextView item_newshistory_title;
        private TextView item_newshistorytime;

        public MyViewHolder(View view) {
            super(view);
            this.item_newshistory_pic = (ImageView) view.findViewById(R.id.item_newshistory_pic);
            this.item_newshistory_title = (TextView) view.findViewById(R.id.item_newshistory_title);
            this.item_newshistorytime = (TextView) view.findViewById(R.id.item_newshistorytime);
            this.image_type = (ImageView) view.findViewById(R.id.image_type);
        }

        public void setData(UserHistory userHistory) {
            GlideUtils.loaderRoundImage(userHistory.getImgurl(), this.item_newshistory_pic, 2);
            this.item_newshistory_title.setText(userHistory.getContentname());
            this.item_newshistorytime.setText(userHistory.getPublishTime());
            int contenttype = userHistory.getContenttype();
            // Example: a NEWS record hides the badge, while an AUDIO record shows it with the
            // radio icon; GALLERY and VIDEO get their own icons.
            this.image_type.setVisibility(TypeContent.NEWS.value() != contenttype ? 0 : 8);
            if (TypeContent.AUDIO.value() == contenttype) {
                this.image_type.setImageResource(R.mipmap.tjuser_leftb_icon_radio);
            } else if (TypeContent.GALLERY.value() == contenttype) {
                this.image_type.setImageResource(R.mipmap.tjuser_leftb_icon_gallery);
            } else if (TypeContent.VIDEO.value() == contenttype) {
                this.image_type.setImageResource(R.mipmap.tjuser_leftb_icon_video);
            }
        }
    }
}
