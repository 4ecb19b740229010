/*
 * Every call reads the context's current display metrics, and nothing is cached; dp is pixels
 * divided by density, so 1080 px at density 3.0 gives 360 dp.
 */
package com.tellerel.nseven.ad;

import android.content.Context;

/**
 * 屏幕尺寸工具类，供开屏广告计算尺寸。
 */
public class AdScreenHelper {

    /** 屏幕宽度（px）。 */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（px）。 */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 屏幕宽度（dp）。 */
    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
