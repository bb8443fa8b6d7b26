/*
 * Shows a full-screen, swipeable pager of images whose URLs and starting index arrive as Intent
 * extras, with the toolbar title tracking the page as "current/total". onCreate reads the extras,
 * builds the inner adapter, and fills it with the URL list; the adapter inflates one page layout
 * per URL up front and keeps the URL in that layout's tag. Pages are loaded only when the
 * ViewPager asks instantiateItem for them. The page-change listener and onCreate share the imgs
 * field to build the title. The activity closes itself at once when no URLs are supplied.
 */
package com.torvevo.xuyong.ui.gallery.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.listener.SimplePageChangeListener;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 *
 *         图片列表
 *
 */
@ContentView(R.layout.activity_images)
public class ImagesActivity extends BaseActivity {
    /**
     * Zero-based index of the page to open on; read with a default of 0.
     */
    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";
    /**
     * Key for a Serializable ArrayList of image URL strings; onCreate reads it through the same
     * literal value.
     */
    public static final String EXTRA_IMG_URLS_ARRAY = "img_urls_array";
    @ViewInject(R.id.images_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar wrapToolbar;

    /**
     * Starting page copied from the Intent; onCreate uses it only for the initial item and title.
     */
    private int position = 0;
    /**
     * URL list from the Intent; null or empty makes onCreate finish the activity, and the page
     * listener then skips retitling.
     */
    private ArrayList<String> imgs = null;
    /**
     * Pager adapter whose pages are pre-built views, one per URL, so a page index maps straight to
     * views.get(index).
     */
    class ImagesViewPagerAdapter extends PagerAdapter implements ImageLoaderInterface {
        /**
         * Built by setList in the same order as list, so index i here always matches URL i; stays
         * null until setList gets a non-null list.
         */
        private ArrayList<RelativeLayout> views;
        private Context context;
        private PhotoViewAttacher.OnPhotoTapListener listener;
        private ArrayList<String> list;

        @Override
        public int getCount() {
            // A null list yields zero pages, so the pager never calls instantiateItem before
            // setList has supplied data.
            return list == null ? 0:list.size();
        }

        /**
         * Must run before the adapter is attached, because instantiateItem reads views without a
         * null check; a null argument leaves views unset and getCount at 0.
         */
        public void setList(ArrayList<String> list) {
            this.list = list;
            if (null == list) return;
            views = new ArrayList<>();
            RelativeLayout itemView;
            for (int i = 0; i < this.list.size(); i++) {
                String url = this.list.get(i);
                itemView = (RelativeLayout) LayoutInflater.from(context)
                        .inflate(R.layout.gallery_detail_list_item, null);
                // The URL rides on the view's tag so instantiateItem can read it back from the
                // page alone.
                itemView.setTag(url);
                views.add(itemView);
            }
        }

        public ImagesViewPagerAdapter(Context context, PhotoViewAttacher.OnPhotoTapListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Reuses the pre-inflated layout, attaches the tap listener, and starts loading the tagged
         * URL; the progress bar is shown on start and hidden on complete, cancel or fail.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout imageLayout = views.get(position);
            final PhotoView imageView = (PhotoView) imageLayout
                    .findViewById(R.id.gallery_detail_list_item_imageview);

            final ProgressBar progressBar = (ProgressBar) imageLayout
                    .findViewById(R.id.progress_bar);
            // onCreate passes null here, so no tap handler is set on the pages.
            imageView.setOnPhotoTapListener(listener);
            String url= (String) imageLayout.getTag();
            // Universal Image Loader delivers the bitmap later through these callbacks, so the
            // page is added to the container before the image arrives.
            imageLoader.loadImage(url, options,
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

                            // Any error while setting the bitmap is printed and swallowed, and the
                            // progress bar is then left as it was.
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
            // Returning the layout itself as the page key is what lets isViewFromObject compare by
            // identity.
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The index check keeps a stale position from throwing when views holds fewer items
            // than the pager expects.
            if (views == null) return;
            if (position < views.size())
                container.removeView(views.get(position));
        }

        /**
         * Returns null for any index at or past the end, e.g. index 3 in a 3-item list.
         */
        public String getItem(int position) {
            return list != null && position <= list.size() - 1 ? list
                    .get(position) : null;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
    @Override
    protected void initStatusBar() {
        // Black status bar with light icons; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The pager is attached before the empty check, so finish() still leaves a valid,
        // zero-page adapter in place.
        position = getIntent().getIntExtra(EXTRA_CURRENT_IMG_POSITION, 0);
        imgs = (ArrayList<String>) getIntent().getSerializableExtra("img_urls_array");
        ImagesViewPagerAdapter adapter = new ImagesViewPagerAdapter(this, null);
        adapter.setList(imgs);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (imgs == null ||  imgs.size() == 0){
            finish();
        }else {
            // An index outside the list leaves the pager on page 0.
            if (imgs.size() > position) viewPager.setCurrentItem(position);
            // Title is one-based: position 2 with 5 URLs shows "3/5".
            wrapToolbar.setMainTitle((position + 1) + "/" + imgs.size());
        }
    }

    /**
     * Field initializers run during construction, so this listener already exists when onCreate
     * registers it.
     */
    SimplePageChangeListener pageChangeListener = new SimplePageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (imgs == null || imgs.size() ==0) return;
            wrapToolbar.setMainTitle((position + 1) + "/" + imgs.size());
        }
    };
}
