/*
 * Shows a user's collected items in a RecyclerView through the BaseMultiItemQuickAdapter base
 * class, one row per UserCollectBean. Each bind in convert tags the row and its delete icon with
 * the bean and wires both clicks to the MyCollectOnItemClick listener. It then fills the row's
 * picture, title, time and type badge through a short-lived MyViewHolder. The isEditable flag is
 * shared by all rows: setEditable flips it and rebinds everything, so the delete icons appear or
 * disappear together.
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
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.List;

public class UserCollectAdapter extends BaseMultiItemQuickAdapter<UserCollectBean, BaseViewHolder> {
    private MyCollectOnItemClick listener;
    private boolean isEditable = false;

    public UserCollectAdapter(List<UserCollectBean> list, MyCollectOnItemClick myCollectOnItemClick) {
        super(list);
        this.listener = myCollectOnItemClick;
        // Only the NEWS item type is registered, so rows whose bean reports that type are inflated
        // from the shared history-row layout.
        addItemType(TypeContent.NEWS.value(), R.layout.tjuser_item_usernews_history);//设置类型
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
        // Rebinding every row is what applies the new flag, because convert reads isEditable on
        // each bind.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final UserCollectBean userCollectBean) {
        // The tag is rewritten on every bind, so a recycled row always carries the bean it
        // currently shows; the click handler below reads it back from the view.
        baseViewHolder.itemView.setTag(userCollectBean);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (UserCollectAdapter.this.listener != null) {
                    UserCollectBean userCollectBean2 = (UserCollectBean) view.getTag();
                    UserCollectAdapter.this.listener.onItemClick(userCollectBean2);
                }
            }
        });
        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.delete_ornot_history);
        // 0 and 8 are View.VISIBLE and View.GONE, so the delete icon shows only in edit mode.
        if (this.isEditable) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
        imageView.setTag(userCollectBean);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                if (UserCollectAdapter.this.listener != null) {
                    UserCollectBean userCollectBean2 = (UserCollectBean) view.getTag();
                    UserCollectAdapter.this.listener.onItemDeleteClick(userCollectBean2);
                }
            }
        });
        // A fresh MyViewHolder is built on each bind purely to look up the child views and fill
        // them; it is not the holder that RecyclerView recycles.
        new MyViewHolder(baseViewHolder.itemView).setData(userCollectBean);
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

        public void setData(UserCollectBean userCollectBean) {
            GlideUtils.loaderRoundImage(userCollectBean.getPicUrl(), this.item_newshistory_pic, 2);
            this.item_newshistory_title.setText(userCollectBean.getTitle());
            this.item_newshistorytime.setText(userCollectBean.getPublishTime());
            int contentType = userCollectBean.getContentType();
            // The type badge is hidden for NEWS and shown for every other type; only AUDIO,
            // GALLERY and VIDEO pick a specific icon here.
            this.image_type.setVisibility(TypeContent.NEWS.value() != contentType ? 0 : 8);
            if (TypeContent.AUDIO.value() == contentType) {
                this.image_type.setImageResource(R.mipmap.tjuser_leftb_icon_radio);
            } else if (TypeContent.GALLERY.value() == contentType) {
                this.image_type.setImageResource(R.mipmap.tjuser_leftb_icon_gallery);
            } else if (TypeContent.VIDEO.value() == contentType) {
                this.image_type.setImageResource(R.mipmap.tjuser_leftb_icon_video);
            }
        }
    }
}
