/* Plain stand-in for UMeng analytics (not served by any registry): no page statistics are collected. */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    /**
     * The mode is ignored here, unlike in UMeng, where it decides whether pages are tracked
     * automatically or by manual calls.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
