/*
 * Converts Gregorian dates to lunar dates and writes them in Chinese. toLunar counts days since
 * the 1900 lunar new year. It then walks LUNAR_INFO year by year and month by month through
 * yearDays, monthDays, leapMonth and leapDays, subtracting lengths until the remaining count fits.
 * exchangeNl pulls a date out of free text, calls toLunar, and spells the result with MONTH_NAMES
 * and dayName. All state is constant tables, so calls need no order.
 */
package com.tj.tjbase.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chinese lunar (农历) dates for 1900-01-31 to 2049-12-31.
 */
public class Lunar {

    /**
     * Lunar years 1900-2049. Bits 4-15: months 12..1 long (30 days) when set, else 29 days.
     * Bits 0-3: the leap month (0 = none). Bit 16: the leap month is long.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0  // 2040
    };
    /**
     * Index 0 of LUNAR_INFO. The helpers index with year - FIRST_YEAR and are called only by
     * toLunar, with years inside the table.
     */
    private static final int FIRST_YEAR = 1900;
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * A run of four digits, then two runs of one or two digits, each separated by at least one
     * non-digit. Both "2024-9-17" and "2024年09月17日" give 2024, 9 or 09, and 17.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    /** The lunar date of a solar date: {year, month (1-12), day, leap (1 if a leap month)}. */
    static int[] toLunar(int year, int month, int day) {
        // Both calendars are in UTC and cleared, so the difference is a whole number of days with
        // no daylight-saving hour or time of day left over. For example, 1900-02-01 gives offset
        // 1.
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31); // 1900 lunar new year
        Calendar target = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        target.clear();
        // Calendar months start at 0. The calendar is lenient by default, so an out-of-range month
        // or day rolls into the following one.
        target.set(year, month - 1, day);
        long offset = (target.getTimeInMillis() - base.getTimeInMillis()) / 86400000L;
        if (offset < 0) {
            return null;
        }
        int lunarYear = FIRST_YEAR;
        // Subtracts whole lunar years. After the loop, offset is the day within lunarYear; offset
        // 0 (1900-01-31) stops at once in 1900.
        while (lunarYear < FIRST_YEAR + LUNAR_INFO.length) {
            int days = yearDays(lunarYear);
            if (offset < days) {
                break;
            }
            offset -= days;
            lunarYear++;
        }
        // Dates past the last lunar year in the table give null.
        if (lunarYear >= FIRST_YEAR + LUNAR_INFO.length) {
            return null;
        }
        int leap = leapMonth(lunarYear);
        boolean isLeap = false;
        int lunarMonth = 1;
        // A leap month follows the regular month with the same number. Once month leap's days are
        // used up, the next leapDays days belong to its leap copy and are flagged isLeap. Because
        // offset is below the year's length, the loop breaks by month 12.
        while (lunarMonth <= 12) {
            int days = monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (lunarMonth == leap) {
                int leapDays = leapDays(lunarYear);
                if (offset < leapDays) {
                    isLeap = true;
                    break;
                }
                offset -= leapDays;
            }
            lunarMonth++;
        }
        // Days are 1-based, so offset 0 becomes day 1: 1900-01-31 gives {1900, 1, 1, 0}.
        return new int[]{lunarYear, lunarMonth, (int) offset + 1, isLeap ? 1 : 0};
    }

    private static int yearDays(int year) {
        int sum = 348; // 12 months of 29 days
        int info = LUNAR_INFO[year - FIRST_YEAR];
        // bit runs from 0x8000 down to 0x10, the 12 month flags, and stops before the leap-month
        // nibble. Each set flag adds the 30th day to one month.
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    private static int leapMonth(int year) {
        return LUNAR_INFO[year - FIRST_YEAR] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        // Bit 16 decides the leap month's length only when a leap month exists.
        return (LUNAR_INFO[year - FIRST_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // 0x10000 >> month maps month 1 to 0x8000 and month 12 to 0x10, the same bits that
        // yearDays counts.
        return (LUNAR_INFO[year - FIRST_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    static String dayName(int day) {
        // Multiples of ten are spelled out because day % 10 - 1 would be -1. Otherwise day / 10
        // picks the prefix: 5 gives 初五, 15 gives 十五, 21 gives 廿一. Days are expected to be 1 to 30,
        // as toLunar returns.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    /**
     * The lunar date of a solar date written like "2024年09月17日" (any separators): the solar
     * year with "年", then "农历" and the lunar month and day, e.g. "2024年农历八月十五" or
     * "2023年农历闰二月初一". A text that is no date in the covered years comes back unchanged.
     */
    public static StringBuffer exchangeNl(String solarDate) {
        StringBuffer sb = new StringBuffer();
        Matcher m = solarDate == null ? null : DATE.matcher(solarDate);
        int[] lunar = null;
        int year = 0;
        // find takes the first date-like run anywhere in the text, so surrounding words are
        // ignored and left out of the result.
        if (m != null && m.find()) {
            year = Integer.parseInt(m.group(1));
            lunar = toLunar(year, Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        if (lunar == null) {
            return sb.append(solarDate == null ? "" : solarDate);
        }
        // The solar year is printed, not the lunar one, so a January date before the lunar new
        // year still shows its Gregorian year.
        sb.append(year).append("年");
        sb.append("农历");
        if (lunar[3] == 1) {
            sb.append("闰");
        }
        sb.append(MONTH_NAMES[lunar[1] - 1]).append("月");
        sb.append(dayName(lunar[2]));
        return sb;
    }
}
