/*
 * Callbacks for a Facebook interstitial that is shown as soon as it loads. On load it notifies the
 * global AdsListener, shows the ad, and records the network in the manager's tracker. It then
 * calls AdUtils.showAd with the manager's size, interval, retry and network values. Errors get the
 * same config fallback as ReloadAdListener, but the retry goes through showAds so the new ad is
 * shown too. Clicks and dismissals reset the tracker and clear overlays.
 */
package ads.config;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class ShowAdListener implements InterstitialAdListener {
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
                    key = 81;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 81;
                    break;
                case 4:
                    key = 107;
                    break;
                case 5:
                    key = 14;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        fallbackMessage = new String(chars).intern();
    }

    ShowAdListener(InterstitialManager controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        controller.tracker.reset();
        AdUtils.removeOverlays();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (InterstitialManager.getGlobalListener() != null) {
            InterstitialManager.getGlobalListener().onLoaded(InterstitialManager.readTitle(controller));
        }
        // A Facebook interstitial can only be shown once it has loaded, which is why show is
        // called from this callback.
        controller.facebookInterstitial.show();
        // The same network value goes to the tracker and to AdUtils.showAd, so both record the ad
        // under one network.
        controller.tracker.track(InterstitialManager.readNetwork(controller));
        AdUtils.showAd(activity, controller.minWidth, controller.minHeight, InterstitialManager.readInterval(controller),
                       controller.maxRetries, InterstitialManager.readNetwork(controller));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The fallback runs while autoShow is false and a config is stored. Setting autoShow
        // before showAds sends a second error to the else branch instead of looping.
        if (!controller.autoShow && InterstitialManager.readConfig(controller) != null) {
            controller.configure(InterstitialManager.readConfig(controller), activity, true);
            controller.autoShow = true;
            AdUtils.log(fallbackMessage);
            controller.showAds(activity);
        } else {
            if (InterstitialManager.getGlobalListener() != null) {
                InterstitialManager.getGlobalListener().onError(InterstitialManager.readTitle(controller),
                                                                error.getErrorMessage());
            }
            // The error text goes to standard output as well, whether or not a global listener
            // exists.
            System.out.println(error.getErrorMessage());
            controller.tracker.reset();
        }

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (InterstitialManager.getGlobalListener() != null) {
            InterstitialManager.getGlobalListener().onDismissed(InterstitialManager.readTitle(controller));
        }
        // The dismissal is reported before the reset, so the listener is told first and overlays
        // are cleared last.
        controller.tracker.reset();
        AdUtils.removeOverlays();

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
