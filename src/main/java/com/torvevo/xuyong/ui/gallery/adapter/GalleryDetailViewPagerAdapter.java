/*
 * Supplies ViewPager pages for a list of Image beans, each page holding a zoomable image loaded
 * from that bean's URL with a progress bar during the load. setContentList inflates one page
 * layout per bean in advance and stores the bean in the layout's tag; instantiateItem later reads
 * the bean back, wires the tap listener, and starts the asynchronous load. The views list and the
 * bean list share indices, so page i is always views.get(i). setContentList must be called before
 * the pager asks for pages.
 */
package com.torvevo.xuyong.ui.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Image;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages are built once per data set and reused across instantiate and destroy rather than inflated
 * on demand.
 */
public class GalleryDetailViewPagerAdapter extends PagerAdapter implements ImageLoaderInterface {

    /**
     * Parallel to list by index; null until setContentList receives a non-null list.
     */
    private ArrayList<RelativeLayout> views;
    private Context context;
    /**
     * Set on every page's PhotoView; may be null, in which case taps are not handled.
     */
    private PhotoViewAttacher.OnPhotoTapListener listener;
    private List<Image> list;

    @Override
    public int getCount() {
        // Zero pages while no list is set keeps instantiateItem from touching the null views.
        return list == null ? 0:list.size();
    }

    /**
     * Replaces the data and rebuilds every page view; a null list keeps the old views but drops
     * the count to 0.
     */
    public void setContentList(List<Image> list) {
        this.list = list;
        if (null == list) return;
        views = new ArrayList<>();
        RelativeLayout itemView;
        for (int i = 0; i < this.list.size(); i++) {
            Image content = this.list.get(i);
            itemView = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(R.layout.gallery_detail_list_item, null);
            // The whole bean is stored so instantiateItem can fetch its URL without a second
            // lookup by index.
            itemView.setTag(content);
            views.add(itemView);
        }
    }

    public GalleryDetailViewPagerAdapter(Context context, PhotoViewAttacher.OnPhotoTapListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Assumes setContentList ran with a list at least position+1 long; otherwise this get
        // throws.
        RelativeLayout imageLayout = views.get(position);
        final PhotoView imageView = (PhotoView) imageLayout
                .findViewById(R.id.gallery_detail_list_item_imageview);

        final ProgressBar progressBar = (ProgressBar) imageLayout
                .findViewById(R.id.progress_bar);
        imageView.setOnPhotoTapListener(listener);
        Image content= (Image) imageLayout.getTag();
        // The URL comes from the bean, so a bean with a null URL is passed on to the loader
        // unchanged.
        imageLoader.loadImage(content.getImgUrl(), options,
                new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                        // Errors while showing the bitmap are only printed; the progress bar then
                        // stays visible.
                        try {
                            imageView.setImageBitmap(loadedImage);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                    }
                });
        // The same view object is returned as the page key, matching the identity test in
        // isViewFromObject.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is skipped when no views exist or the index is beyond them.
        if (views == null) return;
        if (position < views.size())
            container.removeView(views.get(position));
    }

    /**
     * For a 4-item list, positions 0 to 3 return beans and 4 or more return null.
     */
    public Image getItem(int position) {
        return list != null && position <= list.size() - 1 ? list
                .get(position) : null;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
