/*
 * Lets the user choose one of five font scales, stored separately for detail text or for list text
 * depending on the boolean passed to jumpTo. The activity reads the current scale from
 * FontScaleUtil to preselect an entry in UserSizeAdapter. When the adapter reports a new
 * selection, the scale is saved to the matching setting, and a FontChangeEvent carrying the same
 * flag is posted on the default EventBus.
 */
package com.tj.tjuser;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjuser.adapter.UserSizeAdapter;
import com.tj.tjuser.bean.UserSizeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FontSettingActivity extends JBaseActivity {

    public static void jumpTo(Context context, boolean isDetail) {
        Intent intent = new Intent(context, FontSettingActivity.class);
        // This extra decides which of the two scales the screen reads and writes; it defaults to
        // false on reading, so an intent without it edits the list scale.
        intent.putExtra("key_is_detail", isDetail);
        context.startActivity(intent);
    }

    private WrapToolbar wrapToolbar;
    private RecyclerView recyclerView;
    private UserSizeAdapter userSizeAdapter;
    private boolean isDetail = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_font_setting_layout;
    }

    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        isDetail = intent.getBooleanExtra("key_is_detail", false);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        recyclerView = findViewById(R.id.rlv_size);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        userSizeAdapter = new UserSizeAdapter(
                getBaseContext(), getSizeList());

        userSizeAdapter.setListener(new UserSizeAdapter.Listener() {
            @Override
            public void onSizeChange(UserSizeBean userSizeBean) {
                // isDetail is set only in initEventAndData, so every change goes to the setting
                // the screen was opened for, and the new value is stored before the event is
                // posted.
                if (isDetail) {
                    FontScaleUtil.getInstance().setFontDetailScale(getBaseContext(), userSizeBean.getFontScale());
                } else {
                    FontScaleUtil.getInstance().setFontListScale(getBaseContext(), userSizeBean.getFontScale());
                }

                /**
                 * 通知View 需要对字体大小进行设置
                 */
                EventBus.getDefault().post(new FontChangeEvent(isDetail));
            }
        });

        // The stored scale is handed to the adapter before the adapter is attached to the
        // RecyclerView.
        if (isDetail) {
            userSizeAdapter.setCurrentSelectScale(FontScaleUtil.getInstance().fontDetailScale(getBaseContext()));
        } else {
            userSizeAdapter.setCurrentSelectScale(FontScaleUtil.getInstance().fontListScale(getBaseContext()));
        }
        recyclerView.setAdapter(userSizeAdapter);
    }


    /**
     * Builds the five choices in ascending order, 0.8, 1.0, 1.2, 1.4 and 1.5, where 1.0 is
     * labelled as the standard size.
     */
    private List<UserSizeBean> getSizeList() {
        List<UserSizeBean> list = new ArrayList<>();
        UserSizeBean userSizeBean1 = new UserSizeBean();
        userSizeBean1.setUserSizeName("小号字体");
        userSizeBean1.setFontScale(0.8f);
        list.add(userSizeBean1);

        UserSizeBean userSizeBean2 = new UserSizeBean();
        userSizeBean2.setUserSizeName("标准字体");
        userSizeBean2.setFontScale(1.0f);
        list.add(userSizeBean2);

        UserSizeBean userSizeBean3 = new UserSizeBean();
        userSizeBean3.setUserSizeName("大号字体");
        userSizeBean3.setFontScale(1.2f);
        list.add(userSizeBean3);

        UserSizeBean userSizeBean4 = new UserSizeBean();
        userSizeBean4.setUserSizeName("超大号字体");
        userSizeBean4.setFontScale(1.4f);
        list.add(userSizeBean4);

        UserSizeBean userSizeBean5 = new UserSizeBean();
        userSizeBean5.setUserSizeName("特大号字体");
        userSizeBean5.setFontScale(1.5f);
        list.add(userSizeBean5);

        return list;
    }
}
