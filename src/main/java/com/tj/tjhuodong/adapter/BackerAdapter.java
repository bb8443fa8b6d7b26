/*
 * A RecyclerView adapter that shows a list of BackerItem entries, one row each with the backer
 * name and a thumbnail loaded through the image loader from ImageLoaderInterface. The caller
 * builds it with a Context, hands over the list with setBackers and then triggers a refresh
 * itself. Row taps go to the registered MyOnItemClickListener along with the row's current adapter
 * position. The last row hides its bottom divider.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.BackerItem;
import com.tj.tjhuodong.view.MyOnItemClickListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

public class BackerAdapter extends RecyclerView.Adapter<BackerAdapter.MyViewHolder> implements ImageLoaderInterface {
    /**
     * Held by reference, not copied. It stays null until setBackers is called, and while null
     * getItemCount reports 0, so no row is bound.
     */
    List<BackerItem> backers;
    private Context context;
    private MyOnItemClickListener myOnItemClickListener;

    // 设置事件点击的方法
    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {

        // The click handler built in onCreateViewHolder calls this listener directly, so it must
        // be set before any row can be tapped.
        this.myOnItemClickListener = myOnItemClickListener;

    }

    public BackerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must refresh the adapter
     * afterwards.
     */
    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.tjhuodong_item_huodongdetail_rl, null);
        final MyViewHolder holder = new MyViewHolder(view);
        // The handler is attached once per holder and reads getAdapterPosition at tap time. A
        // holder later rebound to another row therefore reports its new position.
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions come from getItemCount, so backers is non-null and the index is in range here.
        BackerItem backerItem = backers.get(position);
        if (backerItem != null) {
            String backerName = backerItem.getBackerName();
            backerItem.getBackerURL();
            String backerThumbnail = backerItem.getBackerThumbnail();
            holder.tv_item_huodongdetail.setText(backerName);
            // imageLoader and options_huodongdetail_backer are not declared in this class and come
            // from ImageLoaderInterface.
            imageLoader.displayImage(backerThumbnail, holder.iv_item_huodongdetail, options_huodongdetail_backer);
            // With 3 backers, only position 2 takes this branch and hides its divider.
            if (position == backers.size() - 1) {
                holder.divider_bottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (backers != null) {
            return backers.size();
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
