/*
 * Maps the channel name held in the app's string resources to a numeric channel id, using a fixed
 * table of nine entries.
 */
package com.tellerel.nseven.entity;

import com.tellerel.nseven.App;
import com.tellerel.nseven.R;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
        TuplesKt.to("huawei", 8),
        TuplesKt.to("vivo", 9),
        TuplesKt.to("xiaomi", 11),
        TuplesKt.to("oppo", 12),
        TuplesKt.to("tecent", 13),
        TuplesKt.to("wandoujia", 14),
        TuplesKt.to("three", 15),
        TuplesKt.to("baidu", 16),
        TuplesKt.to("meizu", 17));

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {
    }

    /**
     * The lookup is exact and case-sensitive. A resource value not in the table, including one
     * that differs only in letter case, returns null, and unboxing that null to int throws.
     */
    public static final Integer getValue() {
        String metaValue = App.getInstance().getString(R.string.channel);
        return values.get(metaValue);
    }
}
