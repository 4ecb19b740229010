/*
 * String helpers: one gives the weekday name for a yyyy-MM-dd date, and two convert between a list
 * and a single comma-separated string.
 */
package com.tellerel.nseven.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CommonUtil {

    /**
     * 获取某一天是星期几
     */
    public static String getWeekday(String time) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "星期天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "星期一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "星期二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "星期三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "星期四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "星期五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "星期六";
        }

        return Week;
    }

    /**
     * An empty list gives "". The test looks at the text built so far, so leading empty items
     * vanish: ["", "x", "y"] becomes "x,y", while ["x", "", "y"] becomes "x,,y".
     */
    public static String join(List<String> list) {
        String joined = "";
        for (String i : list) {
            if (TextUtils.isEmpty(joined)) {
                joined = i;
            } else {
                joined += "," + i;
            }
        }
        return joined;
    }

    /**
     * Null or empty text gives an empty list. String.split drops trailing empty parts, so "a,b,"
     * gives [a, b] and "," gives nothing. The items are copied because Arrays.asList returns a
     * fixed-size list.
     */
    public static ArrayList<String> split(String text) {
        List<String> list = new ArrayList<String>();
        ArrayList<String> aList = new ArrayList<String>();
        if (!TextUtils.isEmpty(text)) {
            if (text.contains(",")) {
                list = Arrays.asList(text.split(","));
            } else {
                list.add(text);
            }
        }
        for (String s: list) {
            aList.add(s);
        }
        return aList;
    }
}
