/*
 * An AdMob listener that shows the interstitial it was built with as soon as loading finishes, and
 * logs when the ad opens; a failed load shows nothing.
 */
package ads.config;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

// Shows the AdMob interstitial once it is loaded.
class AdMobListener extends AdListener {
    private final InterstitialAd interstitialAd;

    AdMobListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
    }

    @Override
    public void onAdOpened() {
        AdUtils.log("AdMob interstitial shown");
    }
}
