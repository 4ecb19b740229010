/*
 * Process-wide ad settings held in static fields. They are the SDK app ID, the ad-slot code IDs
 * read through getters, and the switches adEnabled, adMode and adRemoved that the ad classes check
 * before loading or showing anything. The app ID is read when AdSdkHelper builds the SDK config,
 * while the code IDs are read at each ad request.
 */
package com.tellerel.nseven.ad;

/**
 * 广告配置。
 */
public class AdConfig {

	public static String appKey = "YOUR_APP_KEY";
	private static String appId = "YOUR_APP_ID";
	private static String splashCodeId = "YOUR_SPLASH_CODE_ID";
	private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
	private static String bannerCodeId = "YOUR_BANNER_CODE_ID";


	/**
	 * 广告总开关。默认为开启。
	 */
	public static boolean adEnabled = true;
	/**
	 * 广告模式。为 2 时展示全屏广告前先弹出提示框；不为 0 时额外展示第二个横幅广告。
	 * 默认为“0”。
	 */
	public static int adMode = 0;
	/**
	 * 全局去广告开关。此开关开启后，广告的业务逻辑不会触发，同时不会有广告展示。
	 * 默认为关闭。
	 */
	public static boolean adRemoved = false;

	public static String getAppId() {
		return appId;
	}

	public static String getBannerCodeId() {
		return bannerCodeId;
	}

	public static String getSplashCodeId() {
		return splashCodeId;
	}

	public static String getFullScreenCodeId() {
		return fullScreenCodeId;
	}

	/** 设置广告 appId。 */
	public static void setAppId(String appId) {
		AdConfig.appId = appId;
	}

	/** 设置横幅广告 codeId。 */
	public static void setBannerCodeId(String bannerCodeId) {
		AdConfig.bannerCodeId = bannerCodeId;
	}

	/** 设置闪屏广告 codeId。 */
	public static void setSplashCodeId(String splashCodeId) {
		AdConfig.splashCodeId = splashCodeId;
	}

	/** 设置全屏广告 codeId。 */
	public static void setFullScreenCodeId(String fullScreenCodeId) {
		AdConfig.fullScreenCodeId = fullScreenCodeId;
	}

	public static void setExpressCodeId(String codeId) {}
	public static void setNativeCodeId(String codeId) {}
}
