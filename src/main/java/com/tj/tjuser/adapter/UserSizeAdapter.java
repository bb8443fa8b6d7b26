/*
 * Lists font size options, each row showing its name drawn at its own scale and a marker that is
 * pressed only for the selected scale. The selection lives in currentSelectScale, which
 * setCurrentSelectScale or a tap can change. A tap stores the tapped bean's scale, rebinds every
 * row so the marker moves, and then reports the bean to the Listener.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserSizeBean;

import java.util.List;

public class UserSizeAdapter extends RecyclerView.Adapter<UserSizeAdapter.ViewHolder> {
    private static final String TAG = "UserSizeAdapter";
    private Context mContext;
    private List<UserSizeBean> userSizeBeans;
    private UserSizeAdapter.Listener listener;
    /**
     * Compared exactly against each bean's scale, so it must equal a value taken from a bean for a
     * row to show as selected. The default 0 matches only a bean whose scale is 0.
     */
    private float currentSelectScale;

    public UserSizeAdapter(Context context, List<UserSizeBean> userSizeBeans) {
        this.mContext = context;
        this.userSizeBeans = userSizeBeans;


    }

    public void setCurrentSelectScale(float currentSelectScale) {
        this.currentSelectScale = currentSelectScale;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public UserSizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_user_size_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final UserSizeAdapter.ViewHolder holder, int position) {
        final UserSizeBean userSizeBean = userSizeBeans.get(position);
        holder.adapter_user_size_tv.setText(userSizeBean.getUserSizeName());

        float scale = userSizeBeans.get(position).getFontScale();
        // This check guards only the styling and the marker, and the name text is set either way.
        if (null != mContext) {
            FontScaleUtil.getInstance().setFontSizeScale(holder.adapter_user_size_tv, userSizeBeans.get(position).getFontScale(), 16);
            // Float.compare returns 0 only for equal values, so 1.2f against 1.2f gives the
            // pressed icon while 1.2f against 1.25f gives the normal one.
            int resource = Float.compare(scale, currentSelectScale) == 0 ? R.mipmap.icon_user_font_size_press : R.mipmap.icon_user_font_size_normal;
            holder.adapter_user_size_iv.setImageResource(resource);
        }
        // A new listener per bind captures this row's bean. notifyDataSetChanged rebinds all rows
        // so the previous selection returns to normal, and equal scales on several beans would
        // mark them all.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                currentSelectScale = userSizeBean.getFontScale();
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onSizeChange(userSizeBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Relies on the constructor having received a non-null list, since there is no null check
        // here.
        return userSizeBeans.size();
    }

    public List<UserSizeBean> getUserSizeBeans() {
        return userSizeBeans != null ? userSizeBeans : null;
    }

    /**
     * 自定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_user_size_tv;
        ImageView adapter_user_size_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            adapter_user_size_tv = itemView.findViewById(R.id.adapter_user_size_tv);
            adapter_user_size_iv = itemView.findViewById(R.id.adapter_user_size_iv);
        }
    }

    /**
     * Called with the tapped bean after the selection has been updated and a rebind requested.
     */
    public interface Listener {
        void onSizeChange(UserSizeBean userSizeBean);
    }
}
