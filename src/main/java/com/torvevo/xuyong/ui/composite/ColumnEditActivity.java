/*
 * Lets the user arrange which columns they subscribe to, using two four-wide grids: subscribed
 * columns (myList) on top and the rest (otherList) below. Tapping a column moves it between the
 * two lists. While editing, dragging reorders the top grid. Loading runs as a chain: the
 * subscribed list, then the unsubscribed list, then getColumnData places the local media column
 * and refreshes both adapters. Saving sends myList in its current order; on success it posts event
 * 1001 and closes. Tapping a column outside the delete action posts event 1002 with that column
 * and closes.
 */
package com.torvevo.xuyong.ui.composite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.ColumnBean;
import com.torvevo.xuyong.bean.ColumnEventMessageBean;
import com.torvevo.xuyong.bean.NetColumnDataBean;
import com.torvevo.xuyong.ui.composite.adapter.MyColumnAdapter;
import com.torvevo.xuyong.ui.composite.adapter.OtherColumnAdapter;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ColumnEditActivity extends JBaseActivity {

    private ImageView iv_close;
    private TextView tv_edit;
    private RecyclerView rv_my;
    private RecyclerView rv_other;
    private MyColumnAdapter myColumnAdapter;
    private OtherColumnAdapter otherColumnAdapter;
    /**
     * Starts false and is only set true by the edit button; nothing shown resets it. It decides
     * whether closing asks to save and whether drags reorder.
     */
    private boolean isEdit = false;
    private List<ColumnBean> myList = new ArrayList<>();
    private List<ColumnBean> otherList = new ArrayList<>();
    /**
     * Holds the single local media column built by getLocalColumnData; the load chain reads index
     * 0, so it must be filled before any response arrives.
     */
    private List<ColumnBean> localList = new ArrayList<>();
    /**
     * Response of the subscribed-columns request. Its isEdit flag decides where the local media
     * column goes: into myList when false, into otherList when true.
     */
    private NetColumnDataBean netColumnDataBean;
    private ColumnBean selectColumn=null;  //选择栏目

    @Override
    protected int getLayout() {
        return R.layout.activity_column_edit;
    }

    @Override
    protected void initEventAndData() {
        // Optional extra; it stays null when absent and is handed to MyColumnAdapter as is.
        if(getIntent().getSerializableExtra("selectColumn")!=null) {
            selectColumn = (ColumnBean) getIntent().getSerializableExtra("selectColumn");
        }
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // While editing, closing asks whether to save. Confirm runs commitData, which
                // finishes only when the server reports success. Cancel drops the changes and
                // finishes.
                if (isEdit) {
                    new AlertDialog.Builder(mContext).setTitle("是否保存?").setPositiveButton(
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    commitData();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
                }else{
                    finish();
                }
            }
        });
        tv_edit = findViewById(R.id.tv_edit);
        tv_edit.setText(isEdit ? "完成" : "编辑");
        rv_my = findViewById(R.id.rv_my);
        rv_other = findViewById(R.id.rv_other);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 4);
        gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);

        rv_my.setLayoutManager(gridLayoutManager);
        rv_other.setLayoutManager(gridLayoutManager2);

        myColumnAdapter = new MyColumnAdapter(mContext, myList, selectColumn,new MyColumnAdapter.EditItemClickListener() {
            @Override
            public void itemClick(int position, ColumnBean columnBean) {
                EventBusUtil.postEvent(new ColumnEventMessageBean(1002,columnBean));
                finish();
            }

            @Override
            public void itemDeleteClick(int position, ColumnBean columnBean) {
                // Acts only when the position is in range and the list still holds this same
                // object there, so a click whose position no longer matches the list is ignored.
                if (position < myList.size() && position > -1 && columnBean != null && myList.get(position) == columnBean) {
                    myList.remove(position);
                    // An emptied list gets a full refresh. Otherwise the removal is announced and
                    // the rest are rebound with their new positions. Example: five items, remove
                    // at 1, leaving four; the range (1, 3) rebinds the items now at 1 to 3.
                    if (myList.size() <= 0) {
                        myColumnAdapter.notifyDataSetChanged();
                    } else {
                        myColumnAdapter.notifyItemRemoved(position);
                        myColumnAdapter.notifyItemRangeChanged(position, myList.size() - position);
                    }
                    // The removed column is always appended at the end of the other grid.
                    otherList.add(columnBean);
                    otherColumnAdapter.notifyItemInserted(otherList.size() - 1);
                }
            }
        });
        rv_my.setAdapter(myColumnAdapter);
        // Created here but attached to rv_my only when editing starts, so nothing can be dragged
        // before that.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);


        otherColumnAdapter = new OtherColumnAdapter(mContext, otherList, new OtherColumnAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position, ColumnBean columnBean) {
                // Mirror of the delete handler: the same identity check, then the column moves
                // from the bottom grid to the end of myList.
                if (position < otherList.size() && position > -1 && columnBean != null && otherList.get(position) == columnBean) {
                    otherList.remove(position);
                    if (otherList.size() <= 0) {
                        otherColumnAdapter.notifyDataSetChanged();
                    } else {
                        otherColumnAdapter.notifyItemRemoved(position);
                        otherColumnAdapter.notifyItemRangeChanged(position, otherList.size() - position);
                    }
                    myList.add(columnBean);
                    myColumnAdapter.notifyItemInserted(myList.size() - 1);
                }
            }
        });
        rv_other.setAdapter(otherColumnAdapter);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The first tap switches both adapters into edit mode and enables dragging. Any
                // later tap saves, because isEdit never returns to false.
                if (isEdit) {
                    commitData();
                } else {
                    isEdit = !isEdit;
                    tv_edit.setText(isEdit ? "完成" : "编辑");
                    myColumnAdapter.setEdit(isEdit);
                    myColumnAdapter.notifyDataSetChanged();
                    otherColumnAdapter.setEdit(isEdit);
                    otherColumnAdapter.notifyDataSetChanged();
                    if (itemTouchHelper != null) {
                        itemTouchHelper.attachToRecyclerView(rv_my);
                    }
                }
            }
        });
        // The local column is built before the request starts because the response handler reads
        // localList.get(0).
        getLocalColumnData();
        getSubscribeColumnData();
    }

    private void getLocalColumnData() {
        localList.clear();
        ColumnBean columnBean = new ColumnBean();
        columnBean.setColumnId(ColumnBean.LOCAL_COLUMN_MEDIA_ID);
        columnBean.setColumnName(ColumnBean.LOCAL_COLUMN_MEDIA_NAME);
        columnBean.setExistSubcolumn(false);
        columnBean.setSubscribed(1);
        columnBean.setColumnType(1);
        localList.add(columnBean);
    }

    private void getSubscribeColumnData() {
        // On success the dialog stays up; the second request's onFinished closes it. Failure paths
        // here close it themselves, since this onFinished does nothing.
        showDialog("正在加载");
        Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result result = JsonParser.getResult(s);
                if (result.getSuc() == 1) {
                    netColumnDataBean = JsonParser.getSubscribeColumnData(s);
                    myList.clear();
                    myList.addAll(netColumnDataBean.getNetSubscribeColumnList());
                    // The local column is inserted at index 2 when there are at least three items,
                    // otherwise appended. Example: [A,B,C] becomes [A,B,L,C]; [A,B] becomes
                    // [A,B,L].
                    if (!netColumnDataBean.isEdit()) {
                        if (myList.size() >= 3) {
                            myList.add(2, localList.get(0));
                        } else {
                            myList.add(localList.get(0));
                        }
                    }
                    getUnSubscribeColumnData();
                }else{
                    dismissDialog();
                    // Shows the server's message, or a fallback when it is empty, then closes
                    // because there is nothing to edit.
                    ToastUtils.showToast(!TextUtils.isEmpty(result.getMsg())?result.getMsg():"获取栏目失败");
                    finish();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissDialog();
                ToastUtils.showToast("获取栏目失败");
                finish();
            }
            @Override
            public void onCancelled(CancelledException e) {
                // Cancellation only closes the dialog; the screen stays open with whatever lists
                // it holds.
                dismissDialog();
            }
            @Override
            public void onFinished() {
            }
        });
    }

    private void getUnSubscribeColumnData() {
        Api.getListFreeMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result result = JsonParser.getResult(s);
                if (result.getSuc() == 1) {
                    otherList.clear();
                    // Replaces otherList wholesale before getColumnData may add the local column
                    // to it.
                    otherList.addAll(JsonParser.getUnSubscribeColumnData(s));
                    getColumnData();
                }else{
                    ToastUtils.showToast(!TextUtils.isEmpty(result.getMsg())?result.getMsg():"获取栏目失败");
                    finish();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("获取栏目失败");
                finish();
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so it ends the loading dialog opened by
                // getSubscribeColumnData.
                dismissDialog();
            }
        });
    }

    private void getColumnData() {
        // Only when isEdit is set: the local column is offered in otherList, then each column of
        // the local subscribed list that otherList contains is removed again. Matching uses
        // ColumnBean's equals. Both grids are refreshed in either case, since earlier steps
        // changed the lists without notifying.
        if (netColumnDataBean != null && netColumnDataBean.isEdit()) {
            otherList.addAll(localList);
            List<ColumnBean> columnBeans = netColumnDataBean.getLocalSubscirbeColumnList();
            if (columnBeans != null && columnBeans.size() > 0) {
                for (int i = 0; i < columnBeans.size(); i++) {
                    if (otherList.contains(columnBeans.get(i))) {
                        otherList.remove(columnBeans.get(i));
                    }
                }
            }
        }
        myColumnAdapter.notifyDataSetChanged();
        otherColumnAdapter.notifyDataSetChanged();
    }

    /**
     * Drag is allowed in all four directions because the items sit in a grid; swipe is turned off.
     */
    private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            //拖动方向
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //侧滑方向
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Reordering is delegated to the adapter only while editing. The method returns true
            // even when nothing moved.
            if ((myColumnAdapter != null) && isEdit) {
                myColumnAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }
    };

    /**
     * Builds {"array":[{subscribed, columnId, columnName, existSubcolumn, columnType}, ...]} from
     * myList in display order. An empty myList sends an empty array.
     */
    private void commitData() {
        showDialog("正在保存");
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < myList.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("subscribed", myList.get(i).getSubscribed());
            jsonObject.addProperty("columnId", myList.get(i).getColumnId());
            jsonObject.addProperty("columnName", myList.get(i).getColumnName());
            jsonObject.addProperty("existSubcolumn", myList.get(i).isExistSubcolumn());
            jsonObject.addProperty("columnType", myList.get(i).getColumnType());
            jsonArray.add(jsonObject);
        }
        JsonObject jsonObjectMain = new JsonObject();
        jsonObjectMain.add("array", jsonArray);
        Api.addMemberSubscribe(jsonObjectMain.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result result = JsonParser.getResult(s);
                // On success, event 1001 tells listeners the subscriptions changed and the screen
                // closes. On failure the toast leaves the screen open so the user can retry.
                if (result.getSuc() == 1) {
                    ToastUtils.showToast("保存成功");
                    EventBusUtil.postEvent(new ColumnEventMessageBean(1001));
                    finish();
                }else{
                    ToastUtils.showToast(!TextUtils.isEmpty(result.getMsg())?result.getMsg():"获取栏目失败");
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
}
