/*
 * Lists the signed-in user's delivery addresses and lets the user add, edit, delete, set a
 * default, or pick one address to hand back to the caller. The list is fetched again in onResume,
 * on pull-to-refresh and after a default is set, so returning from the add or edit screen shows
 * fresh server data. The SwipeRefreshLayout spinner is switched on before each fetch. addressList
 * is shared: initData replaces it, and the item handlers index into it by adapter position. A
 * picked address goes back with the resultCode the caller passed in.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.adapter.UserReceiveAddressAdapter;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserAddressActivity extends JBaseActivity implements
        MyOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private User user;
    private List<UserReceiveAddress> addressList;
    private UserReceiveAddressAdapter adapter;
    private SwipeRefreshLayout userAddressList_srf;
    private RecyclerView userAddressList;
    private WrapToolbar wrapToolbar;


    /**
     * The default -1 has the same value as Activity.RESULT_OK. Only a positive "resultCode" extra
     * replaces it.
     */
    private int resultCode = -1;


    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_useraddress;
    }

    @Override
    protected void initEventAndData() {
        // An extra of 0 or less, or a missing one, keeps the default. For example, an extra of 5
        // makes a picked address return through setResult(5, ...).
        if (getIntent().getIntExtra("resultCode", 0) > 0) {
            resultCode = getIntent().getIntExtra("resultCode", 0);
        }

        initView();

        initEvent();


        wrapToolbar.setMainTitle("收货地址");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightText("+ 新增");

        // initData reads this user's id for every fetch, so the field must be set before the first
        // reload.
        user = User.getInstance();
        userAddressList_srf.setOnRefreshListener(this);
        userAddressList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new UserReceiveAddressAdapter(this);
        // The adapter reports row clicks back through onItemClick.
        adapter.setListener(this);

        userAddressList.setAdapter(adapter);


    }


    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                Intent intent = new Intent(UserAddressActivity.this, AddUserAddressActivity.class);
                // No result is expected from this screen; the new address shows up because
                // onResume reloads the list.
                startActivity(intent);
            }
        });
    }

    private void initView() {
        userAddressList_srf = (SwipeRefreshLayout) findViewById(R.id.userAddressList_srf);
        userAddressList = (RecyclerView) findViewById(R.id.userAddressList);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);

    }

    /**
     * 每次回到页面时刷新地址列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        userAddressList_srf.setRefreshing(true);
        initData();
    }


    /**
     * 获取该用户的所有地址列表
     */
    private void initData() {
        // Gives the item handlers a list before the first response arrives; a successful response
        // replaces this object entirely.
        if (addressList == null) {
            addressList = new ArrayList<UserReceiveAddress>();
        }
        UserApi.getUserAddresses(user.getUserId() + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    // The server signals success with suc equal to "1"; any other value shows the
                    // server's message. A missing suc or message key throws JSONException, which
                    // is caught below.
                    if ("1".equals(suc)) {
                        addressList = UserJsonParser.getAddresses(result);
                        // An empty list shows a toast and is also given to the adapter.
                        if (addressList.size() == 0) {
                            ToastUtils.showToast("暂无收货地址");
                            adapter.setAddressList(addressList);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setAddressList(addressList);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtils.showToast(message);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                } finally {
                    // The finally block clears the spinner whether parsing succeeds or throws.
                    userAddressList_srf.setRefreshing(false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取数据失败onError");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showToast("获取数据失败onCancelled");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onItemClick(final View view, final int position) {

        int viewId = view.getId();
        // The handler dispatches on the id of the clicked view. position indexes addressList,
        // which is the same list object initData gives to the adapter, so row and entry match.
        if (viewId == R.id.chooseDefauleAddress) {
            setDefaultAddress(position);
        } else if (viewId == R.id.useraddress_modify) {
            UserReceiveAddress userReceiveAddress = addressList.get(position);
            Intent intent = new Intent();
            intent.setClass(UserAddressActivity.this, AddUserAddressActivity.class);
            Bundle bundle = new Bundle();
            // The edit screen gets the chosen address serialized into the extras, along with
            // comeFrom set to 1.
            bundle.putSerializable("userReceiveAddress", userReceiveAddress);
            intent.putExtras(bundle);
            intent.putExtra("comeFrom", 1);
            startActivity(intent);
        } else if (viewId == R.id.useraddress_delete) {
            deleteUserAddress(position);
        } else if (viewId == R.id.item_view) {
            // Whole-row clicks read the address from the view's tag rather than from position; a
            // row with no tag does nothing.
            UserReceiveAddress address = (UserReceiveAddress) view.getTag();
            if (address != null) {
                Intent intent1 = new Intent();
                intent1.putExtra("address", address);
                // The caller receives the address under the "address" extra, with the code taken
                // from the launching intent or -1.
                setResult(resultCode, intent1);
                finish();
            }
        }
    }

    /**
     * 删除
     */
    private void deleteUserAddress(final int position) {
        final UserReceiveAddress deletedAddress = addressList.get(position);
        // The request uses the id of the address at the tapped position.
        UserApi.deleteUserAddress(addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("删除成功");
                        // Removes locally instead of reloading, using the address captured when
                        // the delete was tapped.
                        addressList.remove(deletedAddress);
                        adapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showToast(message);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * 设为默认，default字段传1
     *
     */
    private void setDefaultAddress(int position) {
        // Only the success callback reacts, and it does so by reloading the whole list so the new
        // default shows; the response body is not read.
        userAddressList_srf.setRefreshing(true);
        // The first argument "1" is the default flag; the second is the id of the tapped address.
        UserApi.setupDefaultAddress("1", addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String arg0) {
                initData();

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onFinished() {
            }
        });


    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same reload as onResume.
        userAddressList_srf.setRefreshing(true);
        initData();
    }


}
