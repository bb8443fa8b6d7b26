/*
 * Shows a three-column grid of nine channel ids titled "发现" and opens the matching screen through
 * OpenHandler when a cell is tapped. initview sets the title, the click listener and the adapter,
 * then gives the adapter the id array and refreshes it.
 */
package com.torvevo.xuyong.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.adapter.FindChannelGridViewAdapter;
import com.torvevo.xuyong.ui.base.BaseFragment;
import com.torvevo.xuyong.ui.handler.OpenHandler;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_find)//发现栏目碎片,碎片显示发现的栏目
public class FindFragment extends BaseFragment {
    private static final int GRIDVIEWNUM = 3;
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.gv_find_channel)
    private GridView mGridView;
    private FindChannelGridViewAdapter mGridViewAdapter;
    /**
     * Nine ids in three columns give three rows; each id is what OpenHandler.openFindItemActivity
     * receives on tap.
     */
    public static final Integer[] findChannleId ={1,2,3,4,5,6,7,8,9};
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
    }

    private void initview() {

        tvTitle.setText("发现");
        mGridView.setOnItemClickListener(new OnItemLiserner());
        mGridViewAdapter=new FindChannelGridViewAdapter(context);
        mGridView.setAdapter(mGridViewAdapter);
        mGridView.setNumColumns(GRIDVIEWNUM);
        if (findChannleId != null) {
            mGridViewAdapter.setFindChannleId(findChannleId);//设置适配
            mGridViewAdapter.notifyDataSetChanged();//更新数据适配
        }


    }

    private class OnItemLiserner implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The cast expects the adapter's item at position i to be the Integer channel id, not
            // a view or wrapper object.
            Integer id= (Integer) adapterView.getItemAtPosition(i);
            OpenHandler.openFindItemActivity(context,id);
        }
    }
}
