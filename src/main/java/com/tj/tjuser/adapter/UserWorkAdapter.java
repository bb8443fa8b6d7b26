/*
 * Shows a user's submitted forms in a RecyclerView, one row per ApplyFormListItem with a title, up
 * to three thumbnails, the activity name and time, the activity status and the review status. The
 * adapter inflates each row once and sizes its thumbnails from the parent width. On every bind it
 * hands the item to the holder's setData, which decides what is visible. Clicks on a row's root
 * view are first reported to AutoTrackerAgent and then forwarded to the adapter's listener with
 * the row's adapter position.
 */
package com.tj.tjuser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.PicObj;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

public class UserWorkAdapter extends RecyclerView.Adapter<UserWorkAdapter.MyWorkViewHolder> {

    private Context mContext;
    /**
     * Backing list, kept by reference; getItemCount and getItem treat a null list as empty.
     */
    private List<ApplyFormListItem> contents;
    /**
     * Every holder's onClick reads this field when the click happens rather than copying it at
     * creation, so it can be set or replaced before or after rows exist.
     */
    private MyOnItemClickListener onItemClickListener;

    public UserWorkAdapter(Context context, List<ApplyFormListItem> contents) {
        mContext = context;
        this.contents = contents;
    }

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent so its layout params resolve, with attachToRoot false
        // because RecyclerView attaches the row itself.
        MyWorkViewHolder myWorkViewHolder = new MyWorkViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjuser_item_userwork, parent, false), onItemClickListener);
        // Thumbnail height is a quarter of the parent width less 20 px, using integer division: a
        // 1080 px parent gives (1080 - 20) / 4 = 265. It is set only here, so a recycled holder
        // keeps the height worked out from the width at its creation.
        myWorkViewHolder.joinlist_pic1.getLayoutParams().height = (parent.getWidth() - 20) / 4 * 1;
        myWorkViewHolder.joinlist_pic2.getLayoutParams().height = (parent.getWidth() - 20) / 4 * 1;
        myWorkViewHolder.joinlist_pic3.getLayoutParams().height = (parent.getWidth() - 20) / 4 * 1;

        return myWorkViewHolder;
    }


    @Override
    public void onBindViewHolder(MyWorkViewHolder holder, int position) {
        // getItem returns null only when contents is null, and setData then leaves every view as
        // it was.
        holder.setData(getItem(position), mContext);

    }


    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    /**
     * The position goes to List.get unchecked, so an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public ApplyFormListItem getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        } else {
            return null;
        }
    }

    public class MyWorkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView joinlist_title;
        LinearLayout joinlist_pics;
        ImageView joinlist_pic1, joinlist_pic2, joinlist_pic3;

        TextView joinlist_actname, joinlist_acttime, joinlist_actstatus, joinlist_workstatus;
        LinearLayout zan_count_ll;
        TextView zan_count_tv;


        public MyWorkViewHolder(View view, MyOnItemClickListener myOnItemClickListener) {

            super(view);
            // The whole row is the click target, handled by onClick below.
            view.setOnClickListener(this);
            joinlist_title = (TextView) view.findViewById(R.id.item_huodong_joinlist_title);
            joinlist_pics = (LinearLayout) view.findViewById(R.id.item_huodong_joinlist_pics);
            joinlist_pic1 = (ImageView) view.findViewById(R.id.item_huodong_joinlist_pic1);
            joinlist_pic2 = (ImageView) view.findViewById(R.id.item_huodong_joinlist_pic2);
            joinlist_pic3 = (ImageView) view.findViewById(R.id.item_huodong_joinlist_pic3);
            joinlist_actname = (TextView) view.findViewById(R.id.item_huodong_joinlist_useractname);
            joinlist_acttime = (TextView) view.findViewById(R.id.item_huodong_joinlist_activitytime);
            joinlist_actstatus = (TextView) view.findViewById(R.id.item_huodong_joinlist_activitystatus);
            joinlist_workstatus = (TextView) view.findViewById(R.id.item_huodong_joinlist_workstatus);
            zan_count_ll = (LinearLayout) view.findViewById(R.id.zan_count_userwork_ll);
            zan_count_tv = (TextView) view.findViewById(R.id.zan_count_userwork_tv);
        }

        @SuppressLint("SetTextI18n")
        public void setData(final ApplyFormListItem applyFormListItem, final Context mContext) {

            if (applyFormListItem != null) {
                // Trimming makes a title of only spaces count as empty, so the title view is
                // hidden for it below.
                String title = applyFormListItem.getApplyFormTitle().trim();
                List<PicObj> pictures = applyFormListItem.getPictures();
                int picSize = pictures.size();

                // Zero pictures hide only the strip. The child visibilities left behind do not
                // show while the strip is gone, and each of the other branches sets them again.
                if (picSize == 0) {
                    joinlist_pics.setVisibility(View.GONE);
                } else if (picSize == 1) {
                    joinlist_pics.setVisibility(View.VISIBLE);
                    joinlist_pic1.setVisibility(View.VISIBLE);
                    joinlist_pic2.setVisibility(View.GONE);
                    joinlist_pic3.setVisibility(View.GONE);
                    GlideUtils.loadImage(joinlist_pic1, pictures.get(0).getUrl());
                } else if (picSize == 2) {
                    joinlist_pics.setVisibility(View.VISIBLE);
                    joinlist_pic1.setVisibility(View.VISIBLE);
                    joinlist_pic2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(joinlist_pic1, pictures.get(0).getUrl());
                    joinlist_pic3.setVisibility(View.GONE);
                    GlideUtils.loadImage(joinlist_pic2, pictures.get(1).getUrl());
                } else if (picSize == 3) {
                    joinlist_pics.setVisibility(View.VISIBLE);
                    joinlist_pic1.setVisibility(View.VISIBLE);
                    joinlist_pic2.setVisibility(View.VISIBLE);
                    joinlist_pic3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(joinlist_pic1, pictures.get(0).getUrl());
                    GlideUtils.loadImage(joinlist_pic2, pictures.get(1).getUrl());
                    GlideUtils.loadImage(joinlist_pic3, pictures.get(2).getUrl());

                }


                if (title.length() == 0) {
                    joinlist_title.setVisibility(View.GONE);
                } else {
                    joinlist_title.setVisibility(View.VISIBLE);
                    joinlist_title.setText(title);
                }


                String activityname = applyFormListItem.getActivityName();
                String activitytime = applyFormListItem.getActivityTime();
                String activitystatus = applyFormListItem.getActivityStatus();
                int workstatus = applyFormListItem.getApplyFormStatus();


                joinlist_actname.setText(activityname);
                joinlist_acttime.setText(activitytime);
                // Comparing from the literal side means a null activity status falls to the else
                // branch without an exception. There the label keeps its previous text and
                // background, and only a toast is shown.
                if ("2".equals(activitystatus)) {
                    joinlist_actstatus.setBackgroundResource(R.drawable.shape_userwork_actstatus);
                    joinlist_actstatus.setText("正在进行");
                } else if ("3".equals(activitystatus)) {
                    joinlist_actstatus.setBackgroundResource(R.drawable.shape_userwork_actstatus_over);
                    joinlist_actstatus.setText("活动结束");
                } else {
                    com.tj.tjbase.utils.ToastUtils.showToast("返回的活动状态值不符合接口文档规范");
                }
                // Only status 1 shows the like count, converted with + "", so 12 becomes "12".
                // Statuses 0 and 2 hide that row, and any other value changes nothing.
                if (workstatus == 0) {
                    joinlist_workstatus.setText("审核中");
                    joinlist_workstatus.setTextColor(mContext.getResources().getColor(R.color.tjuser_purple_workchecking));
                    zan_count_ll.setVisibility(View.GONE);
                } else if (1 == workstatus) {
                    joinlist_workstatus.setText("已通过");
                    joinlist_workstatus.setTextColor(mContext.getResources().getColor(R.color.tjuser_yellow));
                    zan_count_ll.setVisibility(View.VISIBLE);
                    zan_count_tv.setText(applyFormListItem.getSupportCount() + "");
                } else if (2 == workstatus) {
                    joinlist_workstatus.setText("未通过");
                    joinlist_workstatus.setTextColor(mContext.getResources().getColor(R.color.tjuser_blue_workdeny));
                    zan_count_ll.setVisibility(View.GONE);
                }


            }

        }

        @Override
        public void onClick(View v) {
            // Tracking is reported before the listener runs. getAdapterPosition can return
            // RecyclerView.NO_POSITION (-1) when the row is no longer bound to adapter data, and
            // that value is passed through as it is.
            AutoTrackerAgent.onViewClick(v);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
