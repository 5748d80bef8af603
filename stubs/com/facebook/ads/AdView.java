// Stand-in for Facebook Audience Network's AdView, with no network: a plain blue banner with the
// word "Ad". loadAd answers on the main thread after it returns: loaded for a placement ID that is
// not empty, an error for a null or empty one.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private final String placementId;
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
		float density = context.getResources().getDisplayMetrics().density;
		setHeight((int) (adSize.height * density));
		setMinWidth((int) (320 * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(40, 90, 200));
		setTextColor(Color.WHITE);
		setText("Ad");
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (placementId == null || placementId.isEmpty())
					listener.onError(AdView.this, new AdError(1, "Unknown placement ID"));
				else
					listener.onAdLoaded(AdView.this);
			}
		});
	}
}
