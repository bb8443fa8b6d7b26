/*
 * Builds the discovery page from a list of category beans, choosing a row type for each from its
 * classify id. The row types are a top banner, a center banner, the user's own services, or an
 * ordinary category grid. Each row type gets its own holder class, and onBindViewHolder hands that
 * holder the bean's service array together with click listeners. Grid taps open a detail page
 * through detailInteface, while edit-mode status changes go to editListener. The "more" link of a
 * category opens the service list with that category's id, and the "add more" entry in the user's
 * own services opens the edit list or the login screen.
 */
package com.torvevo.xuyong.ui.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvevo.xuyong.ui.find.AppFindServiceDetailInteface;
import com.torvevo.xuyong.ui.find.AppFindServiceEditListActivity;
import com.torvevo.xuyong.ui.find.AppFindServiceGridViewUtil;
import com.torvevo.xuyong.ui.find.AppFindServiceListActivity;
import com.torvevo.xuyong.ui.find.bean.AppFindButtonBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindMyServiceHolder;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindServiceBannerViewHolder;
import com.torvevo.xuyong.ui.find.viewHolder.AppFindServiceHolder;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import java.util.List;

/**
 * 发现适配器
 */
public class AppFindServiceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AppFindServiceBean> voList;
    private AppFindServiceDetailInteface detailInteface;
    private EditListener editListener;
    /**
     * These view types come from the classify id in getItemViewType and are not stored on the
     * beans.
     */
    private final int ITEM_TOP_BANNER = 1;//头图
    private final int ITEM_CENTER_BANNER = 2;//展示图
    private final int ITEM_MY_LIST = 3;//我的
    private final int ITEM_LIST = 4;//商城
    /**
     * By default the more link is active and the grids are not in edit mode; only the third
     * constructor turns edit mode on.
     */
    private boolean isShowMore = true;
    private boolean isEditStatus = false;
    public AppFindServiceAdapter(Context context, List voList, AppFindServiceDetailInteface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.detailInteface = detailInteface;
    }
    public AppFindServiceAdapter(Context context, List voList, boolean isMore, AppFindServiceDetailInteface detailInteface) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isMore;
        this.detailInteface = detailInteface;
    }
    /**
     * This edit constructor leaves detailInteface null, so grid taps never open a detail page and
     * only status changes reach editListener.
     */
    public AppFindServiceAdapter(Context context, List voList, boolean isMore, EditListener editListener) {
        this.context = context;
        this.voList = voList;
        this.isShowMore = isMore;
        this.editListener = editListener;
        isEditStatus=true;
    }
    @Override
    public int getItemViewType(int position) {
        // Ids -2, -3 and -1 are reserved for the top banner, the center banner and the user's own
        // services. Any other id, including 0, is treated as an ordinary category.
        if (voList.get(position).getClassifyId() == -2) {
            return ITEM_TOP_BANNER;
        } else if (voList.get(position).getClassifyId() == -3) {
            return ITEM_CENTER_BANNER;
        } else if (voList.get(position).getClassifyId() == -1) {
            return ITEM_MY_LIST;
        } else {
            return ITEM_LIST;
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_LIST) {
            return AppFindServiceHolder.onCreateViewHolder(context, parent);
        }else if (viewType == ITEM_MY_LIST) {
            return AppFindMyServiceHolder.onCreateViewHolder(context, parent);
        }else if (viewType == ITEM_TOP_BANNER) {
            return AppFindServiceBannerViewHolder.onCreateViewHolder(context,parent);
        }else if (viewType == ITEM_CENTER_BANNER) {
            return AppFindServiceBannerViewHolder.onCreateViewHolder(context,parent);
        }else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. A non-empty list only resets the button grid of
        // category rows, using the current edit status and listeners.
        if (payloads == null || payloads.size() < 1) {
            onBindViewHolder(holder,position);
        }else {
            if (holder instanceof AppFindServiceHolder) {
                ((AppFindServiceHolder) holder).setButtonList(voList.get(position).getServiceInfoArray(),isEditStatus, new AppFindServiceGridViewUtil.FindButtonClickListener() {
                    @Override
                    public void findButtonClick(AppFindButtonBean buttonBean) {
                        if (detailInteface!=null){
                            detailInteface.openServiceDetailCallback(buttonBean.getId());
                        }
                    }

                    @Override
                    public void buttonStatusChange(int status, AppFindButtonBean buttonBean) {
                        if (editListener!=null){
                            editListener.buttonStatusChange(status, buttonBean);
                        }
                    }
                });
            }
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's setters return the holder, so the calls chain. A grid tap opens the tapped
        // button's detail by its id, and a status change is forwarded to editListener when one was
        // given.
        if (holder instanceof AppFindServiceHolder) {
            ((AppFindServiceHolder) holder).setContext(context).setName(voList.get(position).getClassifyName()).setShowMore(isShowMore).setButtonList(voList.get(position).getServiceInfoArray(),isEditStatus, new AppFindServiceGridViewUtil.FindButtonClickListener() {
                @Override
                public void findButtonClick(AppFindButtonBean buttonBean) {
                    if (detailInteface!=null){
                        detailInteface.openServiceDetailCallback(buttonBean.getId());
                    }
                }

                @Override
                public void buttonStatusChange(int status, AppFindButtonBean buttonBean) {
                    if (editListener!=null){
                        editListener.buttonStatusChange(status, buttonBean);
                    }
                }
            }).setItemMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    // The more click listener is installed even when isShowMore is false, but in
                    // that case it does nothing. Otherwise the category's classify id goes to the
                    // list screen as the parentId extra.
                    if (isShowMore){
                        Intent intent=new Intent(context, AppFindServiceListActivity.class);
                        intent.putExtra("parentId",voList.get(position).getClassifyId());
                        context.startActivity(intent);
                    }
                }
            });
        }else if (holder instanceof AppFindServiceBannerViewHolder){
            // The top banner receives 16 and 9, and the center banner receives 4 and 1, each
            // together with the detail callback.
            if (getItemViewType(position) == ITEM_TOP_BANNER) {//上方大图
                ((AppFindServiceBannerViewHolder) holder).setData(voList.get(position).getServiceInfoArray(),16,9,detailInteface);
            }else if (getItemViewType(position) == ITEM_CENTER_BANNER) {//中间大图
                ((AppFindServiceBannerViewHolder) holder).setData(voList.get(position).getServiceInfoArray(),4,1,detailInteface);
            }
        }else if (holder instanceof AppFindMyServiceHolder){
            ((AppFindMyServiceHolder) holder).setContext(context).setButtonList(voList.get(position).getServiceInfoArray(), new AppFindServiceGridViewUtil.FindButtonClickListener() {
                @Override
                public void findButtonClick(AppFindButtonBean buttonBean) {
                    if (buttonBean!=null){
                        // The "more" entry opens the edit list for a logged-in user and the login
                        // screen otherwise. The login path casts context to Activity, so an
                        // adapter that shows the user's own services must be built with an
                        // Activity context.
                        if (buttonBean.isMore()){//添加更多
                            if (User.getInstance().isLogined()) {
                                Intent intent=new Intent(context, AppFindServiceEditListActivity.class);
                                context.startActivity(intent);
                            } else {//未登录
                                TJUserProviderImplWrap.getInstance().launchUserLogin((Activity) context);
                            }
                        }else {
                            if (detailInteface!=null){
                                detailInteface.openServiceDetailCallback(buttonBean.getId());
                            }
                        }
                    }

                }

                // Status changes are ignored for the user's own services.
                @Override
                public void buttonStatusChange(int status, AppFindButtonBean buttonBean) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    /**
     * Implemented by edit-mode screens to receive status changes from the category grids.
     */
    public interface EditListener {
        void buttonStatusChange(int status, AppFindButtonBean buttonBean);
    }
}
