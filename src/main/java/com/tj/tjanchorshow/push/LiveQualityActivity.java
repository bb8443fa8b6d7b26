/*
 * Shows a list of stream quality options loaded from DataManager, checks the one matching the
 * label the caller passed, and sends the tapped option back to the caller as the activity result.
 * The label is matched to a fixed list position (indices 0 to 4), so the DataManager list must
 * hold at least five entries in that order. Tapping a row moves the single checked mark, returns
 * the chosen Resolution under INTENT_KEY_SETLET_RESOLUTION and closes the screen.
 */
package com.tj.tjanchorshow.push;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.adapter.ResolutionAdapter;
import com.tj.tjanchorshow.push.bean.DataManager;
import com.tj.tjanchorshow.push.bean.Resolution;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;
import java.util.List;

public class LiveQualityActivity extends JBaseActivity {
    /**
     * The caller passes the current quality label as a String extra under this key.
     */
    public static final String INTENT_KEY_LIVE_RESOLUTION="live_quality";
    /**
     * The chosen Resolution object is put into the result Intent under this key, so it must be
     * Parcelable or Serializable for putExtra to accept it.
     */
    public static final String INTENT_KEY_SETLET_RESOLUTION="quality";
    WrapToolbar wrapToolbar;
    RecyclerView recycleView;
    List<Resolution> mList=new ArrayList<>();
    private ResolutionAdapter adapter;
    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live_quality;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar=findViewById(R.id.wrapToolbar);
        recycleView=findViewById(R.id.rv_live_setting_resolution);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        List<Resolution> resolutionData = new DataManager().getResolutionData();
        // The list is cleared before copying, so it holds only the fresh DataManager entries even
        // if this method runs again.
        mList.clear();
        mList.addAll(resolutionData);
        //从上个页面接受码率，然后初始化之前选中的状态
        String stringExtra = getIntent().getStringExtra(INTENT_KEY_LIVE_RESOLUTION);
        // A missing or empty extra is treated as the label that selects index 2.
        if (TextUtils.isEmpty(stringExtra)){
            stringExtra="标清";
        }
        if (stringExtra.equals("超清")){
            mList.get(0).setCheck(true);
        }else  if (stringExtra.equals("高清")){
            mList.get(1).setCheck(true);
        }else  if (stringExtra.equals("标清")) {
            mList.get(2).setCheck(true);
        }else  if (stringExtra.equals("流畅")){
            mList.get(3).setCheck(true);
        }else  if (stringExtra.equals("极速")){
            mList.get(4).setCheck(true);
        }else  {
            mList.get(2).setCheck(true);
        }
        adapter = new ResolutionAdapter(this, mList);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new ResolutionAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Every row is unchecked first, so only the tapped row stays checked.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                Resolution resolution = mList.get(position);
                resolution.setCheck(true);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra(INTENT_KEY_SETLET_RESOLUTION,resolution);
                // RESULT_OK together with the Intent, followed by finish(), is what delivers the
                // choice to the caller's onActivityResult.
                setResult(RESULT_OK,intent);
                finish();

            }
        });
    }
}
