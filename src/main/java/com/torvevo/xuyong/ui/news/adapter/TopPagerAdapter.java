/*
 * Pages a list of top contents as full-size, center-cropped images in a ViewPager. instantiateItem
 * builds one ImageView per page, tags it with its content, loads the content's image into it and
 * adds it to the container. The view itself is the page key: isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.torvevo.xuyong.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class TopPagerAdapter extends PagerAdapter implements ImageLoaderInterface {

    private Context context;
    private List<Content> topContents = new ArrayList<>();

    @Override
    public int getCount() {
        return topContents.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Content content = topContents.get(position);
        mImageView.setTag(content);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A click logs the view, then opens the content read back from the tag that was set just
        // above for this page.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                Content tag = (Content) v.getTag();
                OpenHandler.openContent(context, tag);
            }
        });
        // The loader and display options are not declared in this class; they come through
        // ImageLoaderInterface.
        imageLoader.displayImage(content.getImgUrl(), mImageView, options);
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

}
