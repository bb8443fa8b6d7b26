/*
 * Shows files picked for upload, with one layout per item type as registered in the constructor.
 * Each bind of a picture or video item hands that item the row's tvBar view, so the bean keeps a
 * reference to whichever row showed it last. Pictures load through the Glide utility from the
 * absolute path, while videos get a thumbnail decoded during the bind.
 */
package com.tj.baoliao.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {
    public UploadBaoLiaoPicVideoAdapter(List<MyFile> dataTemp) {
        // The layout is chosen from each MyFile's item type; a type not registered below has no
        // layout.
        super(dataTemp);
        // 1 = picture, 3 = video, 0 = "add" placeholder
        addItemType(1, R.layout.tjbaoliao_item_selected_file_img);
        addItemType(3, R.layout.tjbaoliao_item_selected_file_video);
        addItemType(0, R.layout.tjbaoliao_add_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageView imageViewPic = helper.getView(R.id.image);
                // Set again on every bind so that after recycling the item points at the row now
                // showing it.
                item.setTvBar((TextView) helper.getView(R.id.tvBar));

                GlideUtils.loadImage(imageViewPic, item.getAbsolutePath());
                break;

            case 3:
                ImageView imageViewVideo = helper.getView(R.id.image);
                item.setTvBar((TextView) helper.getView(R.id.tvBar));
                // createVideoThumbnail reads the file synchronously during the bind and may return
                // null when no frame can be extracted, which leaves the image empty.
                imageViewVideo.setImageBitmap(ThumbnailUtils.createVideoThumbnail(item.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND));

                break;

            // The add placeholder has nothing to bind.
            case 0:
                break;
            default:
        }
    }

    public void HideAdd() {
        getData().size();
    }

    public void showAdd() {
    }

}
