/*
 * Stateless helpers used across modules, with two pieces of state: the last click time that
 * isFastClick reads and writes, and the push setting that startJPush applies. The date helpers
 * share one path: parseTime reads a timestamp or a server time through parse, and format writes
 * the result. So every public date method accepts both forms and falls back to the input text when
 * neither fits. startJPush may show the nested NotificationRemindDialog, which opens the system
 * notification settings.
 */
package com.tj.tjbase.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.common.ConfigKeep;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

/**
 * Static helpers shared by the modules: network state, input checks, date and time texts.
 * Server times are "yyyy-MM-dd HH:mm:ss" in local time.
 */
public class Utils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * After trimming: a 1, a digit 3 to 9, then nine more digits, 11 in all; a "+86" prefix or
     * spaces inside fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 6 to 16 visible ASCII characters: letters, digits and symbols, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");
    /** Two clicks closer than this count as one. */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by all callers of isFastClick, so a click on one screen can hold back a click on
     * another within the delay.
     */
    private static long lastClickTime;

    // ---------------------------------------------------------------- network

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the result is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Like isNetworkConnected, and tells the user when there is no network.
     */
    public static boolean apiIsNet(Context context) {
        boolean connected = isNetworkConnected(context);
        if (!connected) {
            ToastUtils.showToast("网络不可用，请检查网络设置");
        }
        return connected;
    }

    public static NetworkType getNetworkType(Context context) {
        if (!isNetworkConnected(context)) {
            return NetworkType.NONE;
        }
        // Context, manager and active network were all found non-null by isNetworkConnected just
        // above.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is reported as WIFI, so callers treat any wired or wireless link the same
            // way.
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.OTHER;
        }
    }

    // ---------------------------------------------------------------- input checks

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isAllMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPasswordAvailable(String password) {
        // No trim here: a space is outside 0x21 to 0x7E, so "abc 123" fails, as does any non-ASCII
        // letter.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * True when the action may go ahead, false for a repeat within a second of the last one.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime moves on every call, even a refused one, so each tap is compared with the
        // tap just before it. Taps at T, T+600 and T+1300 give true, false, false.
        boolean allowed = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return allowed;
    }

    // ---------------------------------------------------------------- numbers and sizes

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int string2int(String str) {
        return StringUtil.string2int(str);
    }

    /**
     * a × b with two decimals, e.g. multiply("3", "1.5") gives "4.50". Unparsable input gives "0.00".
     */
    public static String multiply(String a, String b) {
        try {
            // BigDecimal keeps exact decimal digits; a null or non-numeric argument throws and is
            // caught below.
            return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim()))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Two digits for a countdown field: 5 gives "05", 12 gives "12".
     */
    public static String dataLong(long value) {
        // Negative values pass through unpadded, so -3 gives "-3".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect on the output. Compression runs before
        // recycle because a recycled bitmap can no longer be read.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    // ---------------------------------------------------------------- dates and times

    private static Date parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // A new SimpleDateFormat per call, because instances keep parse state and must not be
            // shared across threads. parse reads from the start of the text and ignores anything
            // after the pattern.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A server time string or a millisecond timestamp; null when it is neither.
     */
    private static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String t = time.trim();
        // Ten digits are read as seconds and 11 to 13 digits as milliseconds: "1588293000" becomes
        // 1588293000000 ms.
        if (t.matches("\\d{10,13}")) {
            long value = Long.parseLong(t);
            return new Date(t.length() == 10 ? value * 1000 : value);
        }
        // Longest pattern first: since parse ignores trailing text, trying "yyyy-MM-dd" first
        // would accept a full time and drop its hours.
        Date date = parse(t, DATE_TIME);
        if (date == null) {
            date = parse(t, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            date = parse(t, "yyyy-MM-dd");
        }
        return date;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The date part of a time for list items: "2020-05-01 08:30:00" gives "2020-05-01". Text that is
     * not a time comes back unchanged, null as "".
     */
    public static String cutDate(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * A time to the minute: "2020-05-01 08:30:00" gives "2020-05-01 08:30".
     */
    public static String getTimeMM(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * A millisecond timestamp as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatData(long time) {
        return format(new Date(time), DATE_TIME);
    }

    /**
     * A play position in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatTime(int millis) {
        // A negative position counts as 0. Example: 3725000 ms is 3725 s, which is 1 hour, 2
        // minutes and 5 seconds, giving "1:02:05"; 125000 ms gives "02:05".
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * "刚刚", "n分钟前", "n小时前" and "n天前" (up to 3 days), then the date "yyyy-MM-dd".
     */
    public static String getHumanizationTime(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Covers everything under 24 hours; from here on the time is at least a full day old.
        String recent = humanizeRecent(date);
        if (recent != null) {
            return recent;
        }
        // Whole days, rounded down: 3 days 23 hours gives "3天前", and exactly 4 days falls through
        // to the date.
        long days = (System.currentTimeMillis() - date.getTime()) / (24 * 3600 * 1000L);
        if (days <= 3) {
            return days + "天前";
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * For reports (爆料): "刚刚", "n分钟前", "n小时前", then "MM-dd HH:mm" within this year and
     * "yyyy-MM-dd HH:mm" before.
     */
    public static String getHumanizationTimeBL(String time) {
        Date date = parseTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String recent = humanizeRecent(date);
        if (recent != null) {
            return recent;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Compares calendar years in the device time zone, so a time from 31 December shows its
        // full date once the new year begins.
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return format(date, thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * Texts for the last 24 hours, null for anything older. Future times count as "刚刚".
     */
    private static String humanizeRecent(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        // Each step divides with rounding down: 119 seconds gives "1分钟前" and 90 minutes gives
        // "1小时前".
        if (diff < 3600 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 3600 * 1000L) {
            return diff / (3600 * 1000L) + "小时前";
        }
        return null;
    }

    /**
     * One part of the time left from now to end, both server times:
     * type 0 days, 1 hours (0-23), 2 minutes (0-59), 3 seconds (0-59). 0 once end has passed or a
     * time cannot be read.
     */
    public static int getTimeDJS(int type, String now, String end) {
        Date from = parseTime(now);
        Date to = parseTime(end);
        if (from == null || to == null) {
            return 0;
        }
        // Example: a gap of 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second for types 0
        // to 3; milliseconds are dropped first.
        long seconds = (to.getTime() - from.getTime()) / 1000;
        if (seconds <= 0) {
            return 0;
        }
        switch (type) {
            case 0:
                // Days are not capped, so a 40-day gap gives 40.
                return (int) (seconds / (24 * 3600));
            case 1:
                return (int) (seconds % (24 * 3600) / 3600);
            case 2:
                return (int) (seconds % 3600 / 60);
            case 3:
                return (int) (seconds % 60);
            default:
                return 0;
        }
    }

    /**
     * Day of the week of a date "yyyy-M-d": 1 Sunday ... 7 Saturday; 0 when unreadable.
     */
    public static int getWeek(String date) {
        // Parsing does not need two-digit fields, so "2020-5-1" is read the same as "2020-05-01".
        Date d = parse(date, "yyyy-MM-dd");
        if (d == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Number of days in a month "yyyy-M"; 0 when unreadable.
     */
    public static int getMonthDayNum(String month) {
        Date d = parse(month, "yyyy-MM");
        if (d == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // getActualMaximum follows leap years: "2020-2" gives 29 and "2021-2" gives 28.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the month of a date "yyyy-MM-dd"; 0 when unreadable.
     */
    public static int getTodayPosition(String date) {
        Date d = parse(date, "yyyy-MM-dd");
        if (d == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    // ---------------------------------------------------------------- push

    /**
     * Applies the stored push switch (on by default) to JPush. While push is on but the system
     * blocks this app's notifications, asks once per screen to open the notification settings.
     */
    public static void startJPush(Context context, FragmentManager fragmentManager) {
        Context app = context.getApplicationContext();
        if (!ConfigKeep.isAllowPush(true)) {
            JPushInterface.stopPush(app);
            return;
        }
        // Push is resumed before the notification check, so it stays on even when the user
        // dismisses the dialog.
        JPushInterface.resumePush(app);
        // isStateSaved keeps the dialog from being shown after the state is saved, which
        // FragmentManager rejects with an exception. The tag lookup keeps a second dialog from
        // stacking on one already shown.
        if (fragmentManager != null && !fragmentManager.isStateSaved()
                && !NotificationManagerCompat.from(app).areNotificationsEnabled()
                && fragmentManager.findFragmentByTag(NotificationRemindDialog.TAG) == null) {
            new NotificationRemindDialog().show(fragmentManager, NotificationRemindDialog.TAG);
        }
    }

    /**
     * Asks to turn on notifications and opens this app's notification settings on confirm.
     */
    public static class NotificationRemindDialog extends DialogFragment {
        /**
         * The class is public and static so the FragmentManager can recreate the dialog through
         * its no-argument constructor. startJPush looks the dialog up by this tag.
         */
        static final String TAG = "NotificationRemindDialog";

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Both buttons dismiss the dialog; only the positive one also opens the settings.
            return new AlertDialog.Builder(requireContext())
                    .setTitle("开启通知")
                    .setMessage("通知权限未开启，将无法收到新闻推送，是否前往设置开启？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (dialog, which) -> openNotificationSettings(requireContext()))
                    .create();
        }

        private static void openNotificationSettings(Context context) {
            Intent intent;
            // From API 26 the app's own notification page opens directly. Older versions get the
            // app details page, where notifications are one of the settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            // Needed when the context is not an Activity, since starting an activity from any
            // other context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
