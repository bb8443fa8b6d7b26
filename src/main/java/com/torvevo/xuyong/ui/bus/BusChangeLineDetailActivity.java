/*
 * Shows the step-by-step route of one transfer plan, which arrives as a serialized BusChangeSearch
 * under the intent key "bus". onCreate binds a vertical RecyclerView to the adapter and then calls
 * packageData. packageData turns each leg of the plan into typed rows (start, ride, get off, end)
 * with connecting rows between them and hands the list to the adapter.
 */
package com.torvevo.xuyong.ui.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.bus.adapter.BusChangeLineDetailAdapter;
import com.torvevo.xuyong.ui.bus.bean.BusChangeSearch;
import com.torvevo.xuyong.ui.bus.bean.ChangeLineDetail;
import com.torvevo.xuyong.ui.bus.bean.Station;
import com.tj.tjbase.skin.SkinWrapper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bus_change_line_detail_main)
public class BusChangeLineDetailActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    private BusChangeLineDetailAdapter adapter;

    private List<ChangeLineDetail> list = new ArrayList<>();
    private BusChangeSearch bus;
    private List<Station> allStations ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plan must hold at least one leg, because packageData reads the first and last
        // elements of getLine() without a size check.
        bus = (BusChangeSearch) getIntent().getSerializableExtra("bus");
        userHeaderText.setText("路线");

        adapter = new BusChangeLineDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter because packageData pushes its rows straight into the adapter.
        packageData();
    }
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    // Item types: 1 = ride, 2 = get off, 3 = start, 4 = end, 5 = connecting line
    private void packageData() {
        // For a plan with n legs this builds 4n + 3 rows. For two legs that is 11: start, link,
        // ride 0, link, transfer, link, ride 1, link, terminus, link, end.
        list.add(new ChangeLineDetail(3,bus.getLine().get(0).getStartStation()));
        list.add(new ChangeLineDetail(5,""));

            for (int i = 0; i<bus.getLine().size();i++){
                list.add(new ChangeLineDetail(1,"在"+bus.getLine().get(i).getStartStation()+"上车，乘坐"+bus.getLine().get(i).getLineCode()+"路（"+bus.getLine().get(i).getDirection()+"方向），经过"+bus.getLine().get(i).getStationNumber()+"站"));
                list.add(new ChangeLineDetail(5,""));
                // Only the last leg's get-off row says the terminus is reached. Every earlier
                // leg's row says the rider changes at the same stop.
                if (i==bus.getLine().size()-1){
                    list.add(new ChangeLineDetail(2,String.format("在"+bus.getLine().get(i).getEndStation()+"下车，到达终点站")));
                }else{
                    list.add(new ChangeLineDetail(2,String.format("在"+bus.getLine().get(i).getEndStation()+"下车，同站换乘")));
                }
                list.add(new ChangeLineDetail(5,""));
            }
        list.add(new ChangeLineDetail(4,bus.getLine().get(bus.getLine().size()-1).getEndStation()));
        // The adapter receives this same list instance, so later changes to the list show up after
        // the next notify.
        adapter.setLineDetailList(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Closes the screen when the view bound in the annotation is clicked.
     */
    @Event(2131365008)
    private void cancleClick(View v){
        finish();
    }

}
