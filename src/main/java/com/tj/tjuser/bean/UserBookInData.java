/*
 * Plain holder built for each calendar cell. The adapter treats a null signtime as a blank before
 * the first day and then ignores the three flags.
 */
package com.tj.tjuser.bean;

/**
 * One day of the sign-in calendar: the day ("signtime", a day number in the calendar or the
 * server's date), and whether it is today, the picked day of another month, or a signed day.
 */
public class UserBookInData {
    /**
     * Null for blank cells; otherwise this is the text shown in the cell.
     */
    private String signtime;
    private boolean isToday;
    private boolean isTodayInOtherMonth;
    /**
     * Marks a signed day, for which the adapter shows the signed mark.
     */
    private boolean isBookined;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public boolean getIsToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean getIsTodayInOtherMonth() {
        return isTodayInOtherMonth;
    }

    public void setIsTodayInOtherMonth(boolean isTodayInOtherMonth) {
        this.isTodayInOtherMonth = isTodayInOtherMonth;
    }

    public boolean getIsBookined() {
        return isBookined;
    }

    public void setIsBookined(boolean isBookined) {
        this.isBookined = isBookined;
    }
}
