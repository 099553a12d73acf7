/*
 * Builds a Facebook rectangle banner of height 250 for the exit ad unit that AdConfig's config
 * returns, and starts loading it; ExitAdShower later puts that view in a dialog.
 */
package ads.config;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

// Loads the exit ad of the config into AdConfig.exitAdView.
class ExitAdRunnable implements Runnable {
    private final Activity activity;

    ExitAdRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String adUnitId = AdConfig.getConfig(activity).getSecond();
        // A null or empty id leaves exitAdView and hasExitAd as they were.
        if (TextUtils.isEmpty(adUnitId))
            return;
        AdView adView = new AdView(activity, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
        adView.loadAd();
        AdConfig.exitAdView = adView;
        AdConfig.hasExitAd = true;
    }
}
