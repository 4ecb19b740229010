/*
 * Runs the launch screen. It fetches the remote ad configuration, decides whether ads are shown,
 * may show a splash ad, and always ends by opening PwdActivity. initViews picks one of two config
 * requests. Both requests write their results into static AdConfig and AdActivity fields and share
 * retryCount for retries, and both finish in checkAdAndNavigate. After 500 ms, checkAdAndNavigate
 * runs initAdSdkAndSplash, which either starts the ad SDK and loads a splash ad or goes straight
 * on. Every SDK or splash outcome leads to startPwdActivity.
 */
package com.tellerel.nseven.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tellerel.nseven.R;
import com.tellerel.nseven.ad.AdActivity;
import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.ad.AdScreenHelper;
import com.tellerel.nseven.ad.AdSdkHelper;
import com.tellerel.nseven.base.BaseActivity;
import com.tellerel.nseven.entity.AdConfigModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import m.f.i.p;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * fetchAdConfig and fetchAppConfig share this counter, and it is never reset, so a request
     * runs at most three times in total. Trace: the first error sees 1 and retries with 2, the
     * second error retries with 3, and the third error sees 3 > 2 and moves on to
     * checkAdAndNavigate.
     */
    private int retryCount = 1; // 重试计数器

    /**
     * This is the single exit of the screen. The splash container is cleared so no ad view stays
     * attached, and then the activity finishes. It is reached from initialisation failure, load
     * failure, render failure, ad close and the ad-removed path.
     */
    private void startPwdActivity() {
        Intent intent = new Intent(this, PwdActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Setting the transition to (0, 0) after finishing turns off the exit animation every time
        // this activity closes, including the early finish in initViews.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before any content view is set, so the no-title feature
        // and the fullscreen flag are applied ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
    /**
     * 获取广告配置
     */
    private void fetchAdConfig() {
        // The request is keyed by the current app id. It is used when initViews finds an app id
        // other than "1" and a non-empty splash code id.
        p request = p.n("api/queryConfigByKey");
        request.d("key", AdConfig.getAppId());

        request.b(AdConfigModel.class)
                .to(RxLife.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel config) {
                        // Map entries are read only for a success code with a non-null obj. In
                        // that branch adRemoved can only be set to true. In the two fallback
                        // branches adRemoved is set straight from closeAd, so a value other than 1
                        // there sets it back to false.
                        if (config.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = config.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Ads are dropped when status is "0" and the entry whose key is
                                // the channel string resource equals "1.5", ignoring case.
                                if ("0".equals(status)) {
                                    String s = obj.get(getString(R.string.channel));
                                    if ("1.5".equalsIgnoreCase(s)) {
                                        AdConfig.adRemoved = true;
                                    }
                                }
                                if (config.getCloseAd() == 1) {
                                    AdConfig.adRemoved = true;
                                }
                                // The order of these steps decides adMode. vacation is applied
                                // first, status "0" then forces 0, and an explicit "adMode" of "1"
                                // or "2" wins over both. Example: vacation 2, status "0" and
                                // adMode "1" give a final 1.
                                AdConfig.adMode = config.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String adModeString = obj.get("adMode");
                                if ("1".equals(adModeString)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adModeString)) {
                                    AdConfig.adMode = 2;
                                }
                                String adInterval = obj.get("adDelay");

                                if (!TextUtils.isEmpty(adInterval)) {
                                    try {
                                        // adDelay is given in minutes and stored in milliseconds,
                                        // so "5" becomes 5 * 60 * 1000 = 300000. A value that is
                                        // not a number leaves the previous interval as it was.
                                        AdActivity.adIntervalMillis = Integer.parseInt(adInterval) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adRemoved = config.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adRemoved = config.getCloseAd() == 1;
                        }
                        // Every response that arrives moves the launch forward, whatever its code,
                        // so a bad response never leaves the user on this screen.
                        checkAdAndNavigate();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each retry calls the fetch method again, which builds a new request and
                        // a new observer bound to this activity.
                        if (retryCount > 2) {
                            // 如果超过设定的重试次数，则不进行重试
                            checkAdAndNavigate();
                        } else {
                            retryCount++;
                            fetchAdConfig(); // 重新调用接口
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Analytics starts only from initAdSdkAndSplash when ads are not removed. It uses
     * AdConfig.appKey and the channel resource, the same channel string that fetchAdConfig looks
     * up.
     */
    private void initUmengAnalytics() {
        UMConfigure.init(this, AdConfig.appKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdkAndSplash() {
        // When ads are removed, analytics and SDK setup are both skipped and the app goes straight
        // to PwdActivity.
        if (!AdConfig.adRemoved) { // 移除广告标志
            initUmengAnalytics();
            Log.i("广告TAG", "开始初始化");
            // An SDK that has already been initialised is reused, so returning to this screen in
            // the same process does not start the SDK again.
            if (TTAdSdk.isInitSuccess()){
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHelper.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code,String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // If initialisation fails, ads are marked as removed for the rest of the
                        // process before the app leaves this screen.
                        AdConfig.adRemoved = true;
                        startPwdActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            startPwdActivity();
        }
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {

        //1.可以通过获取DisplayMetrics拿到屏幕信息
        DisplayMetrics displayMetrics = new DisplayMetrics();
        LauncherActivity.this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // The image size is given in pixels. The express view size is converted to dp, with the
        // height worked out from the pixel height through pxToDp.
        int widthPixels =  AdScreenHelper.getScreenWidth(this);
        int heightPixels = AdScreenHelper.getScreenHeight(this);

        //2.获取容器的宽高，将要开出开屏广告的容器，最后要添加到这个容器上面
        float expressViewWidth = AdScreenHelper.getScreenWidthDp(this);
        float expressViewHeight =  AdScreenHelper.pxToDp(this,heightPixels);

        //3.构建开屏广告所需要的参数
        AdSlot adSlot = new AdSlot.Builder()
                //设置广告的位置id，拿到聚合后台得到的开机广告id
                .setCodeId(AdConfig.getSplashCodeId())
                //开屏广告加载时设置的宽高
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                //开屏广告图片尺寸
                .setImageAcceptedSize(widthPixels, heightPixels)
                .build();

        //4.创建开屏广告Native对象
        TTAdNative ttAdNative = AdSdkHelper.getAdManager().createAdNative(this);

        //5.请求
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            // Nothing happens on load alone. The ad is shown only once rendering succeeds.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A failed load goes straight on. The 3500 passed to loadSplashAd bounds how long
                // the request may take.
                startPwdActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) return;
                // The container is made visible before the splash view is attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //展示开屏广告，mSplashContainer是展示区域
                csjSplashAd.showSplashView(mSplashContainer);
                //注册开屏广告的监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                       // Closing the ad, whatever the close type i, is the normal path onward once
                       // a splash has been shown.
                       startPwdActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure also goes straight on, so the user is never left on a blank
                // splash.
                startPwdActivity();
            }
        }, 3500);
    }

    @Override
    protected void initViews() {
        // When the launcher is brought to the front of an existing task, it only finishes, so
        // config loading and the splash do not run again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Every fresh launch resets the full-screen and banner timestamps to 0 and turns
        // interstitials back on.
        AdActivity.lastFullScreenTime = 0;
        AdActivity.lastBannerTime = 0;
        AdActivity.interstitialEnabled = true;
        // fetchAppConfig is chosen when the app id is "1" or no splash code id is set, because
        // that request supplies those ids. Otherwise fetchAdConfig reads the ad settings only.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            fetchAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    private void fetchAppConfig() {
        p request = p.n("api/queryConfigByKey");
        // The request is keyed by the package name instead of an app id. Its response fills in the
        // app id and every ad code id.
        request.d("key", "com.tellerel.nseven");
        request.b(AdConfigModel.class)
                .to(RxLife.c(this))
                .a(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel config) {
                        if (config.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> obj = config.getObj();
                            if (obj != null) {
                                // The response keys map onto ad ids as follows: "appName" gives
                                // the app id, "huawei" the splash id, "vivo" full screen, "xiaomi"
                                // express, "oppo" banner and "three" native. A missing key sets
                                // null.
                                AdConfig.setAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setFullScreenCodeId(obj.get("vivo"));
                                AdConfig.setExpressCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setNativeCodeId(obj.get("three"));
                                if (config.getCloseAd() == 1) {
                                    AdConfig.adRemoved = true;
                                }
                                AdConfig.adMode = config.getVacation();
                                // The adMode order is the same as in fetchAdConfig, but this path
                                // has no channel "1.5" check.
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.adMode = 0;
                                }
                                String adModeString = obj.get("adMode");
                                if ("1".equals(adModeString)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(adModeString)) {
                                    AdConfig.adMode = 2;
                                }
                                String adInterval = obj.get("adDelay");

                                if (!TextUtils.isEmpty(adInterval)) {
                                    try {
                                        AdActivity.adIntervalMillis = Integer.parseInt(adInterval) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adRemoved = config.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adRemoved = config.getCloseAd() == 1;
                        }
                        checkAdAndNavigate();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This shares retryCount with fetchAdConfig, so both request paths
                        // together allow three attempts.
                        if (retryCount > 2) {
                            // 如果超过设定的重试次数，则不进行重试
                            checkAdAndNavigate();
                        } else {
                            retryCount++;
                            fetchAppConfig(); // 重新调用接口
                        }
                    }
                });
    }



    private void checkAdAndNavigate() {
        // With no splash code id, for example when the config did not supply "huawei", ads are
        // turned off entirely.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adRemoved = true;
        }
        // Delay initialization by 500ms
        new Handler().postDelayed(this::initAdSdkAndSplash, 500);
    }
}
