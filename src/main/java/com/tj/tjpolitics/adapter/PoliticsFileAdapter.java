/*
 * Shows locally picked media, images or videos, for a politics submission, with an extra trailing
 * "add" cell while fewer than mSupportSize items are held and adding is enabled. Taps on the add
 * cell and on items are reported through OnItemClickListener so the host can open a picker, and
 * the host puts the picked media back through setContent or addContent. getCanSelectSize tells how
 * many more items fit, and getUploadFile turns the held media into UpFile entries typed as image
 * or other.
 */
package com.tj.tjpolitics.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.picchoosetools.LocalMediaPathUtil;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjpolitics.R;

import java.util.ArrayList;
import java.util.List;

public class PoliticsFileAdapter extends RecyclerView.Adapter<PoliticsFileAdapter.PoliticsFileViewHolder> {
    private List<LocalMedia> mListData;
    private boolean isSupportAdd = true;
    private boolean isSupportDelete = true;
    /**
     * Upper bound on held items that decides whether the add cell appears; the constructor always
     * replaces the default of 9.
     */
    private int mSupportSize = 9;
    public static final int ADD_TYPE_PICTURE = 1;
    public static final int ADD_TYPE_VIDEO = 2;
    /**
     * Only chooses the add cell's icon: ADD_TYPE_PICTURE gives the photo icon, any other value the
     * video icon.
     */
    private int mSelectType = ADD_TYPE_PICTURE;

    /**
     * Starts with an empty list, so the first bind shows only the add cell when adding is enabled.
     */
    public PoliticsFileAdapter(int selectType, int supportSize) {
        mListData = new ArrayList<>();
        mSelectType = selectType;
        mSupportSize = supportSize;
    }

    public void setSupportAdd(boolean isSupportAdd) {
        this.isSupportAdd = isSupportAdd;
    }

    public void setSupportDelete(boolean isSupportDelete) {
        this.isSupportDelete = isSupportDelete;
    }

    public void setSupportSize(int size) {
        mSupportSize = size;
    }

    public void setSelectType(int selectType) {
        mSelectType = selectType;
    }

    @NonNull
    @Override
    public PoliticsFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tjpolitics_item_politics_file_layout, parent, false);
        return new PoliticsFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PoliticsFileViewHolder holder, int position) {
        // The add cell is the extra last position: with 3 items and a limit of 9, getItemCount
        // returns 4 and position 3 is the add cell; with 9 items there is no add cell.
        boolean needShowAddLayout = isSupportAdd && (mListData.size() < mSupportSize && position == mListData.size());
        holder.imgAdd.setVisibility(needShowAddLayout ? View.VISIBLE : View.GONE);
        if (mSelectType == ADD_TYPE_PICTURE) {
            holder.imgAdd.setImageResource(R.mipmap.tjpolitics_icon_add_photo);
        } else {
            holder.imgAdd.setImageResource(R.mipmap.tjpolitics_icon_add_video);
        }
        holder.viewPicture.setVisibility(needShowAddLayout ? View.GONE : View.VISIBLE);
        holder.viewDelete.setVisibility(isSupportDelete ? View.VISIBLE : View.GONE);
        // Same test as needShowAddLayout, so only real item positions, all below the list size,
        // reach mListData.get.
        if (!(isSupportAdd && (mListData.size() < mSupportSize && position == mListData.size()))) {
            LocalMedia media = mListData.get(position);
            String path = LocalMediaPathUtil.getLocalMediaPath(media);
            if (!TextUtils.isEmpty(path)) {
                // A MIME type starting with "image" is loaded through Glide with a rounding value
                // of 2; any other type is handled as a video and its thumbnail is decoded on the
                // calling thread.
                if (media.getMimeType().startsWith("image")) {
                    GlideUtils.loaderRoundImage(path, holder.imgPhoto, 2);
                    holder.imgVideoFlag.setVisibility(View.GONE);
                } else {
                    // MICRO_KIND asks for the smallest thumbnail size; a null result leaves the
                    // image view cleared.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
                    holder.imgPhoto.setImageBitmap(bitmap);
                    holder.imgVideoFlag.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are set again on every bind and capture the position at bind time.
        holder.imgAdd.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemAddClick();
            }
        });
        holder.viewDelete.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            handleDeleteClick(position);
        });
        holder.viewPicture.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell only while adding is enabled and the list is under the
        // limit.
        if (isSupportAdd) {
            if (mListData.size() < mSupportSize) {
                return mListData.size() + 1;
            }
        }
        return mListData.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show here; null clears the list.
     */
    public void setContent(List<LocalMedia> listData) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        if (listData == null) {
            listData = new ArrayList<>();
        }
        mListData.clear();
        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking mSupportSize; null adds nothing but still refreshes.
     */
    public void addContent(List<LocalMedia> listData) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        if (listData == null) {
            listData = new ArrayList<>();
        }
        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    private void handleDeleteClick(int position) {
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemAddClick();

        public void onItemClick(int position);
    }

    /**
     * Remaining room, for example a limit of 9 with 4 items held gives 5.
     */
    public int getCanSelectSize() {
        return mSupportSize - mListData.size();
    }

    /**
     * Items with an empty path are skipped; images get type 1 and everything else type 3, and an
     * empty list comes back when nothing is held.
     */
    public List<UpFile> getUploadFile() {
        List<UpFile> upFileList = new ArrayList<>();
        if (mListData != null && mListData.size() != 0) {
            for (int i = 0; i < mListData.size(); i++) {
                LocalMedia media = mListData.get(i);
                String path = LocalMediaPathUtil.getLocalMediaPath(media);
                if (!TextUtils.isEmpty(path)) {
                    UpFile upFile = new UpFile(path);
                    if (media.getMimeType().startsWith("image")) {
                        upFile.setType(1);
                    } else {
                        upFile.setType(3);
                    }
                    upFileList.add(upFile);
                }
            }
        }
        return upFileList;
    }

    class PoliticsFileViewHolder extends RecyclerView.ViewHolder {
        View viewPicture;
        ImageView imgPhoto;
        ImageView imgVideoFlag;
        View viewDelete;
        ImageView imgAdd;

        public PoliticsFileViewHolder(@NonNull View itemView) {
            super(itemView);
            viewPicture = itemView.findViewById(R.id.relative_icon);
            imgPhoto = itemView.findViewById(R.id.iv_icon);
            imgVideoFlag = itemView.findViewById(R.id.iv_video_icon);
            viewDelete = itemView.findViewById(R.id.rl_delete);
            imgAdd = itemView.findViewById(R.id.btn_add);
        }
    }
}
