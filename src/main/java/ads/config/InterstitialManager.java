/*
 * Wraps one ad entry of the JSON config, which supplies the ad unit id, network and interval that
 * are read through JsonUtils and AdKeys.decode. loadAds fetches an interstitial in advance with a
 * ReloadAdListener. showAds either shows the loaded ad, records its network in tracker and reports
 * it through AdUtils.showAd, or starts a fresh load whose ShowAdListener takes over. The
 * AdsListener is static, so every instance shares whichever one was set last.
 */
package ads.config;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.facebook.ads.InterstitialAd;

import org.json.JSONObject;

// Loads and shows the Facebook interstitial of one placement; on an error its fallback ad (the exit ad) is tried once.
class InterstitialManager {
    private static AdsListener globalListener;

    // The network whose ad is on screen, until it is dismissed, clicked or fails
    static class Tracker {
        String network;

        void track(String network) {
            this.network = network;
        }

        void reset() {
            network = null;
        }
    }

    final Tracker tracker = new Tracker();
    InterstitialAd facebookInterstitial;
    boolean autoShow;
    int minWidth;
    int minHeight;
    /**
     * Passed unchanged to AdUtils.showAd with each show.
     */
    int maxRetries = 3;
    private JSONObject ad;
    private JSONObject config;
    private String title = "";

    InterstitialManager(JSONObject ad, Activity activity, AdsListener listener) {
        globalListener = listener;
        configure(ad, activity, false);
    }

    static AdsListener getGlobalListener() {
        return globalListener;
    }

    static void setGlobalListener(AdsListener listener) {
        globalListener = listener;
    }

    void configure(JSONObject ad, Activity activity, boolean autoShow) {
        this.ad = ad;
        this.autoShow = autoShow;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Half the screen in pixels: a 1080 by 1920 display gives 540 by 960.
        minWidth = metrics.widthPixels / 2;
        minHeight = metrics.heightPixels / 2;
    }

    void loadAds(Activity activity) {
        // Each call makes a new InterstitialAd and drops the reference to the previous one.
        facebookInterstitial = new InterstitialAd(activity, getAdUnitId());
        facebookInterstitial.setAdListener(new ReloadAdListener(this, activity));
        facebookInterstitial.loadAd();
    }

    // Shows the ad already loaded, or loads one that shows itself once loaded
    void showAds(Activity activity) {
        // Only an ad that has finished loading is shown here; otherwise the listener of the new
        // load decides what happens.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
            tracker.track(getNetwork());
            AdUtils.showAd(activity, minWidth, minHeight, readInterval(this), maxRetries, getNetwork());
        } else {
            facebookInterstitial = new InterstitialAd(activity, getAdUnitId());
            facebookInterstitial.setAdListener(new ShowAdListener(this, activity));
            facebookInterstitial.loadAd();
        }
    }

    void setConfig(JSONObject config) {
        this.config = config;
    }

    static JSONObject readConfig(InterstitialManager manager) {
        return manager.config;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getTitle() {
        return title;
    }

    static String readTitle(InterstitialManager manager) {
        return manager.title;
    }

    void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    String getAdUnitId() {
        // An empty string when the entry is null or has no such key.
        return JsonUtils.optString(ad, AdKeys.decode(AdKeys.ADUNIT_ID), "");
    }

    String getNetwork() {
        return JsonUtils.optString(ad, AdKeys.decode(AdKeys.NETWORK), "");
    }

    static String readNetwork(InterstitialManager manager) {
        return manager.getNetwork();
    }

    static int readInterval(InterstitialManager manager) {
        // Defaults to 1 when there is no entry or no interval value.
        return JsonUtils.optInt(manager.ad, AdKeys.decode(AdKeys.INTERVAL), 1);
    }
}
