/*
 * A RecyclerView adapter for ApplyFormListItem entries. Each card shows a photo, a title, a member
 * head image, a video flag, a nickname, a relative apply time and the support count. The host
 * supplies the list with setApplyFormList and drives multi-select through setIsMultiselect,
 * setIsVote, setVoteApplyFormIds, setSelectedItemIdsSet and the checkbox listeners.
 * onBindViewHolder re-reads all of these on every bind to show each checkbox and restore its
 * checked state. The selected-id set is shared by reference, and the host's checkbox listener
 * finds the tapped item through the tag stored on the checkbox. setIfNoCleanEdite(true) clears
 * that set and redraws every row.
 */
package com.torvevo.xuyong.ui.huodong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.ApplyFormListItem;
import com.torvevo.xuyong.ui.huodong.bean.PicObj;
import com.torvevo.xuyong.ui.huodong.bean.VidObj;
import com.torvevo.xuyong.ui.huodong.fragment.HuodongJoinListSortFragment;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.view.RoundImageView;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HuodongJoinlistAdapter extends RecyclerView.Adapter<HuodongJoinlistAdapter.MyViewHolder>
        implements ImageLoaderInterface {

    /**
     * It starts as an empty list so that getItem and addItemActVote work before setApplyFormList
     * is called. After that call it is the caller's own list.
     */
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Fixed at construction. Every holder inflates the same layout whatever its value; it is also
     * printed in the bind log.
     */
    private int itemType;
    private boolean isMultiselect = false;
    private boolean isVote = true;
    /**
     * Checked item by item with HuodongJoinListSortFragment.iFSelect against each applyFormId to
     * decide whether the checkbox is shown while voting.
     */
    private String voteApplyFormIds;
    //保存选中的item的id
    private HashSet<Integer> selectedItemIdsSet = new HashSet<>();
    /**
     * Only setIfNoCleanEdite reads this flag, and only at the moment it is called.
     */
    private boolean ifNoCleanEdite = false;
    private CompoundButton.OnCheckedChangeListener onClickSelect;
    private View.OnTouchListener onTouchCheckbox;

    public HuodongJoinlistAdapter(Context context, int itemType) {
        this.context = context;
        this.itemType = itemType;
        this.inflater = LayoutInflater.from(context);

    }

    public void setIsMultiselect(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }

    /**
     * The caller's set is kept by reference, so the caller's later changes show up on the next
     * bind. When the set is null, every checkbox is drawn unchecked.
     */
    public void setSelectedItemIdsSet(HashSet<Integer> mulSelectModeNumberSet) {
        this.selectedItemIdsSet = mulSelectModeNumberSet;
    }

    /**
     * Passing true empties the shared selection and rebinds all rows. Passing false only stores
     * the flag.
     */
    public void setIfNoCleanEdite(boolean ifNoCleanEdite) {
        this.ifNoCleanEdite = ifNoCleanEdite;
        if (ifNoCleanEdite) {
            if (selectedItemIdsSet != null) {
                selectedItemIdsSet.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void setOnClickSelect(CompoundButton.OnCheckedChangeListener onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public void setOnTouchCheckbox(View.OnTouchListener onTouchCheckbox) {
        this.onTouchCheckbox = onTouchCheckbox;
    }

    /**
     * An out-of-range index returns null, and onBindViewHolder then leaves that row unbound.
     */
    public ApplyFormListItem getItem(int i) {
        if (i >= 0 && i < applyFormList.size()) {
            return applyFormList.get(i);
        } else {
            return null;
        }
    }

    /**
     * Not copied and no refresh is triggered. Because the reference is shared, removeApplyFormList
     * and the add and remove methods change the caller's list too.
     */
    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }

    /**
     * Clears the list without notifying, so the caller must refresh.
     */
    public void removeApplyFormList() {
        if (applyFormList != null && applyFormList.size() > 0) {
            applyFormList.clear();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_huodong_joinlist_hot, null);
        MyViewHolder viewHolder = new MyViewHolder(view, itemType);
        // The photo is half of the screen width minus 40 px, with a 3:4 ratio. For example, a 1080
        // px screen gives ww = 520 and a height of (520/3)*4 = 173*4 = 692.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int ww = (width - 40) / 2;
        //根据手机宽度计算item自动布局
        viewHolder.userPhoto.getLayoutParams().width = ww;
        viewHolder.userPhoto.getLayoutParams().height = (ww / 3) * 4;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
        // The holder is kept out of the recycle pool. This stops checkbox listeners, tags and
        // visibility set for one item from being reused on another row.
        viewHolder.setIsRecyclable(false);
        ApplyFormListItem listItem = getItem(i);
        if (listItem != null) {

            // The checkbox is shown only when multi-select is on, voting is on and iFSelect
            // accepts this item's id. In every other multi-select case it is hidden.
            if (isMultiselect) {//弹出多选
                if (isVote) {
                    if (HuodongJoinListSortFragment.iFSelect(voteApplyFormIds, listItem.getApplyFormId())) {
                        viewHolder.cb_choice.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.cb_choice.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.cb_choice.setVisibility(View.GONE);
                }
                // The shared onClickSelect listener reads this tag to know which item was toggled.
                viewHolder.cb_choice.setTag(listItem);
                // The listener is attached before setChecked below, so restoring the state can
                // invoke it. It must cope with being called during binding.
                viewHolder.cb_choice.setOnCheckedChangeListener(onClickSelect);
                viewHolder.cb_choice.setOnTouchListener(onTouchCheckbox);

                // 恢复勾选状态
                if (selectedItemIdsSet != null) {
                    if (selectedItemIdsSet.contains(listItem.getApplyFormId())) {
                        viewHolder.cb_choice.setChecked(true);
                    } else {
                        viewHolder.cb_choice.setChecked(false);
                    }
                } else {
                    viewHolder.cb_choice.setChecked(false);
                }
            }
            List<PicObj> list = listItem.getPictures();
            // A non-empty applyFormProfile wins, and the first picture is the fallback, both drawn
            // with corner radius 5. With neither, the photo view is left untouched.
            if (!TextUtils.isEmpty(listItem.getApplyFormProfile())) {
                GlideUtils.loaderHanldeRoundImage(context,
                        listItem.getApplyFormProfile(),
                        viewHolder.userPhoto,
                        5);
            } else if (list != null && list.size() > 0) {
                String imageUrl = list.get(0).getUrl();
                //简介多图相册-第一张图
                GlideUtils.loaderHanldeRoundImage(context,
                        imageUrl,
                        viewHolder.userPhoto,
                        5);
            }
            String applyFormTitle = listItem.getApplyFormTitle();//文本简介
            if (!TextUtils.isEmpty(applyFormTitle)) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(applyFormTitle);
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }
            String memberProfile = listItem.getMemberProfile();//用户头像简介
            if (!TextUtils.isEmpty(memberProfile)) {
                viewHolder.ivHeadPhoto.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, memberProfile, viewHolder.ivHeadPhoto);
            } else {
                viewHolder.ivHeadPhoto.setVisibility(View.GONE);
            }
            List<VidObj> videoList = listItem.getVideo();//视频
            if (videoList != null && videoList.size() > 0) {
                viewHolder.ivVideoFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivVideoFlag.setVisibility(View.GONE);
            }
            String nickName = listItem.getMemberNickName();
            String time = listItem.getApplyTimeStr();
            String applyTime = listItem.getApplyTime();
            // See getCustom. Both time strings must be non-null.
            String newTime = getCustom(time, applyTime);
            String joinlistPraisecount = listItem.getSupportCount() + "";
            System.out.println("...onBindViewHolder...joinlistPraisecount:"
                    + joinlistPraisecount + " position" + i + "...itemType:" + itemType);
            // The nickname must be non-null. A blank or all-space nickname hides the name view.
            if ("".equals(nickName.trim())) {
                viewHolder.joinlist_username.setVisibility(View.GONE);
            } else {
                viewHolder.joinlist_username.setVisibility(View.VISIBLE);
                viewHolder.joinlist_username.setText(nickName);
            }

            viewHolder.joinlist_time.setText(newTime);
            viewHolder.joinlist_praisecount.setText(joinlistPraisecount);
        }

    }

    /**
     * 得到自定义的时间
     */
    private String getCustom(String time, String applyTime) {
        // The markers are checked in this order. A time containing 天 shows the absolute applyTime.
        // Otherwise the text is cut just after the first 时, 钟 or 秒 and 前 is appended, so "3小时"
        // becomes "3小时前". With no marker the result is null, and the time view gets null text.
        if (time.contains("天")) {
            return applyTime;
        } else if (time.contains("时")) {
            return time.substring(0, time.indexOf('时') + 1) + "前";
        } else if (time.contains("钟")) {
            return time.substring(0, time.indexOf('钟') + 1) + "前";
        } else if (time.contains("秒")) {
            return time.substring(0, time.indexOf('秒') + 1) + "前";
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (applyFormList != null) {
            return applyFormList.size();
        }
        return 0;
    }

    /**
     * Duplicates are found with the item's equals and skipped. A refresh happens only when
     * something was added.
     */
    public void addItemActVote(ApplyFormListItem item) {
        if (!applyFormList.contains(item)) {
            applyFormList.add(item);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Matches by applyFormId using ==. Nothing is notified, so the caller must refresh afterwards.
     */
    public void removeItemActVote(ApplyFormListItem liteItem) {
        if (applyFormList != null) {
            for (int i = 0; i < applyFormList.size(); i++) {
                if (applyFormList.get(i).getApplyFormId() == liteItem.getApplyFormId()) {
                    applyFormList.remove(applyFormList.get(i));
                }
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_choice;
        private TextView tvTitle;
        private ImageView ivHeadPhoto;
        private ImageView ivVideoFlag;
        ImageView userPhoto, joinlist_videoicon;
        TextView joinlist_username, joinlist_time, joinlist_praisecount, tvMulNumber;
        ImageView joinlist_usericon, zan, joinlist_pic1, joinlist_pic2, joinlist_pic3;
        LinearLayout joinlist_pics, joinlist;
        RatioImageView joinlist_image;
        RelativeLayout huodong_liststyle_top;
        TextView joinlist_title;

        /**
         * The checkbox's first visibility follows isMultiselect at creation time. While
         * multi-select is on, onBindViewHolder overrides it.
         */
        public MyViewHolder(View view, int type) {
            super(view);
            cb_choice = (CheckBox) view.findViewById(R.id.cb_choice);
            if (isMultiselect) {
                cb_choice.setVisibility(View.VISIBLE);

            } else {
                cb_choice.setVisibility(View.GONE);

            }
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            // The view is cast to RoundImageView and stored in a plain ImageView field.
            ivHeadPhoto = (RoundImageView) view.findViewById(R.id.iv_head_photo);
            ivVideoFlag = (ImageView) view.findViewById(R.id.iv_video_flag);
            userPhoto = (ImageView) view.findViewById(R.id.item_huodong_joinlist_userphoto_hot);
            joinlist_username = (TextView) view.findViewById(R.id.item_huodong_joinlist_usernike_hot);
            joinlist_time = (TextView) view.findViewById(R.id.item_huodong_joinlist_time);
            joinlist_praisecount = (TextView) view.findViewById(R.id.userhandIcon_hot);
            zan = (ImageView) view.findViewById(R.id.item_huodong_joinlist_userzan_hot);
            joinlist = (LinearLayout) view.findViewById(R.id.joinlist);

        }
    }
}
