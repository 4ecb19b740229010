package com.tellerel.nseven.entity;

import com.tellerel.nseven.App;
import com.tellerel.nseven.R;

import j.m_2;
import j.r.z;

import java.util.HashMap;

public final class ChannelIdConfig {
    private static final HashMap<String, Integer> values = z.e(
        m_2.a("huawei", 8),
        m_2.a("vivo", 9),
        m_2.a("xiaomi", 11),
        m_2.a("oppo", 12),
        m_2.a("tecent", 13),
        m_2.a("wandoujia", 14),
        m_2.a("three", 15),
        m_2.a("baidu", 16),
        m_2.a("meizu", 17));

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private ChannelIdConfig() {
    }

    /**
     * Returns null for a channel string that is not in values, so unboxing the result to int would
     * throw.
     */
    public static final Integer getValue() {
        String metaValue = App.getInstance().getString(R.string.channel);
        return values.get(metaValue);
    }
}
