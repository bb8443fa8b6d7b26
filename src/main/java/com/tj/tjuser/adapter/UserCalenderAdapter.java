/*
 * Binds each UserBookInData to a day cell. A null signtime marks a blank cell; otherwise the cell
 * shows signtime, the signed mark, today's selected state and the other-month activated state.
 * Taps go to MyOnItemClickListener with the cell's current position.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserBookInData;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * The days of one month of the sign-in calendar, seven to a row (UserBookInFragment): blank cells
 * before the first day (signtime null), then one cell per day showing its number. Signed days,
 * today and the picked day of another month are drawn apart. Tapping a day tells the listener its
 * position; blank cells do nothing.
 */
public class UserCalenderAdapter extends RecyclerView.Adapter<UserCalenderAdapter.DayHolder> {
    private final Context context;
    private List<UserBookInData> userBookInDataList;
    private MyOnItemClickListener listener;

    public UserCalenderAdapter(Context context) {
        this.context = context;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only swaps the reference, so the caller has to notify the adapter afterwards for the grid to
     * change.
     */
    public void setUserBookInDataList(List<UserBookInData> list) {
        this.userBookInDataList = list;
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(context).inflate(R.layout.tjuser_item_calender_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        UserBookInData day = userBookInDataList.get(position);
        // A null signtime marks a leading blank, and every state below is forced off for it.
        boolean blank = day.getSigntime() == null;
        holder.day.setText(blank ? "" : day.getSigntime());
        // INVISIBLE rather than GONE keeps the mark's space, so signed and unsigned cells lay out
        // the same.
        holder.mark.setVisibility(!blank && day.getIsBookined() ? View.VISIBLE : View.INVISIBLE);
        holder.day.setSelected(!blank && day.getIsToday());
        holder.itemView.setActivated(!blank && day.getIsTodayInOtherMonth());
        // Set on every bind, with null for blanks, because recycled holders would otherwise keep a
        // listener from an earlier day.
        holder.itemView.setOnClickListener(blank ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it stays right if items moved after
                    // binding.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items, so onBindViewHolder never runs before the list is set.
        return userBookInDataList == null ? 0 : userBookInDataList.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView mark;

        DayHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tjuser_calender_day);
            mark = itemView.findViewById(R.id.tjuser_calender_signed);
        }
    }
}
