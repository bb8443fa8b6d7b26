/*
 * Shows one month of a sign-in calendar as a seven-column grid, one fragment per pager position.
 * Setup reads today's date and the position from the arguments, derives the shown year and month,
 * then requests that month's records. Only after the response arrives is the grid built: blank
 * cells first, then one cell per day, flagged as signed, today or selected. The selected day lives
 * in the static UserBookInActivity.day, so all pages share it. A click updates it and the activity
 * title, and a page that becomes visible re-applies it to its cells.
 */
package com.tj.tjuser.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CalendarUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.R;
import com.tj.tjuser.UserBookInActivity;
import com.tj.tjuser.adapter.UserCalenderAdapter;
import com.tj.tjuser.bean.UserBookInData;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;

public class UserBookInFragment extends JBaseFragment implements MyOnItemClickListener {

    private UserCalenderAdapter calenderAdapter;
    private Bundle bundle;
    /**
     * year and month are the month this page shows, with month 1-based; the sysCur values are
     * today's date from the arguments; day is this page's copy of the selected day.
     */
    private int year, month, day, sysCurYear, sysCurMonth, sysCurDay;
    private String date_today_chinese;
    private RecyclerView userBookinList;
    private List<UserBookInData> bookInData;
    /**
     * Parsed server records for the shown month; null until the request succeeds, and each
     * record's signtime ends in "-" followed by the day number.
     */
    private List<UserBookInData> bookInDataFromServer;
    private RelativeLayout loading_layout;
    private Calendar mCalendar;
    private int mPageNumber;
    /**
     * The visibility hint can arrive before the views exist, so it only touches the grid once
     * initEventAndData has set this flag.
     */
    private boolean isPrepared = false;
    private boolean isVisible = false;
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_userbookin;
    }

    @Override
    protected void initEventAndData() {
        userBookinList = (RecyclerView) findViewById(R.id.work_list);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        bundle = getArguments();
        // The arguments bundle must be set; an absent int key reads as 0.
        sysCurDay = bundle.getInt("sysCurDay");
        sysCurMonth = bundle.getInt("sysCurMonth");
        sysCurYear = bundle.getInt("sysCurYear");
        mPageNumber = bundle.getInt("position");
        mCalendar =  CalendarUtil.getSelectCalendar(mPageNumber);
        calenderAdapter = new UserCalenderAdapter(mContext);
        calenderAdapter.setListener(this);
        userBookinList.setLayoutManager(new GridLayoutManager(mContext,7));
        userBookinList.setAdapter(calenderAdapter);
        isPrepared = true;
        year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the form used in the request
        // and in the day-cell comparisons.
        month = mCalendar.get(Calendar.MONTH) + 1;
        // Starts from the day already selected on another page, which the activity holds
        // statically.
        day = UserBookInActivity.day;
        initData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Another page may have changed the shared selected day, so this page's cells are
        // re-marked when it becomes visible.
        if (getUserVisibleHint()) {
            isVisible = true;
            if (isPrepared) {
                if(bookInData != null && bookInData.size()>0){
                    for (int i = 0; i < bookInData.size(); i++) {
                        // Blank leading cells carry a null signtime and are skipped.
                        if(bookInData.get(i).getSigntime() != null){
                            if(UserBookInActivity.day == Integer.parseInt(bookInData.get(i).getSigntime())){
                                // The selected cell counts as today only when this page shows the
                                // current month and the selection equals today; otherwise it is
                                // flagged as the selected day.
                                if(year == sysCurYear && month == sysCurMonth && UserBookInActivity.day == sysCurDay){
                                    bookInData.get(i).setIsToday(true);
                                }else{
                                    bookInData.get(i).setIsToday(false);
                                    bookInData.get(i).setIsTodayInOtherMonth(true);
                                }
                            }else{
                                // Cells other than the selection lose the selected flag; isToday
                                // is left unchanged.
                                bookInData.get(i).setIsTodayInOtherMonth(false);
                            }
                        }
                    }
                    calenderAdapter.notifyDataSetChanged();
                }
            }
        } else {
            isVisible = false;
        }
    }

    private void initData2() {
        // The month is not zero-padded here, so month 3 gives year-3; the today check below builds
        // its string the same way, so the two match.
        String mCurMonthStr = year + "-" + month;
        // The weekday value for day 1, minus one, is the number of blank cells before it; a value
        // of 4 yields 3 blanks in the seven-column grid.
        int firstDays = Utils.getWeek(mCurMonthStr + "-" + "01") -1;
        int monthDays = Utils.getMonthDayNum(mCurMonthStr);
        date_today_chinese = year + "年" + month + "月" + day + "日";
        bookInData = new ArrayList<>();
        // empty cells before the first day of the month
        for (int i = 0; i < firstDays; i++) {
            UserBookInData todayModel = new UserBookInData();
            todayModel.setSigntime(null);
            todayModel.setIsToday(false);
            bookInData.add(todayModel);
        }
        // One cell per day; signtime holds the day number as text, from "1" up to monthDays.
        for (int i = 0; i < monthDays; i++) {
            String dateAppend = (i+1) + "";
            UserBookInData todayModel = new UserBookInData();
            todayModel.setSigntime(dateAppend);
            // A cell is marked signed when any server record's day matches; a signtime ending in
            // -05 gives 5, which matches index 4. This needs bookInDataFromServer set, which the
            // success callback does just before calling here.
            for (int j = 0; j < bookInDataFromServer.size(); j++) {
                String signtime = bookInDataFromServer.get(j).getSigntime();
                String subDayStr = signtime.substring(signtime.lastIndexOf("-") + 1);
                int subDayInt = Integer.parseInt(subDayStr);
                if ((i + 1) == subDayInt) {
                    todayModel.setIsBookined(true);
                }
            }

            // Today is flagged only for the matching index in the current month; otherwise the
            // selected day is flagged, so in the current month a selection equal to today gets
            // isToday alone.
            if (i == sysCurDay - 1 && mCurMonthStr.equals((sysCurYear + "-" + sysCurMonth))) {
                todayModel.setIsToday(true);
            } else if (i == day - 1) {
                todayModel.setIsTodayInOtherMonth(true);
            }
            bookInData.add(todayModel);
        }
        calenderAdapter.setUserBookInDataList(bookInData);
        calenderAdapter.notifyDataSetChanged();
    }

    private void initData() {
        user = User.getInstance();
        String monthStr = String.valueOf(month);
        String monthRequest = "";
        // Pads the month to two digits for the request: 3 becomes year-03, while 11 stays year-11.
        if (monthStr.length() == 2) {
            monthRequest = year + "-" + month;
        } else if (!monthStr.startsWith("0")) {
            monthRequest = year + "-0" + month;
        } else {
            monthRequest = year + "-" + month;
        }
        // The loader shows during the request; onFinished hides it after success, and onError and
        // onCancelled hide it as well.
        loading_layout.setVisibility(View.VISIBLE);
        try {
            UserApi.getUserBookinData(user.getUserId(), monthRequest, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    bookInDataFromServer = UserJsonParser.getUserBookInData(result);
                    // The grid is built only here, so a failed request leaves bookInData null.
                    initData2();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    loading_layout.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    loading_layout.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(View view, int i) {
        // The chained assignment updates both the shared static selection and this page's day; the
        // clicked cell must be a day cell, since its signtime is parsed as a number.
        UserBookInActivity.day = day = Integer.parseInt(bookInData.get(i).getSigntime());
        date_today_chinese = year + "年" + month + "月" + day + "日";
        ((UserBookInActivity) getActivity()).changeTitle(date_today_chinese);

        // Single selection: only the clicked index keeps the selected flag.
        for (int j = 0; j < bookInData.size(); j++) {
            if(j == i){
                bookInData.get(j).setIsTodayInOtherMonth(true);
            }else{
                bookInData.get(j).setIsTodayInOtherMonth(false);
            }
        }
        calenderAdapter.setUserBookInDataList(bookInData);
        calenderAdapter.notifyDataSetChanged();
    }



}
