/*
 * Binds a list of Content items to RecyclerView rows whose layout and holder class depend on a
 * gallery style taken from a ColumnTemplateStyleData. Callers append or clear data through
 * addContents and clear, and must call setTemplateStyle before the first row is created. The style
 * number from StyleType.typeTheme picks one of five layouts and holder classes; onBindViewHolder
 * then uses the holder's class to choose how content is bound. getItemViewType is not overridden,
 * so every row shares one view type and therefore one layout per adapter.
 */
package com.torvevo.xuyong.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.ColumnTemplateStyleData;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.gallery.viewholder.GalleryOneImageViewHolder;
import com.torvevo.xuyong.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.torvevo.xuyong.ui.viewholder.GalleryViewHolder;
import com.torvevo.xuyong.ui.viewholder.ImagesViewHolder;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {
    /**
     * Created lazily on the first non-null addContents call; null until then, which getItemCount
     * and getItem treat as empty.
     */
    private List<Content> imgList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read by every onCreateViewHolder call, so it must be set first or the call throws.
     */
    private ColumnTemplateStyleData templateStyle;

    public GalleryListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends rather than replaces; neither this nor clear notifies observers, so the caller must
     * refresh the RecyclerView itself.
     */
    public void addContents(List<Content> contentList) {
        if (null == contentList) return;
        if (null == imgList) {
            imgList = new ArrayList<Content>();
        }
        imgList.addAll(contentList);
    }

    public void clear() {
        if (imgList != null) imgList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Style 161 and 162 both use the three-image holder and differ only in layout; 163 uses
        // the one-image holder, 160 the photoset holder, and any other value the complete gallery
        // layout.
        if (StyleType.typeTheme(templateStyle.getGallery()) == 161) {
            View view = mInflater.inflate(R.layout.base_gallery_list_item_big_right, parent, false);
            return new GalleryThreeImageViewHolder(view);
        }else if (StyleType.typeTheme(templateStyle.getGallery()) == 162) {
            View view = mInflater.inflate(R.layout.base_gallery_list_item_big_left, parent, false);
            return new GalleryThreeImageViewHolder(view);
        }else if (StyleType.typeTheme(templateStyle.getGallery()) == 163) {
            View view = mInflater.inflate(R.layout.base_gallery_list_item_new, parent, false);
            return new GalleryOneImageViewHolder(view);
        }
        else if (StyleType.typeTheme(templateStyle.getGallery()) == 160) {
            View view = mInflater.inflate(R.layout.base_photoset_item, parent, false);
            return new ImagesViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.base_gallery_list_complete_item, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Content content = imgList.get(position);
        // Holders are marked non-recyclable, so each row keeps its own holder instead of having it
        // reused for other items.
        if (holder != null)
            holder.setIsRecyclable(false);
        // Dispatch is on the holder's class, matching whichever holder onCreateViewHolder built
        // for the current style.
        if(holder instanceof GalleryViewHolder){
            ((GalleryViewHolder) holder).setContent(content,mContext);
        }else if (holder instanceof GalleryThreeImageViewHolder){
            ((GalleryThreeImageViewHolder) holder).setContent(content,mContext);
        }else if (holder instanceof GalleryOneImageViewHolder){
            ((GalleryOneImageViewHolder) holder).setContent(content,mContext);
        }else if (holder instanceof ImagesViewHolder){
            ((ImagesViewHolder) holder).setData(content,mContext);
        }
    }

    @Override
    public int getItemCount() {
        return imgList != null ? imgList.size() : 0;
    }

    public Content getItem(int position){
        // Returns null only when no data was ever added; an out-of-range index still throws from
        // List.get.
        return imgList != null? imgList.get(position):null;
    }

    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        // A null style becomes a fresh default object, so onCreateViewHolder always has a non-null
        // template after this call.
        if (templateStyle == null) {
            templateStyle = new ColumnTemplateStyleData();
        }
        this.templateStyle = templateStyle;
    }
}
