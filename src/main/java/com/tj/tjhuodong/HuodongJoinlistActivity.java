/*
 * Lists a campaign's entries in a HuodongJoinListSortFragment, sorted by time or by popularity,
 * with one tab for each order. Campaign and voting settings come from Intent extras and are copied
 * into each new fragment's arguments. Changing the order builds a new fragment rather than
 * updating the current one. Before switching, the activity asks the current fragment for its
 * selected vote ids and, if there are any, asks for confirmation through SourceDialog, because the
 * replaced fragment takes those selections with it. selectPosition is changed before the check and
 * reverted if the user cancels.
 */
package com.tj.tjhuodong;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjhuodong.dialogs.SourceDialog;
import com.tj.tjhuodong.dialogs.SourceListener;
import com.tj.tjhuodong.fragment.HuodongJoinListSortFragment;

import java.util.HashSet;

// 参赛列表
public class HuodongJoinlistActivity extends JBaseActivity {
    /**
     * These two values are passed to the fragment under "sortByWhat" and are the only values
     * selectPosition takes.
     */
    public static final int SORT_BY_TIME = 1;
    public static final int SORT_BY_HOT = 2;

    /**
     * The list starts sorted by time; getFragment reads this field each time a fragment is built.
     */
    private int selectPosition = SORT_BY_TIME;
    private int activityId;
    private int applyFormType;
    private boolean isMultiselect;   //是否多选
    private int multiselectNumber; //多选数量
    private int voteTimes;  //用户投票次数
    private RelativeLayout loading_layout;
    private FrameLayout flContainer;
    private TextView rankTime, rankHot;
    private HuodongJoinListSortFragment currentListSorFragment; //当前列表的fragment
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView is also called from initEventAndData before getFragment, so the extras are in
        // the fields when the first fragment is built.
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {
        loading_layout = findViewById(R.id.loading_layout);
        flContainer = findViewById(R.id.huodong_joinlist_viewpager);
        rankTime = findViewById(R.id.huodong_joinlist_rank_time);
        rankHot = findViewById(R.id.huodong_joinlist_rank_hot);
        initView();
        initEvent();
        // The reference is kept so dialogDel can later read this fragment's selected ids.
        currentListSorFragment = getFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.huodong_joinlist_viewpager, currentListSorFragment).commit();

    }
    
    /**
     * Builds a new fragment from a snapshot of the current fields; the bundle keys are what the
     * fragment reads back.
     */
    private HuodongJoinListSortFragment getFragment(){
        HuodongJoinListSortFragment fragment = new HuodongJoinListSortFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sortByWhat" , selectPosition);
        bundle.putInt("activityId" , activityId);
        bundle.putInt("applyFormType" , applyFormType);
        bundle.putBoolean("isMultiselect" , isMultiselect);
        bundle.putInt("multiselectNumber" , multiselectNumber);
        bundle.putInt("voteTimes", voteTimes);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initEvent() {
        rankTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Tapping the tab that is already active does nothing; selectPosition is set
                // before dialogDel because getFragment and tabSelect read it.
                if (selectPosition != SORT_BY_TIME) {
                    selectPosition = SORT_BY_TIME;
                    dialogDel();
                }
            }
        });
        rankHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (selectPosition != SORT_BY_HOT) {
                    selectPosition = SORT_BY_HOT;
                    dialogDel();
                }
            }
        });
    }

    private void initView() {
        WrapToolbar wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("参赛列表");

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Missing extras default to 0 or false.
        activityId = getIntent().getIntExtra("activityId" , 0);
        applyFormType = getIntent().getIntExtra("applyFormType", 0);
        isMultiselect = getIntent().getBooleanExtra("isMultiselect", false);
        multiselectNumber = getIntent().getIntExtra("multiselectNumber", 0);
        voteTimes = getIntent().getIntExtra("voteTimes", 0);
    }

    /**
     * The selected tab gets the skin theme color and the other gets the normal color; any value
     * other than SORT_BY_TIME highlights the hot tab.
     */
    private void tabSelect(int position) {
        if (SORT_BY_TIME == position) {
            rankTime.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
            rankHot.setTextColor(getResources().getColor(R.color.tjhuodong_main_tab_text_color_normal));
        } else {
            rankTime.setTextColor(getResources().getColor(R.color.tjhuodong_main_tab_text_color_normal));
            rankHot.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
        }
    }

    /**
     * 切换排序，已有选中的投票时先弹框确认
     */
    private void dialogDel() {
        if (currentListSorFragment != null) {
            HashSet<Integer> selectedItemIdsSet = currentListSorFragment.getSelectedItemIdsSet();
            // With no selection, or a null set, the tab colors and fragment switch at once without
            // asking.
            if (selectedItemIdsSet == null || selectedItemIdsSet.size() <= 0) {
                tabSelect(selectPosition);
                currentListSorFragment = getFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.huodong_joinlist_viewpager, currentListSorFragment).commit();
            } else {
                // With selections, the switch waits for the dialog; the tabs and fragment stay as
                // they are until OK.
                SourceDialog init = SourceDialog.Companion.init(getSupportFragmentManager());
                init.setTitle("当前已有选中的投票，是否离开？");
                init.setSourceListener(new SourceListener() {
                    @Override
                    public void OnOkListener() {
                        tabSelect(selectPosition);
                        currentListSorFragment = getFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.huodong_joinlist_viewpager, currentListSorFragment).commit();
                    }

                    @Override
                    public void OnCancelListener() {
                        // Cancel flips the value back; for example, a user on time taps hot,
                        // selectPosition becomes 2, cancel sets it back to 1, and the tabs and
                        // fragment are unchanged.
                        selectPosition = selectPosition == SORT_BY_TIME ? SORT_BY_HOT : SORT_BY_TIME;
                    }
                }).show();
            }
        }

    }
}
