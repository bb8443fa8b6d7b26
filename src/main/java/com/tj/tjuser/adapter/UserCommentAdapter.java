/*
 * Lists the user's own comments in a RecyclerView, one row per UserCommentBean held in the
 * contents list. The list can start null: addContents creates it on demand and appends, clear
 * empties it, and getItemCount treats null as zero rows. Neither method notifies RecyclerView, so
 * the caller must refresh the view after changing the data. Each row shows the commenter's avatar,
 * name, time, comment text, the commented article's title and a content-type icon. A tap on the
 * row reports its adapter position to the listener.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserCommentBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的评论适配器
 */
public class UserCommentAdapter extends RecyclerView.Adapter<UserCommentAdapter.MyCommentViewHolder> {
    private Context mContext;
    private List<UserCommentBean> contents;
    private MyOnItemClickListener listener;

    public UserCommentAdapter(Context mContext, List<UserCommentBean> contents) {
        this.mContext = mContext;
        this.contents = contents;
    }

    /**
     * The holder's click handler reads this field at click time, so a listener set after rows
     * exist still receives their clicks.
     */
    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void addContents(List<UserCommentBean> list) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (list != null) {
            contents.addAll(list);
        }

    }

    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    @NonNull
    @Override
    public MyCommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyCommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjuser_mycomment_item, viewGroup, false), listener);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyCommentViewHolder myCommentViewHolder, int i) {
        myCommentViewHolder.setData(getItem(i), mContext);
    }


    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public UserCommentBean getItem(int index) {
        if (contents != null) {
            // Throws if index is outside the list; null comes back only when no list exists yet.
            return contents.get(index);
        }
        return null;
    }

    public class MyCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_photo;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;
        private ImageView iv_img_content_type;
        private TextView tv_title;
        private LinearLayout ll_parent;

        public MyCommentViewHolder(@NonNull View itemView, MyOnItemClickListener listener) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_img_content_type = itemView.findViewById(R.id.tv_content_type);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            // The whole row is the click target; onClick below forwards the tap.
            itemView.setOnClickListener(this);
        }

        public void setData(UserCommentBean userCommentBean, Context context) {
            // A null bean leaves the row's views as they were.
            if (userCommentBean == null) return;
            //设置头像
            GlideUtils.loaderRoundImage(userCommentBean.getMemberImg(), iv_photo, 50);
            //姓名
            tv_name.setText(userCommentBean.getMemberName() + ":");
            // A null or empty name hides the label; otherwise the text is the name plus a colon,
            // e.g. "abc" becomes "abc:".
            tv_name.setVisibility(TextUtils.isEmpty(userCommentBean.getMemberName()) ? View.GONE : View.VISIBLE);
            //时间
            tv_time.setText(userCommentBean.getCreationTime());
            //内容
            tv_content.setText(userCommentBean.getComment());

            //原标题
            tv_title.setText("原文:"+userCommentBean.getContentTitle());

            setImageType(userCommentBean.getContentType(), iv_img_content_type);
        }

        private void setImageType(int type, ImageView imageview) {
            // The article icon is the default, so any type not matched below shows it.
            int id = R.mipmap.tjuser_comments_article;//文章
            if (type == TypeContent.GALLERY.value()) {
                id = R.mipmap.tjuser_comments_pic;//图集

            } else if (type == TypeContent.AUDIO.value()) {
                id = R.mipmap.tjuser_comments_audio;//音频

            } else if (type == TypeContent.LIVEROOM.value()) {
                id = R.mipmap.tjuser_comments_live;//直播间

            } else if (type == TypeContent.VIDEO.value()) {
                id = R.mipmap.tjuser_comments_video;//视频

            } else if (type == TypeContent.BAOLIAO.value()) {
                id = R.mipmap.tjuser_comments_circle;//爆料

            }
            imageview.setImageResource(id);
        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if (listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // updating, so the listener must check the position before using it.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }


}
