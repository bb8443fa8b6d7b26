/*
 * Shows a list of image address strings, inflating the comment_image_item layout for each entry
 * and having Glide load that string into its ImageView.
 */
package com.torvevo.xuyong.ui.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvevo.xuyong.R;

import java.util.ArrayList;

public class CommentImageAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Keeps the caller's list object rather than a copy, so the caller's later changes appear on
     * the next refresh. Passing null makes getCount throw.
     */
    public void setDatas(ArrayList<String> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    public CommentImageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return datas.size() > 0 ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(activity).inflate(R.layout.comment_image_item, null);
        ImageView imageView = convertView.findViewById(R.id.image);
        Glide.with(activity).load(datas.get(position)).into(imageView);
        return convertView;
    }
}
