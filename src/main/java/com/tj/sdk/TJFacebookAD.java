/*
 * Bridges the Facebook ads SDK's banner and interstitial ads to a Unity game. Each ad event is
 * sent to the Unity object TJSDK, method TJFacebookAD_OnADCallBack, as a pipe-separated string: ad
 * type, then event, then for interstitials the caller's key. Init must run first: it adds a
 * bottom-centred overlay window for the banner and begins loading an interstitial. Banner work
 * runs on the UI thread of UnityPlayer.currentActivity. The interstitial is built on the calling
 * thread and reloads after each dismissal and after errors.
 */
package com.tj.sdk;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.player.UnityPlayer;

public class TJFacebookAD {

	/**
	 * Placement used to rebuild the banner when ShowBanner finds no AdView.
	 */
	public String placementID_banner;
	/**
	 * Placement reused whenever ShowInterstitial must recreate a missing interstitial.
	 */
	public String placementID_insert =null;
	/**
	 * Key from the latest ShowInterstitial call, appended to each interstitial callback, so events
	 * before the first show carry null.
	 */
	public String cbKey =null;
	/**
	 * Non-null only while a delayed reload is pending, so repeated errors do not stack retries.
	 */
	Handler waitToLoad =null;
	InterstitialAd interstitialAd;
	AdView adView;

	/**
	 * Stores both placements, adds the banner's overlay window and starts loading the interstitial at once.
	 */
	public void Init(String bannerID, String insertID){
		placementID_banner =bannerID;
		placementID_insert =insertID;
		CreateBannerView();
		CreateInterstitial(placementID_insert);
	}

	/**
	 * Builds the banner on first use, then either reloads it and attaches it or empties the
	 * container, all on the UI thread.
	 */
	public void ShowBanner(final boolean isShow){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView ==null){
					BVG.removeAllViews();
					// Called from the UI thread, runOnUiThread runs the nested runnable at once,
					// so adView is set before the show branch reads it.
					CreateBanner(placementID_banner);
				}
				if(isShow) {
					adView.loadAd();
					// Clearing first keeps the container from holding the view twice, since
					// addView rejects a child that already has a parent.
					BVG.removeAllViews();
					BVG.addView(adView);
				}
				else {
					BVG.removeAllViews();
				}
			}
		});
	}

	/**
	 * Overlay container and window manager set by CreateBannerView; banner show and hide only
	 * change BVG's children.
	 */
	LinearLayout BVG =null;
	WindowManager WM =null;
	void CreateBannerView(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				BVG =new LinearLayout(UnityPlayer.currentActivity);
				WM =(WindowManager)UnityPlayer.currentActivity.getSystemService(Context.WINDOW_SERVICE);
				WindowManager.LayoutParams mWmParams =new WindowManager.LayoutParams();
				// FLAG_NOT_TOUCH_MODAL lets touches outside the overlay pass through to the game.
				mWmParams.flags =WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				// 不能抢占聚焦点
				mWmParams.height =WindowManager.LayoutParams.WRAP_CONTENT;
				mWmParams.width =WindowManager.LayoutParams.WRAP_CONTENT;
				mWmParams.alpha =1;
				mWmParams.format =PixelFormat.RGBA_8888;
				mWmParams.gravity =Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;     // 调整悬浮窗显示的停靠位置
				// The window is added once, so ShowBanner later changes only its contents, never
				// the window.
				WM.addView(BVG , mWmParams);  // 创建悬浮球

			}
		});
	}

	/**
	 * Creates a 50-high banner, starts loading it and forwards its events with the Banner prefix.
	 */
	void CreateBanner(final String bannerID) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView =new AdView(UnityPlayer.currentActivity, bannerID, AdSize.BANNER_HEIGHT_50);
				adView.loadAd();
				adView.setAdListener(new AdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						// For example, error code 42 with message m sends Banner|OnError|42-m.
						UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Banner|OnError|"+adError.getErrorCode()+"-"+adError.getErrorMessage());
					}

					@Override
					public void onAdLoaded(Ad ad) {
						UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Banner|AdLoaded|");
					}

					@Override
					public void onAdClicked(Ad ad) {
						UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Banner|AdClicked|");
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Banner|LoggingImpression|");
					}
				});
			}
		});
	}

	/**
	 * Stores the key for later callbacks, then shows a loaded ad or reports NoAD; with no ad
	 * object it also starts a fresh load.
	 */
	public void ShowInterstitial(String Name){
		cbKey =Name;
		// The first else belongs to the inner if, so NoAD there means an ad object exists but has
		// not finished loading.
		if (interstitialAd !=null)
			if (interstitialAd.isAdLoaded()) {
				interstitialAd.show();
				UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|StartShow|"+cbKey);
			}
			else
				UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|NoAD|"+cbKey);
		else {
			CreateInterstitial(placementID_insert);
			// The new load is asynchronous, so this call still reports NoAD; a later call can show
			// it once OnLoaded arrives.
			UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|NoAD|"+cbKey);
		}

	}

	/**
	 * Replaces any previous interstitial and starts loading it, on the caller's thread, unlike the
	 * banner methods.
	 */
	void CreateInterstitial(final String insertID){
		interstitialAd =new InterstitialAd(UnityPlayer.currentActivity, insertID);
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|OnDisplayed|"+cbKey);
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Reloading right after dismissal keeps an ad ready for the next ShowInterstitial.
				interstitialAd.loadAd();
			UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|OnDismissed|"+cbKey);
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// retry loading once after a short delay
				if (waitToLoad ==null){
					// new Handler() binds to the looper of the thread that delivers this error.
					waitToLoad =new Handler();
					waitToLoad.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Clearing before reloading lets a later error schedule another retry;
							// errors during the 2000 ms wait are reported but schedule nothing.
							waitToLoad =null;
						interstitialAd.loadAd();
						}
					}, 2000);
				}
				// For example, key menu with error code 42 and message m sends
				// Interstitial|OnError|menu|42-m.
				UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|OnError|"+cbKey+"|"+adError.getErrorCode()+"-"+adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|OnLoaded|"+cbKey);
			}

			@Override
			public void onAdClicked(Ad ad) {
				UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|OnClicked|"+cbKey);
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				UnityPlayer.UnitySendMessage("TJSDK", "TJFacebookAD_OnADCallBack", "Interstitial|LoggingImpression|"+cbKey);
			}
		});
		// Loading starts only after the listener is attached, so the first OnLoaded or OnError
		// reaches Unity.
		interstitialAd.loadAd();
	}
}
