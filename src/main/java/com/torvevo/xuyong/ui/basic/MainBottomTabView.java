/*
 * Builds a horizontal bottom tab bar from a list of tab beans. Callers register tabs with
 * addMainTab, which numbers them 0, 1, 2 in order, then call invalidateMenu to inflate one item
 * view per tab. A click is either vetoed by the registered listener or it checks the tapped item,
 * reports it and unchecks the previously selected item, whose id is kept in lastSelectTabId. When
 * linked to a ViewPager, page selections drive the same checked state, with a page position
 * treated as a tab id. setMainTabCheck only finds items after invalidateMenu has built them.
 */
package com.torvevo.xuyong.ui.basic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torvevo.xuyong.R;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;
import java.util.List;

public class MainBottomTabView extends LinearLayout {

    private List<MainTabBean> mMenuItems;
    /**
     * Tab id of the checked item; -1 means nothing has been checked yet, and the uncheck steps
     * test for it before looking up the previous item.
     */
    private int lastSelectTabId = -1;
    private OnMainTabClickListener mOnMainTabClickListener;
    /**
     * Fixed height in pixels for normal (not single-icon) items, read from the view's styled
     * attributes; 0 keeps the inflated layout's own height.
     */
    private int mTabHeight = 0;
    private ViewPager mViewPager;

    public interface OnMainTabClickListener {
        /**
         * 点击主Tab项的事件
         */
        void onMainTabClick(MainTabBean bean, int selectTabId);

        /**
         * 判断是否拦截主Tab项的点击事件
         */
        boolean isInterruptMainClick(MainTabBean bean, int selectTabId);
    }

    public MainBottomTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MainBottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        mMenuItems = new ArrayList<MainTabBean>();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainBottomTabView);
            if (a != null) {
                // Index 0 is the first attribute of the MainBottomTabView styleable; when no value
                // is given, the default 0 turns the height override off.
                mTabHeight = a.getDimensionPixelSize(0, 0);
            }
        }
    }

    public void invalidateMenu() {
        // An empty menu hides the whole bar and leaves any children built earlier in place.
        if (mMenuItems == null || mMenuItems.size() == 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        // Removing the old children first lets this run again after more tabs are added, without
        // duplicating items.
        removeAllViews();
        LayoutInflater inflate = LayoutInflater.from(getContext());
        for (int i = 0; i < mMenuItems.size(); i++) {
            MainTabBean mainTabBean = mMenuItems.get(i);
            // Inflating with this as root and attachToRoot false gives the item
            // LinearLayout.LayoutParams, which the height override below casts to.
            final MainBottomItemView view = (MainBottomItemView) inflate.inflate(mainTabBean.isSingleIcon() ? R.layout.
                    main_tab_item_big : R.layout.main_tab_item, this, false);
            view.bindMainItemView(mMenuItems.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    // The listener can veto the click; a vetoed tap leaves the checked state and
                    // lastSelectTabId unchanged.
                    if (mOnMainTabClickListener != null && mOnMainTabClickListener
                            .isInterruptMainClick(mainTabBean, mainTabBean.getTabId())) {
                        return;
                    }
                    view.setChecked(true);
                    if (mOnMainTabClickListener != null) {
                        mOnMainTabClickListener.onMainTabClick(mainTabBean, mainTabBean.getTabId());
                    }
                    // Example: with tab 0 checked, tapping tab 2 checks 2, reports it, unchecks 0
                    // and stores 2; tapping 2 again skips the uncheck, so it stays checked.
                    if (lastSelectTabId > -1 && lastSelectTabId != mainTabBean.getTabId()) {
                        findMainBottomItemView(lastSelectTabId).setChecked(false);
                    }
                    lastSelectTabId = mainTabBean.getTabId();
                }
            });
            addView(view);
            // Single-icon items keep the height from their big layout.
            if (mTabHeight > 0 && !mainTabBean.isSingleIcon()) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.height = mTabHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * Scans the children for the item bound to a bean with this tab id; returns null when none
     * matches, for example before invalidateMenu or for an id past the last tab.
     */
    private MainBottomItemView findMainBottomItemView(int selectTabId) {
        MainBottomItemView result = null;
        int childCount = getChildCount();
        if (childCount > 0) {
            View childView;
            for (int i = 0; i < childCount; i++) {
                childView = this.getChildAt(i);
                if (childView instanceof MainBottomItemView) {
                    MainBottomItemView lynxMainBottomItemView =
                            (MainBottomItemView) childView;
                    if (lynxMainBottomItemView.getMainTabBean() != null && lynxMainBottomItemView.getMainTabBean().getTabId() == selectTabId) {
                        result = lynxMainBottomItemView;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public MainTabBean addMainTab(String tabName, Fragment fragment, int normalResId, int pressedResId, String actionTag, String actionType, String token) {
        MainTabBean mainTabBean = new MainTabBean(tabName, fragment, normalResId, pressedResId, actionTag, actionType, token);
        // The id equals the tab's index in the list, so three calls give ids 0, 1 and 2; this is
        // what lets page positions map onto tabs.
        mainTabBean.setTabId(mMenuItems.size());
        mMenuItems.add(mainTabBean);
        return mainTabBean;
    }

    public MainTabBean addMainTab(String tabName, Fragment fragment, int normalResId, int pressedResId, String actionTag, String actionType, String token, boolean singleIcon) {
        MainTabBean mainTabBean = new MainTabBean(tabName, fragment, normalResId, pressedResId, actionTag, actionType, token, singleIcon);
        mainTabBean.setTabId(mMenuItems.size());
        mMenuItems.add(mainTabBean);
        return mainTabBean;
    }

    /**
     * 设置选中的主Tab项目
     */
    public void setMainTabCheck(int itemId) {
        MainBottomItemView bottomItemView = findMainBottomItemView(itemId);
        if (bottomItemView != null) {
            bottomItemView.setChecked(true);
            // Recorded only when the item exists, so an unknown id keeps the previous selection.
            // This neither unchecks the previous item nor calls the listener.
            lastSelectTabId = itemId;
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches from any earlier pager first; passing null only detaches and keeps the old
        // reference.
        if (mViewPager != null) {
            if (onPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(onPageChangeListener);
            }
        }
        if (viewPager != null) {
            mViewPager = viewPager;
            mViewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Field initializers run before the constructor bodies, so this listener already exists
     * whenever setupWithViewPager is called.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Unchecks the old item before setMainTabCheck checks the item whose tab id equals the
            // new page position.
            if (lastSelectTabId > -1 && lastSelectTabId != position) {
                findMainBottomItemView(lastSelectTabId).setChecked(false);
            }
            setMainTabCheck(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 设置底部主Tab的点击事件
     */
    public void setOnMainTabClickListener(OnMainTabClickListener l) {
        mOnMainTabClickListener = l;
    }
}
