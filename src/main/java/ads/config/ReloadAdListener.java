/*
 * Callbacks for a Facebook interstitial that InterstitialManager loads without showing. Load,
 * dismissal and error events go to the manager's global AdsListener under the manager's title, and
 * clicks and dismissals reset the manager's tracker and clear overlays through AdUtils. On an
 * error while autoShow is false and a config is stored, it reconfigures the manager from that
 * config and loads again instead of reporting the error.
 */
package ads.config;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class ReloadAdListener implements InterstitialAdListener {
    final InterstitialManager        controller;
    private final Activity           activity;
    private static final String fallbackMessage;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            switch (index % 7) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 125;
                    break;
                case 4:
                    key = 22;
                    break;
                case 5:
                    key = 121;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        fallbackMessage = new String(chars).intern();
    }

    ReloadAdListener(InterstitialManager controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click ends the ad session, so the tracker is reset and any overlays come off, as on
        // dismissal.
        controller.tracker.reset();
        AdUtils.removeOverlays();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Setting autoShow before loadAds makes an error on the retried load take the else branch
        // instead of retrying again. readConfig is called twice, once for the check and once for
        // configure.
        if (!controller.autoShow && InterstitialManager.readConfig(controller) != null) {
            controller.configure(InterstitialManager.readConfig(controller), activity, true);
            controller.autoShow = true;
            AdUtils.log(fallbackMessage);
            controller.loadAds(activity);
        } else {
            // Errors reach the global listener only after the fallback is used or no config is
            // stored.
            if (InterstitialManager.getGlobalListener() != null) {
                InterstitialManager.getGlobalListener().onError(InterstitialManager.readTitle(controller),
                                                                error.getErrorMessage());
            }
            // The tracker is also reset on a reported error, so it is cleared on every path that
            // ends the ad here.
            controller.tracker.reset();
        }

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (InterstitialManager.getGlobalListener() != null) {
            InterstitialManager.getGlobalListener().onDismissed(InterstitialManager.readTitle(controller));
        }
        controller.tracker.reset();
        AdUtils.removeOverlays();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

	/**
	 * Only forwards the load event. Unlike ShowAdListener, this listener never calls show.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		if (InterstitialManager.getGlobalListener() != null) {
            InterstitialManager.getGlobalListener().onLoaded(InterstitialManager.readTitle(controller));
        }
		
	}

	
}
