/*
 * Shows one column's content list full-screen. It reads the Column and a count id from the
 * launching intent, titles the toolbar with the column name, and places a SpecialListFragment for
 * that column into the container.
 */
package com.torvevo.xuyong.ui.special;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.bean.Column;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_more_column)
public class SpecialMoreListActivity extends BaseActivity {

    public static final String EXTRA_COUNTID = "countID";
    private WrapToolbar wrapToolbar;
    private Column column;
    private int countId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column = (Column) getIntent().getSerializableExtra("column");
        // A missing extra gives 0; the value is passed unchanged as the fragment's second
        // argument.
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        wrapToolbar = (WrapToolbar) this.findViewById(R.id.wrapToolbar);
        // Appending "" turns a null name into the text "null" instead of passing null.
        wrapToolbar.setMainTitle(column.getName() + "");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                SpecialMoreListActivity.this.finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.more_fragment_container, SpecialListFragment.newInstance(column.getId(), countId));
        // Unlike commit(), this does not throw if the activity state was already saved; the
        // transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
