/*
 * RecyclerView holder for one search result button made of a circular icon and a name.
 * onCreateViewHolder inflates the row, and the chained setters fill the name, load the image
 * through GlideUtils and attach the row's click listener.
 */
package com.torvevo.xuyong.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class AppFindServiceSearchHolder extends RecyclerView.ViewHolder {

    private ImageView iv_photo;
    private TextView tv_name;

    public static AppFindServiceSearchHolder onCreateViewHolder(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_app_find_service_search_button_layout, parent, false);
        AppFindServiceSearchHolder holder = new AppFindServiceSearchHolder(view);
        return holder;
    }


    public AppFindServiceSearchHolder(View itemView) {
        super(itemView);
        iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }

    /**
     * The parameter is named type, but it is shown as the row's name text.
     */
    public AppFindServiceSearchHolder setName(String type) {
        tv_name.setText(type);
        return this;
    }

    public AppFindServiceSearchHolder setImgUrl(String imgUrl) {
        // Loads the image cropped to a circle into iv_photo.
        GlideUtils.loadCircleImage(iv_photo,imgUrl);
        return this;
    }

    public AppFindServiceSearchHolder setItemClickListener(View.OnClickListener onClickListener) {
        // The listener is attached to the whole row, so a tap anywhere on it triggers the
        // listener.
        itemView.setOnClickListener(onClickListener);
        return this;
    }
}
