/*
 * Maps a calendar pager position to the first moment of the month it shows.
 */
package com.tj.tjbase.utils;

import java.util.Calendar;

/**
 * Month pages of the sign-in calendar: a pager with 1000 pages whose page 500 is the current
 * month.
 */
public class CalendarUtil {
    public static final int CURRENT_MONTH_POSITION = 500;

    /**
     * The first day (00:00) of the month shown on the page: position 500 is this month, 499 the
     * one before, 501 the next.
     */
    public static Calendar getSelectCalendar(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Calendar.add carries across years: from any day in March, position 489 gives 1 April of
        // the previous year. Pages 0 and 999 are 500 months back and 499 ahead.
        calendar.add(Calendar.MONTH, position - CURRENT_MONTH_POSITION);
        return calendar;
    }
}
