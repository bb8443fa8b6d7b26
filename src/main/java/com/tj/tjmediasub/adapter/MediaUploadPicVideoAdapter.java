/*
 * Shows a grid of selected files with one layout per item type. Image rows load the file from its
 * absolute path with Glide, and video rows show a thumbnail decoded from the file itself. The add
 * cell has a layout but nothing to bind. Each bound image or video gives the row's tvBar label to
 * its file object, so code holding that file can update the row.
 */
package com.tj.tjmediasub.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaMyFile;

import java.util.List;

public class MediaUploadPicVideoAdapter extends BaseMultiItemQuickAdapter<MediaMyFile, BaseViewHolder> {

    public MediaUploadPicVideoAdapter(List<MediaMyFile> data) {
        super(data);
        // item types: 1 = image, 3 = video, 0 = add button
        addItemType(1, R.layout.tjmedia_item_selected_file_img);
        addItemType(3, R.layout.tjmedia_item_selected_file_video);
        addItemType(0, R.layout.tjmedia_add_img_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaMyFile f) {
        // Type 0 has no case because the add cell shows only fixed layout content.
        switch (holder.getItemViewType()) {
            case 1:
                ImageView imageView = holder.getView(R.id.image);
                // The file object keeps a reference to this row's label view.
                f.setTvBar((TextView) holder.getView(R.id.tvBar));
                GlideUtils.loadImage(imageView, f.getAbsolutePath());
                break;
            case 3:
                ImageView imageView2 = holder.getView(R.id.image);
                f.setTvBar((TextView) holder.getView(R.id.tvBar));
                // The thumbnail is decoded on the calling thread. ThumbnailUtils returns null when
                // it cannot read the video, and a null bitmap leaves the image empty.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(f.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                imageView2.setImageBitmap(bitmap);
                break;
        }
    }

    public void HideAdd() {
        getData().size();
    }

    public void showAdd() {
    }
}
