/*
 * Initializes the ad SDK once per process and manages the personalized-ads setting. initSdk hands
 * the callback to TTAdSdk.init on the first call and calls success directly after that. The config
 * uses the app ID and adMode current at that moment, plus a personal_ads_type data entry from the
 * ADNotice preference. setPersonalAdsEnabled stores the choice and pushes an updated data entry to
 * the running SDK.
 */
package com.tellerel.nseven.ad;

import android.content.Context;

import com.tellerel.nseven.App;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告 SDK 初始化工具类。
 */
public class AdSdkHelper {

    private static boolean sdkInitialized = false;

    /**
     * 初始化广告 SDK；已初始化时直接回调成功。
     */
    private static void initAdSdk(TTAdSdk.InitCallback callback) {
        if (!sdkInitialized) {
            TTAdSdk.init(App.getInstance(), buildAdConfig(), callback);
            // The flag is set as soon as init is requested, before its callback arrives, so every
            // later call reports success straight away.
            sdkInitialized = true;
        } else {
            if (callback != null) {
                callback.success();
            }
        }
    }

    private static TTAdConfig buildAdConfig() {
        // The two builders differ only in that mode 2 skips directDownloadNetworkType.
        TTAdConfig.Builder config = AdConfig.adMode == 2 ? new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .data(buildPersonalAdsData(isPersonalAdsEnabled()))
                .useTextureView(true) // 使用 TextureView 控件播放视频
                .debug(false)
                .allowShowNotify(true) // 允许 SDK 向通知栏发送消息
                : new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType()
                .data(buildPersonalAdsData(isPersonalAdsEnabled()))
                .useTextureView(true) // 使用 TextureView 控件播放视频
                .allowShowNotify(true) // 允许 SDK 向通知栏发送消息
                .debug(false);
        return config
                .supportMultiProcess(false) // 不支持多进程
                .build();
    }
    /**
     * 返回 TTAdManager 对象
     */
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
    /**
     * 用于处理个性化广告。0 为关闭；1 为开启。
     */
    private static String buildPersonalAdsData(boolean personalAdsOn) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject data = new JSONObject();
            data.put("name", "personal_ads_type");
            // Example: with the setting on, the result is
            // [{"name":"personal_ads_type","value":"1"}].
            data.put("value", (personalAdsOn ? "1" : "0"));
            dataArray.put(data);
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 个性化广告是否被开启。读取偏好设置文件 ADNotice 中的 isOpen。
     * @return 个性化广告开启时返回 true，默认为开启状态。
     */
    public static boolean isPersonalAdsEnabled() {
        // A missing key reads as true, so personalized ads stay on until false is stored.
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void initSdk(TTAdSdk.InitCallback callback) {
        initAdSdk(callback);
    }
    /**
     * 开启或关闭个性化广告。本函数会修改偏好设置文件 ADNotice 中的 isOpen。
     * @param on 设为 true 开启；为 false 关闭
     */
    public static void setPersonalAdsEnabled(boolean on) {
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", on).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsData(on)).build());
    }

}
