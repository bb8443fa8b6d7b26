/*
 * Lets the user pick a service city either from a grid filled by a node list request or by tapping
 * a button that shows the city found by location. After xUtils injects the views, onViewCreated
 * sets up the grid, shows a placeholder, asks for fine location permission and starts the node
 * request. The shared nodes list stays null until that request succeeds. Both paths end in
 * onCityChange, which broadcasts ACTION_CITY_CHANGE and then passes the chosen node to the
 * listener set by the host. Location updates are registered only after permission is granted, and
 * they are unregistered and stopped when the view is destroyed.
 */
package com.torvevo.xuyong.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.snackbar.Snackbar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.ui.adapter.MyBaseAdapter;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_city)
public class CityFragment extends BaseFragment {

    /**
     * Null until the node request succeeds. The adapter, the location button and the grid all read
     * it, so each treats null as an empty list or does nothing.
     */
    private List<Node> nodes;

    private CityAdapter cityAdapter;

    @ViewInject(R.id.btn_current_location)
    private TextView cityBtn;

    @ViewInject(R.id.city_grid)
    private GridView cityGrid;

    @ViewInject(R.id.iv_location_icon)
    private ImageView ivLocationIcon;

    /**
     * Set by the host and cleared in onDetach, so no callback reaches a detached host. While it is
     * null, onCityChange neither broadcasts nor calls back.
     */
    private OnSelectCityListener onSelectCityListener;

    public static final String ACTION_CITY_CHANGE = "action.CITY_CHANGE";

    private User user;

    private SharedUser sharedUser;

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    public interface OnSelectCityListener {
        void onSelectCity(Node node);
    }

    @Event(R.id.btn_current_location)
    private void onClickLocationCity(View view) {
        // A tap before the nodes have loaded does nothing, not even the unsupported-city message.
        if (nodes == null) {
            return;
        }
        String city = ((TextView) view).getText().toString();
        boolean flag = false;
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            // Matching works in either direction and takes the first node in list order. A located
            // name such as 成都市 matches a node named 成都, and the reverse also holds.
            if (node.getName().contains(city) || city.contains(node.getName())) {
                onCityChange(node);
                flag = true;
                break;
            }
        }

        if (!flag) {
            Snackbar.make(view, "不支持当前城市：" + city, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCity();
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Runs in every case, including when permission was never granted and no listener was
        // registered.
        TJBase.getInstance().getLocationService().unregisterListener(mListener);
        TJBase.getInstance().getLocationService().stop();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onSelectCityListener = null;
    }

    private void onCityChange(Node node) {
        if (onSelectCityListener != null) {

            // The broadcast goes out before the listener runs, and only when a listener is
            // present.
            Intent intent = new Intent(ACTION_CITY_CHANGE);
            getActivity().sendBroadcast(intent);

            onSelectCityListener.onSelectCity(node);
        }
    }

    private void initCity() {
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = ConfigKeep.getNode();
                Node selNode = (Node) parent.getItemAtPosition(position);
                // Picking a different node code logs out a signed-in user by clearing both the
                // in-memory and the stored user info. ConfigKeep.getNode() is read without a null
                // check, so a current node must already be set.
                if (!node.getNodeCode().equals(selNode.getNodeCode())) {
                    user = User.getInstance();
                    sharedUser = new SharedUser(getActivity());
                    if (user.isLogined()) {
                        user.clearUserInfo();
                        sharedUser.clearUserInfo();
                        ToastUtils.showToast("城市切换，请重新登录!");
                    }
                }

                // The message is shown and the node passed on even when the same city is picked
                // again, so the host is called back either way.
                Snackbar.make(view, "已选择：" + selNode.getName(), Snackbar.LENGTH_SHORT).show();

                onCityChange(selNode);
            }
        });
        cityAdapter = new CityAdapter(getContext());
        cityGrid.setAdapter(cityAdapter);
        // nodes is still null here, so the grid starts empty until requestData fills it.
        cityAdapter.notifyDataSetChanged();

        int resId = ViewUtils.getThemeImgResId(context, "icon_location_red");
        ivLocationIcon.setImageResource(resId);
        cityBtn.setText("正在定位...");
        PermissionManager.getInstance().requestEachCombined(getActivity(),
                new PermissionCallBack() {

                    @Override
                    public void onGranted(String permission) {
                        // Only a granted permission starts location; if it is denied, the button
                        // keeps the placeholder text.
                        TJBase.getInstance().getLocationService().registerListener(mListener);
                        TJBase.getInstance().getLocationService().start();
                    }

                    @Override
                    public void onDenied(String permission) {
                    }

                    @Override
                    public void onDeniedWithNeverAsk(String permission) {
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void requestData() {
        Api.listNode(0, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                nodes = JsonParser.listNode(result);
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String arg0) {
                // Returning false tells xUtils not to rely on the cached copy, so the network
                // result still arrives in onSuccess.
                return false;
            }

        });

    }



    private AMapLocationListener mListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null) {
                return;
            }
            if (location.getErrorCode() == 0) {
                int locationType = location.getLocationType();
                // Only these location types update the button. Any other type, or any nonzero
                // error code, leaves the text unchanged.
                if (locationType == 1 || locationType == 8 || locationType == 4 || locationType == 5 || locationType == 6) {
                    String city = location.getCity();
                    // The text is set even when the city is empty. The service is stopped only
                    // once a non-empty name arrives, so updates continue until one does.
                    cityBtn.setText(city);
                    if (!TextUtils.isEmpty(city)) {
                        TJBase.getInstance().getLocationService().stop();
                    }
                }
            }
        }
    };

    class CityAdapter extends MyBaseAdapter {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return nodes != null ? nodes.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Reached only when getCount is above zero, which requires nodes to be non-null.
            return nodes.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is never reused.
            View view = inflater.inflate(R.layout.base_label_item, null);
            Node node = (Node) getItem(position);
            TextView name = (TextView) view.findViewById(R.id.label);

            name.setText(node.getName());
            return view;
        }
    }

}
