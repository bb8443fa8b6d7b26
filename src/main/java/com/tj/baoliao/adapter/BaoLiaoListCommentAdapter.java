/*
 * Shows a post's comments inside each row of the outer list, one row per bean, with the commenter
 * name plus a colon followed by the comment text. The adapter itself is the single click listener,
 * attached to each item view when it is created. onBindViewHolder stores the position in the
 * view's tag, and onClick reads it back and forwards the view and position to the optional
 * OnClickItem. The list passed in is used as given and is not copied here.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.baoliao.R;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;

public class BaoLiaoListCommentAdapter extends RecyclerView.Adapter<BaoLiaoListCommentAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used only to get the inflater in onCreateViewHolder.
     */
    private Context context;
    /**
     * getItemCount and onBindViewHolder read this directly, so it must be non-null.
     */
    private ArrayList<CommentArrBean> commentArr;

    private OnClickItem onClickItem;

    public BaoLiaoListCommentAdapter(Context context, ArrayList<CommentArrBean> commentArr) {
        this.context = context;
        this.commentArr = commentArr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.tjbaoliao_comment_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Set once per holder; which item a click refers to comes from the tag written on each
        // bind.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //再次回复逻辑

        holder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                ToastUtils.showToast("回复了");
            }
        });
        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                ToastUtils.showToast("回复跳转");
            }
        });

        CommentArrBean commentArrBean = commentArr.get(position);
        // Rewritten on every bind because holders are reused; onClick casts this tag to Integer.
        // It holds the position as of the last bind.
        holder.itemView.setTag(position);
        String memberName = commentArrBean.getMemberName();
        String content = commentArrBean.getComment();
        // A missing name leaves the label empty rather than showing a lone colon; e.g. "name"
        // becomes "name:".
        holder.tv_comment_name.setText(TextUtils.isEmpty(memberName) ? "" : memberName + ":");
        // Null content is shown as an empty string.
        holder.tv_comment_content.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    @Override
    public int getItemCount() {
        return commentArr.size();
    }

    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        if (onClickItem != null) {
            onClickItem.OnClickListion(view, (Integer) view.getTag());
        }
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Looks up its child views once at construction so each bind can use the fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView myshow_coment_photo;
        private TextView myshow_coment_name;
        private TextView myshow_coment_like_count_hx;
        private TextView myshow_coment_time;
        private TextView myshow_coment_content;

        private LinearLayout ll_reply;
        private TextView tv_reply_jump;
        private TextView tv_comment_content;
        private TextView tv_comment_name;

        public ViewHolder(View itemView) {
            super(itemView);
            myshow_coment_photo = itemView.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = itemView.findViewById(R.id.myshow_coment_name);
            myshow_coment_like_count_hx = itemView.findViewById(R.id.myshow_coment_like_count_hx);
            myshow_coment_time = itemView.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = itemView.findViewById(R.id.myshow_coment_content);

            ll_reply = itemView.findViewById(R.id.ll_reply);
            tv_reply_jump = itemView.findViewById(R.id.tv_reply_jump);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            tv_comment_name = itemView.findViewById(R.id.tv_comment_name);

        }
    }

    /**
     * Receives the clicked item view and the position stored in its tag.
     */
    public interface OnClickItem {
        void OnClickListion(View v, int pos);
    }
}
