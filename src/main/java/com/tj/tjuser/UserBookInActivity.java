/*
 * Shows a sign-in calendar as a ViewPager of month pages, with a title showing the selected date
 * and a signed or unsigned badge taken from the "isTodaySigned" extra. initData2 reads today's
 * year, month and day and sets the title. It then calls setContentData, which installs a 1000-page
 * adapter and moves to page 500, the page paired with the current month. Each page change moves
 * month_change and year_change by one month and rebuilds the title. The arrow buttons move the
 * pager by one page, which runs the same listener.
 */
package com.tj.tjuser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.fragment.UserBookInFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每日签到日历
 */
public class UserBookInActivity extends JBaseActivity implements View.OnClickListener {
    private int year;
    private int year_change;
    private int month;
    private int sysCurDay;//当前日
    private int sysCurYear;//当前年
    private int sysCurMonth;//当前月

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private ImageView userbookinback;
    private TextView userAddressAdd;
    private TextView userBookin_no;
    private TextView userBookin_ok;
    private int month_change;
    private ViewPager mViewPager;
    /**
     * 500 is the middle of the 1000 pages and matches the page set in setContentData. Because both
     * fields start there, the current month's page makes no month step.
     */
    private int viewPagerCurPosition = 500;
    private int viewPagerCurPositionPre = 500;

    /**
     * This field is static, so every instance shares it. It holds the day used in the title and is
     * set by initData2 and setDay.
     */
    public static int day;
    private TextView data_cur_title;
    private String date_today_chinese;
    private UserBookInFragment fragment;
    private boolean isTodaySigned;
    private MyPageAdapter myPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData2();
    }



    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_userbookin;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
    }



    private void initEvent() {
        userbookinback.setOnClickListener(this);
        findViewById(R.id.user_bookin_data_leftarrow).setOnClickListener(this);
        findViewById(R.id.user_bookin_data_rightarrow).setOnClickListener(this);
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userBookin_no = (TextView) findViewById(R.id.userBookin_no);
        userBookin_ok = (TextView) findViewById(R.id.userBookin_ok);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        userbookinback = (ImageView) findViewById(R.id.userbookinback);

        mViewPager = (ViewPager) findViewById(R.id.userbookin_data_mviewpager);

        data_cur_title = (TextView) findViewById(R.id.user_bookin_data_cur_title);

            // The shared header is turned into a calendar header: a fixed title, the header back
            // icon and the add text hidden, and this screen's own back icon shown.
            userHeaderText.setText("签到日历");
            userHeaderBackIcon.setVisibility(View.GONE);
            // 今日是否签到
            isTodaySigned = getIntent().getBooleanExtra("isTodaySigned", false);
            // Exactly one of the two badges is visible, chosen by the launching extra, which
            // defaults to not signed.
            if (isTodaySigned) {
                userBookin_no.setVisibility(View.GONE);
                userBookin_ok.setVisibility(View.VISIBLE);

            } else {
                userBookin_no.setVisibility(View.VISIBLE);
                userBookin_ok.setVisibility(View.GONE);
            }
            userAddressAdd.setVisibility(View.GONE);
            userbookinback.setVisibility(View.VISIBLE);

    }



    private void setContentData() {
        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPageAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {

                viewPagerCurPositionPre = viewPagerCurPosition;
                viewPagerCurPosition = position;
                // A move to a higher page adds one month and a move to a lower page subtracts one,
                // wrapping the year. For example, month 12 of year Y moved forward becomes month 1
                // of Y+1, and month 1 moved back becomes month 12 of Y-1.
                if (viewPagerCurPositionPre < viewPagerCurPosition) {
                    month_change = month_change + 1;
                    if (month_change > 12) {
                        month_change = 1;
                        year_change = year_change + 1;
                    }
                } else if (viewPagerCurPosition < viewPagerCurPositionPre) {
                    month_change = month_change - 1;
                    if (month_change < 1) {
                        month_change = 12;
                        year_change = year_change - 1;
                    }
                }
                // The value Utils.getMonthDayNum gives for "year-month" caps the day in the title.
                // If it is below day, the title uses it in place of day.
                int monthDayNum = Utils.getMonthDayNum(year_change + "-" + (month_change));
                if (monthDayNum < day) {
                    date_today_chinese = year_change + "年" + (month_change) + "月" + monthDayNum + "日";
                } else {
                    date_today_chinese = year_change + "年" + (month_change) + "月" + day + "日";
                }
                changeTitle(date_today_chinese);
            }
        });
        // viewPagerCurPosition already equals 500, so a selection callback for this page changes
        // neither the month nor the year.
        mViewPager.setCurrentItem(500);
    }

    private void initLeftMonthData() {
        // Only the page moves here; the onPageSelected listener then updates the month, year and
        // title.
        mViewPager.setCurrentItem(viewPagerCurPosition - 1);
    }

    private void initRightMonthData() {
        mViewPager.setCurrentItem(viewPagerCurPosition + 1);
    }

    private void initData2() {
        Date date = new Date(System.currentTimeMillis());
        // With the pattern "yyyy-MM", substring(0, 4) is the year and substring(5) is the month.
        // For example, a month part of "07" parses to 7.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM");
        String dateShort = simpleDateFormat1.format(date);
        year = Integer.parseInt(dateShort.substring(0, 4));
        year_change = year;
        sysCurYear = year;
        System.out.print("..........year:" + year);
        month = Integer.parseInt(dateShort.substring(5));
        month_change = month;
        sysCurMonth = month;
        System.out.print("..........month:" + month);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = simpleDateFormat2.format(date);
        // day comes from Utils.getTodayPosition applied to the full date string. It also seeds
        // sysCurDay, which every page receives.
        day = Utils.getTodayPosition(dateString);
        sysCurDay = day;
        date_today_chinese = year + "年" + month + "月" + day + "日";
        //设置title
        changeTitle(date_today_chinese);
        setContentData();
    }


    public void changeTitle(String str) {
        data_cur_title.setText(str);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracker before it is handled.
        AutoTrackerAgent.onViewClick(v);
        if (v.getId() == R.id.userbookinback) {
            finish();
        } else if (v.getId() == R.id.user_bookin_data_leftarrow) {
            initLeftMonthData();
        } else if (v.getId() == R.id.user_bookin_data_rightarrow) {
            initRightMonthData();

        }
    }

    public void setDay(int day) {
        UserBookInActivity.day = day;
    }



    class MyPageAdapter extends FragmentPagerAdapter {


        Bundle bundle;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

                // FragmentPagerAdapter asks for a new fragment whenever it creates a page, and the
                // fragment field keeps the most recent one. Each page gets today's day, month and
                // year plus its own page index, not the month that is on display.
                fragment = new UserBookInFragment();
                bundle = new Bundle();
                bundle.putInt("sysCurDay", sysCurDay);
                bundle.putInt("sysCurMonth", sysCurMonth);
                bundle.putInt("sysCurYear", sysCurYear);
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The page count is fixed at 1000, so positions run from 0 to 999 and 500 is the
            // starting page.
            return 1000;
        }


    }
}
