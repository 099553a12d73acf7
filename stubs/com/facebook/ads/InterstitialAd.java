// Stand-in for Facebook Audience Network's InterstitialAd (ad service, not rebuilt): loading reports loaded
// on the main thread (an empty placement id reports an error), showing reports displayed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Any non-empty id loads; the real SDK asks its server.
				if (placementId == null || placementId.isEmpty()) {
					if (listener != null)
						listener.onError(InterstitialAd.this, new AdError("No fill"));
				} else {
					loaded = true;
					if (listener != null)
						listener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean show() {
		if (!loaded)
			return false;
		loaded = false;
		if (listener != null)
			listener.onInterstitialDisplayed(this);
		return true;
	}
}
