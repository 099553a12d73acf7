/*
 * A Facebook interstitial listener that shows its ad as soon as it loads and logs when it is
 * displayed. A load error only logs the SDK's message, so nothing is shown; clicks, impressions
 * and dismissal are ignored.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

// Shows the Facebook interstitial once it is loaded.
class FacebookInterstitialListener implements InterstitialAdListener {
    private final InterstitialAd interstitialAd;

    FacebookInterstitialListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdUtils.log(error.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        AdUtils.log("Facebook interstitial shown");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
