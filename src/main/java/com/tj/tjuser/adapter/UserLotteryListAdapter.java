/*
 * Lists lottery records in a RecyclerView, where each row shows the award name, start time and
 * award, a status badge, a remote image, and rule text that an arrow expands and collapses. The
 * adapter holds the record list and passes each bound record to its holder's setData, which fills
 * every view from that record. Row taps go to the tracking agent and then to the item listener,
 * along with the holder's adapter position. The listener is copied into each holder when the
 * holder is created, so it must be set before the list first lays out rows.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserLotteryRecordBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserLotteryListAdapter extends RecyclerView.Adapter<UserLotteryListAdapter.MyLotteryViewHolder> {

    /**
     * Used to inflate rows and passed to setData on every bind.
     */
    private Context mContext;
    private List<UserLotteryRecordBean> contents;
    private MyOnItemClickListener listener;

    public UserLotteryListAdapter(Context mContext, List<UserLotteryRecordBean> mContents) {
        this.mContext = mContext;
        this.contents = mContents;
    }

    /**
     * Appends to the existing list, or to a new one if the constructor got null, and a null
     * argument adds nothing. No change notification is sent, so the caller must notify the adapter
     * afterwards for the new rows to appear.
     */
    public void addContents(List<UserLotteryRecordBean> copy) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (copy != null) {
            this.contents.addAll(copy);
        }
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyLotteryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.tjuser_mylottery_list_item, parent, false);
        // The listener current at this moment is stored in the holder, and a later setListener
        // call does not reach holders that already exist.
        return new MyLotteryViewHolder(root, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyLotteryViewHolder holder, int position) {
        UserLotteryRecordBean userLotteryRecordBean = getItem(position);
        holder.setData(userLotteryRecordBean, mContext);
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    /**
     * Returns null only when the list itself is null, and a position outside the list throws from
     * List.get.
     */
    public UserLotteryRecordBean getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    public class MyLotteryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvTitle;
        public TextView tvtime;
        public TextView tvSubname;
        public ImageView image;
        public ImageView ivstate;
        /**
         * 规则展示
         */
        private TextView tv_awardrule;
        /**
         * 箭头
         */
        private ImageView rule_show;
        MyOnItemClickListener myOnItemClickListener;

        public MyLotteryViewHolder(View root, MyOnItemClickListener listener) {
            super(root);
            myOnItemClickListener = listener;

            tvTitle = root.findViewById(R.id.mylottery_tv_title);
            ivstate = root.findViewById(R.id.mylottery_iv_state);
            tvtime = root.findViewById(R.id.mylottery_tv_time);
            tvSubname = root.findViewById(R.id.mylottery_tv_subName);
            image = root.findViewById(R.id.mylottery_image);

            //规则展示
            tv_awardrule = root.findViewById(R.id.awardrule);
            rule_show = root.findViewById(R.id.rule_show);
            // The whole row is the target for the item listener, while the rule arrow gets its own
            // listener in setData.
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            if (myOnItemClickListener != null) {
                // getAdapterPosition gives the row's position at tap time rather than the position
                // it was bound at.
                myOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }


        public void setData(UserLotteryRecordBean lotteryRecordBean, Context context) {
            tvTitle.setText(lotteryRecordBean.getAwardName());
            tvtime.setText(lotteryRecordBean.getStartTime());
            tvSubname.setText(lotteryRecordBean.getAward());
            //0未兑换，1已兑换，-1不显示
            switch (lotteryRecordBean.getStatus()) {
                // Each shown case sets VISIBLE again because a recycled row may arrive with the
                // badge hidden by an earlier -1 record.
                case 0:
                    ivstate.setVisibility(View.VISIBLE);
                    ivstate.setImageResource(R.mipmap.tjuser_lottery_noexchangestate);
                    break;
                case 1:
                    ivstate.setVisibility(View.VISIBLE);
                    ivstate.setImageResource(R.mipmap.tjuser_lottery_exchangestate);
                    break;
                case -1:
                    ivstate.setVisibility(View.GONE);
                    break;
                // Status 2 uses the same exchanged icon as status 1.
                case 2:
                    ivstate.setVisibility(View.VISIBLE);
                    ivstate.setImageResource(R.mipmap.tjuser_lottery_exchangestate);
                    break;
            }
            // The arrow only appears when there is a rule. Without a rule the rule text is hidden
            // here; otherwise its visibility is changed by the arrow's toggle.
            if (!TextUtils.isEmpty(lotteryRecordBean.getAwardRule())) {
                rule_show.setVisibility(View.VISIBLE);
                tv_awardrule.setText(lotteryRecordBean.getAwardRule());
            } else {
                rule_show.setVisibility(View.GONE);
                // Hiding the text and resetting the arrow to the down icon clears any expanded
                // state that a recycled row carried over, so old rule text never shows on a
                // rule-less row.
                tv_awardrule.setVisibility(View.GONE);
                tv_awardrule.setText("");
                rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_down_icon);
            }

            // A new listener replaces the old one on each bind. It decides from the text's current
            // visibility: visible text is hidden and the arrow becomes the down icon, and
            // otherwise the text is shown and the arrow becomes the up icon, so the icon always
            // follows the expanded state.
            rule_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (tv_awardrule.getVisibility() == View.VISIBLE) {
                        tv_awardrule.setVisibility(View.GONE);
                        rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_down_icon);
                    } else {
                        tv_awardrule.setVisibility(View.VISIBLE);
                        rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_up_icon);
                    }
                }
            });

            // The record's resource URL is loaded into the row image through the shared Glide
            // helper.
            GlideUtils.loadImage(image, lotteryRecordBean.getResourceUrl());
        }

    }
}
