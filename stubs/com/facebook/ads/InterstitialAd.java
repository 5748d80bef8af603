// Stand-in for Facebook Audience Network's InterstitialAd, with no network. loadAd answers on the
// main thread after it returns: loaded for a placement ID that is not empty, an error for a null or
// empty one. show puts up a plain full-screen dialog with the word "Ad"; a tap or Back closes it.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InterstitialAd implements Ad {
	private final Context context;
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (placementId == null || placementId.isEmpty()) {
					listener.onError(InterstitialAd.this, new AdError(1, "Unknown placement ID"));
				} else {
					loaded = true;
					listener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/**
	 * This show returns nothing and puts up the dialog even when no ad is loaded. Audience
	 * Network's show returns a boolean and does not display an ad that has not loaded.
	 */
	public void show() {
		loaded = false;
		// The game may call this off the main thread: the dialog is made on it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				TextView view = new TextView(context);
				view.setGravity(Gravity.CENTER);
				view.setBackgroundColor(Color.BLACK);
				view.setTextColor(Color.WHITE);
				view.setTextSize(48);
				view.setText("Ad");
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setContentView(view);
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface d) {
						listener.onInterstitialDisplayed(InterstitialAd.this);
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						listener.onInterstitialDismissed(InterstitialAd.this);
					}
				});
				dialog.show();
			}
		});
	}
}
