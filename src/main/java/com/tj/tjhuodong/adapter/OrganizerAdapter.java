package com.tj.tjhuodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.Organizers;
import com.tj.tjhuodong.view.MyOnItemClickListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * Lists organizers with a name and thumbnail. setOrganizers does not notify, so the caller must refresh
 * the list.
 */
public class OrganizerAdapter extends RecyclerView.Adapter<OrganizerAdapter.MyViewHolder> implements ImageLoaderInterface {
    List<Organizers> organizers;
    private Context context;
    private MyOnItemClickListener myOnItemClickListener;

    // 设置事件点击的方法
    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {

        // Must be set before the first tap. The row click handler calls it without a null check.
        this.myOnItemClickListener = myOnItemClickListener;

    }

    public OrganizerAdapter(Context context) {
        this.context = context;
    }

    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the row root's layout params from the XML are not
        // applied.
        View view = View.inflate(context, R.layout.tjhuodong_item_huodongdetail_rl, null);
        final MyViewHolder holder = new MyViewHolder(view);
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The position is read when tapped rather than captured at creation, so it follows
                // moved rows. It can be -1 while a row is being removed.
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Organizers item = organizers.get(position);
        if (item != null) {
            String name = item.getOrganizerName();
            String thumbnail = item.getOrganizerThumbnail();
            holder.tv_item_huodongdetail.setText(name);
            imageLoader.displayImage(thumbnail, holder.iv_item_huodongdetail, options_huodongdetail_backer);
            // Only the last row hides its bottom divider.
            if (position == organizers.size() - 1) {
                holder.divider_bottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (organizers != null) {
            return organizers.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_huodongdetail;
        TextView tv_item_huodongdetail;
        RelativeLayout rl_huodongdetail_sponsorandbacker;
        View divider_bottom;

        public MyViewHolder(View view) {
            super(view);
            iv_item_huodongdetail = (ImageView) view.findViewById(R.id.iv_item_huodongdetail);
            tv_item_huodongdetail = (TextView) view.findViewById(R.id.tv_item_huodongdetail);
            rl_huodongdetail_sponsorandbacker = (RelativeLayout) view.findViewById(R.id.rl_huodongdetail_sponsorandbacker);
            divider_bottom = view.findViewById(R.id.divider_bottom);
        }
    }
}
