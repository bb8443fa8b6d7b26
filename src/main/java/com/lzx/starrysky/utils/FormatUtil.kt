/*
 * Turns a duration in milliseconds into a clock string: mm:ss when under an hour, hh:mm:ss
 * otherwise, with each field zero-padded to two digits.
 */
package com.lzx.starrysky.utils

/**
 * desc   : 时间格式化
 */

object FormatUtil {

    /**
     * 格式化歌曲时间
     */
    fun formatTime(time: Long): String {
        if (time == 0L) {
            return "00:00"
        }

        val second = time / 1000 % 60 // 秒
        val extraMinute = time / 1000 / 60 // 分钟
        val minute = extraMinute % 60 // 分钟
        val extraHour = extraMinute / 60 // 小时
        // Hours wrap at 24. For example, 3,725,000 ms is 3725 s, which gives second 5, minute 2,
        // hour 1 and the string "01:02:05".
        val hour = extraHour % 24 // 小时

        var musicTime: String

        musicTime = if (hour > 0) {
            // 有小时
            ((if (hour > 9) hour.toString() else ("0$hour")) + ":"
                    + (if (minute > 9) minute.toString() else "0$minute")
                    + ":" + (if (second > 9) second.toString() else ("0$second")))
        } else {
            // 无小时
            ((if (minute > 9) minute.toString() else ("0$minute")) + ":"
                    + (if (second > 9) second.toString() else "0$second"))
        }

        return musicTime
    }

}
