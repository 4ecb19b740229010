/*
 * Lazily created singleton that wraps the SDK's native loader to show a prompt dialog, full-screen
 * videos and banner express ads in the activity last given to setActivity. The full-screen path
 * goes from showAdDialog to showFullScreenVideo, which either shows a preloaded ad or loads one
 * and shows it on arrival. A close, or a failed load meant for display, posts an AdCloseEvent that
 * AdActivity and AdFragment use to resume, and each close preloads the next video.
 */
package com.tellerel.nseven.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tellerel.nseven.App;
import com.tellerel.nseven.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
	private static AdManager instance;
	/**
	 * Kept until the next setActivity call, and used by the dialog, the dislike dialog and every
	 * show call.
	 */
	private Activity activity;
	private TTAdNative adNative;
	private TTFullScreenVideoAd fullScreenVideoAd;

	private AdManager() {
		adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
	}

	private void postAdCloseEvent() {
		EventBus.getDefault().post(new AdCloseEvent());
	}

	/**
	 * Also rebuilds adNative on any call where it is null, so the loader is retried even after the
	 * singleton exists.
	 */
	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		if (instance.adNative == null) {
			instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
		}
		return instance;
	}

	private void showFullScreenVideo() {
		// No preloaded ad, so load with show=true: the ad is displayed on arrival, or a close
		// event is posted on error.
		if (fullScreenVideoAd == null) {
			loadFullScreenVideo(true);
		} else {
			fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
				@Override
				public void onAdShow() {
					Log.d("广告TAG", "Callback --> FullVideoAd show");
				}

				@Override
				public void onAdVideoBarClick() {
					Log.d("广告TAG", "Callback --> FullVideoAd bar click");
				}

				@Override
				public void onAdClose() {
					Log.d("广告TAG", "Callback --> FullVideoAd close");
					// Cleared before preloading so a later call cannot show this spent ad again.
					// loadFullScreenVideo(false) fills the field when the next ad arrives.
					fullScreenVideoAd = null;
					postAdCloseEvent();
					loadFullScreenVideo(false);
				}

				@Override
				public void onVideoComplete() {
					Log.d("广告TAG", "Callback --> FullVideoAd complete");
				}

				@Override
				public void onSkippedVideo() {
					Log.d("广告TAG", "Callback --> FullVideoAd skipped");
				}
			});
			fullScreenVideoAd.showFullScreenVideoAd(activity);
		}
	}

	/**
	 * 加载全屏视频广告
	 *  @param show 为 true 时广告加载完成自动展示；为 false 时只加载广告
	 */
	public void loadFullScreenVideo(boolean show) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(AdConfig.getFullScreenCodeId())
				.build();
		adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.i("广告TAG","全屏视频广告，" + code + " : " + message);
				// Only a load meant for display posts the close event on error, so the waiting
				// screen still resumes. A failed background preload stays silent.
				if (show) {
					postAdCloseEvent();
				}
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				// Preload mode keeps the ad for the next showFullScreenVideo instead of showing
				// it.
				if (!show) {
					fullScreenVideoAd = ad;
					return;
				}
				ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
					@Override
					public void onAdShow() {
						Log.d("广告TAG", "Callback --> FullVideoAd show");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.d("广告TAG", "Callback --> FullVideoAd bar click");
					}

					@Override
					public void onAdClose() {
						Log.d("广告TAG", "Callback --> FullVideoAd close");
						postAdCloseEvent();
						loadFullScreenVideo(false);
					}

					@Override
					public void onVideoComplete() {
						Log.d("广告TAG", "Callback --> FullVideoAd complete");
					}

					@Override
					public void onSkippedVideo() {
						Log.d("广告TAG", "Callback --> FullVideoAd skipped");
					}
				});
				ad.showFullScreenVideoAd(activity);
			}

			@Override
			public void onFullScreenVideoCached() {

			}

			@Override
			public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

			}
		});
	}

	public AdManager setActivity(Activity activity) {
		this.activity = activity;
		return this;
	}

	/**
	 * 展示横幅广告
	 */
	public void showBannerAd(ViewGroup container) {
		if (!AdConfig.adEnabled || AdConfig.adRemoved) {
			return;
		}
		AdSlot adSlot = new AdSlot.Builder()
				//请求广告位id
				.setCodeId(AdConfig.getBannerCodeId())
				//是否支持DeepLink
				.setSupportDeepLink(true)
				//请求广告数量为3条
				.setAdCount(3)
				//期望的模板广告大小,宽度为600,高度为90
				.setExpressViewAcceptedSize(600, 90)
				.build();
		adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d("广告TAG","showBannerBottom code=="+code+", message = "+message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				// Only the first ad is used, although the slot asks for up to three.
				if (list==null || list.get(0)==null) {
					return;
				}
				TTNativeExpressAd ad = list.get(0);
				ad.setSlideIntervalTime(3000);
				ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
					@Override
					public void onAdClicked(View view, int i) {
					}

					@Override
					public void onAdShow(View view, int i) {
					}

					@Override
					public void onRenderFail(View view, String s, int i) {
					}

					@Override
					public void onRenderSuccess(View view, float v, float v1) {
						// The rendered view replaces whatever the container held, so repeated
						// fills do not stack banners.
						if (container != null) {
							container.removeAllViews();
							container.addView(view);
						}
					}
				});
				//dislike设置
				DislikeInfo dislikeInfo = ad.getDislikeInfo();
				// When there are no filter words, the banner renders without a custom dislike
				// dialog. Otherwise a DislikeDialog with those words is attached, and picking one
				// empties the container.
				if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
					ad.render();
					return;
				}
				final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
				dislikeDialog.setOnFilterWordSelectedListener(new DislikeDialog.FilterWordListener() {
					@Override
					public void onFilterWordSelected(FilterWord filterword) {
						container.removeAllViews();
					}
				});
				dislikeDialog.setOnDislikeListener(new DislikeDialog.DislikeListener() {
				});
				ad.setDislikeDialog(dislikeDialog);
				ad.render();
			}
		});
	}

	public void showAdDialog() {
		// Each blocked case posts the close event at once, so the caller's finish hook still runs.
		if (adNative == null || !AdConfig.adEnabled || AdConfig.adRemoved || !AdActivity.interstitialEnabled) {
			// 无法展示广告时，直接发送广告关闭事件。
			postAdCloseEvent();
			return;
		}
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("观看广告可以解锁所有功能哦！")//内容
				.setIcon(R.mipmap.ic_launcher)//图标
				.setCancelable(false)//点击对话框以外地方不会关掉对话框
				.setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// interstitialEnabled is static, so after one watch every later
						// showAdDialog in this process goes straight to the close event unless
						// something sets the flag back to true.
						AdActivity.interstitialEnabled = false;
						showFullScreenVideo();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling posts no AdCloseEvent, so the screen named in
						// pendingAdClassName is not resumed.
						dialog.cancel();
					}
				})
				.create()//创建对话框
				.show();//显示对话框
	}
}
