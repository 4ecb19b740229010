/*
 * Formats milliseconds as zero-padded hours:minutes:seconds and drops leftover milliseconds:
 * 3725000 becomes 3725 s, shown as 01:02:05.
 */
package com.tellerel.nseven.util;

public class DurationFormat {

    /**
     * 将毫秒时长格式化为 时:分:秒
     */
    public static String formatDuration(int duration) {
        int totalSeconds = duration / 1000;
        int hours = totalSeconds / 3600;
        int mins = (totalSeconds % 3600) / 60;
        int secs = totalSeconds % 60;
        return String.format("%1$02d:%2$02d:%3$02d", hours, mins, secs);
    }
}
