/*
 * RecyclerView adapter that renders comment entries, each row showing the author photo, name,
 * time, text, a like widget, a reply button and, when the entry has replies, a link to them. It
 * reads from a list shared with its owner and shows at most the first three entries of it. Row
 * clicks go to an optional OnClickItem, with the row position taken from the tag that
 * onBindViewHolder stores on the row view.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;

public class BaoLiaoDetialCommentAdapter extends RecyclerView.Adapter<BaoLiaoDetialCommentAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;

    /**
     * The owner's list object itself, not a copy, so entries the owner puts in it are what the
     * rows show.
     */
    private ArrayList<CommentArrBean> list;
    /**
     * Optional row-click callback; while it is null, row clicks are only tracked.
     */
    private OnClickItem onClickItem;

    /**
     * Title and id of the content the comments belong to; passed on to the publisher and to the
     * all-replies screen.
     */
    private String contentTitle;
    private int contentId;

    public BaoLiaoDetialCommentAdapter(Context context, ArrayList<CommentArrBean> list, String contentTitle, int contentId) {
        this.context = context;
        this.list = list;
        this.contentTitle = contentTitle;
        this.contentId = contentId;
    }

    public interface OnClickItem {
        void OnClickListion(View view, int position);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taijibaoliao_item_comment,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter handles every row click itself and reads the position back from the row's
        // tag.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Fills the row from the entry at position and sets both click listeners again on each
        // bind, so a recycled holder acts on its current entry.
        final CommentArrBean commentArrBean = list.get(position);
        String memberImg = commentArrBean.getMemberImg();
        // Glide is asked for a circular image only when the photo URL is non-empty.
        if (!TextUtils.isEmpty(memberImg)) {
            GlideUtils.loadCircleImage(holder.myshow_coment_photo, memberImg);
        }

        holder.myshow_coment_name.setText(commentArrBean.getMemberName());
        int topcout = commentArrBean.getTopCount();
        final String id = commentArrBean.getId();
        Top top = new Top(TypeContent.BAOLIAO.value(), id, topcout, Top.COMMENT);
        holder.tl_top.setTopData(top);
        String createdTime = commentArrBean.getCreatedTime();
        holder.myshow_coment_time.setText("" + createdTime);
        holder.myshow_coment_content.setText(commentArrBean.getComment());
        // Stored here so onClick can recover which row was tapped.
        holder.itemView.setTag(position);

        final int replyCount = commentArrBean.getReplyCount();
        // A count of 4 shows 4条回复> and makes the link visible; zero or less hides it.
        if (replyCount > 0) {
            holder.tv_reply_jump.setText(replyCount + "条回复>");
            holder.tv_reply_jump.setVisibility(View.VISIBLE);
        } else {
            holder.tv_reply_jump.setVisibility(View.GONE);
        }

        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Opens the publisher as a reply to this row's entry: its id becomes the parent,
                // and the content id and title come from the adapter.
                CommentBean mentBean = new CommentBean(0, contentId, TypeContent.BAOLIAO.value());
                mentBean.setSupportEmo(true);
                mentBean.setParentId(id);//评论需要传parentId
                mentBean.setTitle(contentTitle);
                mentBean.setAddComment(true);
                mentBean.setTypeFlag(TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(context, mentBean);
            }
        });

        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Opens the reply list for this entry, passing the content id and title along with
                // the whole entry bean.
                JumpRout.launchAllReplyActivity(context, contentId, contentTitle, commentArrBean);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView myshow_coment_name;
        private TextView myshow_coment_time;
        private TextView tv_reply;
        private TextView myshow_coment_content;
        private TopLayout tl_top;
        private ImageView myshow_coment_photo;
        private TextView tv_reply_jump;

        public ViewHolder(View itemView) {
            super(itemView);
            myshow_coment_photo = (ImageView) itemView.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = (TextView) itemView.findViewById(R.id.myshow_coment_name);
            tl_top = (TopLayout) itemView.findViewById(R.id.tl_top);
            myshow_coment_time = (TextView) itemView.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = (TextView) itemView.findViewById(R.id.myshow_coment_content);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_reply_jump = (TextView) itemView.findViewById(R.id.tv_reply_jump);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at three: a list of 10 entries shows rows 0 to 2, while a list of
        // 2 shows both.
        if (list.size() > 3) {
            return 3;
        } else {
            return list.size();
        }
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        if (onClickItem != null) {
            onClickItem.OnClickListion(v, (int) v.getTag());
        }
    }
}
