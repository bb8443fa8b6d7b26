/*
 * Lists a user's points records in a RecyclerView, one row per UserIntegralBean. The contents list
 * stays null until the first addContents, so the list shows zero rows before then. clear empties
 * it, and neither call notifies RecyclerView. Each row shows the record's description, time and
 * score, coloured by whether the score is a gain.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserIntegralBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:积分列表
 */
public class UserIntegralListAdapter extends RecyclerView.Adapter<UserIntegralListAdapter.MyIntegralViewHolder> {
    public static final String TAG = UserIntegralListAdapter.class.getSimpleName();
    private Context mContext;
    private List<UserIntegralBean> contents;
    private MyOnItemClickListener listener;

    public UserIntegralListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Holders copy the listener when they are created, so this must be called before rows are
     * built; holders made earlier keep the listener they had, possibly null.
     */
    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void addContents(List<UserIntegralBean> list) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if (list != null) {
            this.contents.addAll(list);
        }

    }

    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }

    @NonNull
    @Override
    public MyIntegralViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The current listener is handed to each new holder here.
        return new MyIntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tjuser_item_userintegral, viewGroup, false), listener);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyIntegralViewHolder myIntegralViewHolder, int i) {
        myIntegralViewHolder.setData(getItem(i), mContext);
    }

    public UserIntegralBean getItem(int index) {
        if (contents != null) {
            // An index outside the list throws; null is returned only while no list exists.
            return contents.get(index);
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

    public class MyIntegralViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyOnItemClickListener myOnItemClickListener;
        TextView integral_content;//内容
        TextView integral_createtime;//创建时间
        TextView integral_getscore;//获取的积分

        public MyIntegralViewHolder(@NonNull View itemView, MyOnItemClickListener listener) {
            super(itemView);
            myOnItemClickListener = listener;
            integral_content = itemView.findViewById(R.id.integral_content);
            integral_createtime = itemView.findViewById(R.id.integral_createtime);
            integral_getscore = itemView.findViewById(R.id.integral_getscore);
        }

        public void setData(UserIntegralBean userIntegralBean, Context context) {
            if (userIntegralBean != null) {
                String score = userIntegralBean.getScore();
                // A score string containing a plus sign counts as a gain: "+5" gets the theme
                // colour, with the title colour on the description, while "-10" or "5" turns both
                // black. getScore must not return null here, since contains is called on it
                // directly.
                if (score.contains("+")) {
                    integral_content.setTextColor(context.getResources().getColor(R.color.base_title_color));
                    integral_getscore.setTextColor(context.getResources().getColor(R.color.color_theme));
                } else {
                    integral_content.setTextColor(context.getResources().getColor(R.color.black));
                    integral_getscore.setTextColor(context.getResources().getColor(R.color.black));
                }
                integral_getscore.setText(score);
                integral_content.setText(userIntegralBean.getContent());
                integral_createtime.setText(userIntegralBean.getCreation_time());


            }

        }

        @Override
        public void onClick(View view) {
            AutoTrackerAgent.onViewClick(view);
            if (myOnItemClickListener != null) {
                // Reports the clicked view and its adapter position, which can be
                // RecyclerView.NO_POSITION (-1) during an adapter update.
                myOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }


}
