package ads.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

class AdUtils {
    private static final String TAG = "AdConfig";

    // 0: a loaded ad is kept for showAds; otherwise loadAds does not keep its manager
    static int gravityFlag = 0;

    /**
     * All of the package's logging goes through this one tag.
     */
    static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * False when there is no connectivity service, no active network, or an active network that is
     * not yet connected.
     */
    static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The region of the configured locale, such as "US". It is empty when the locale names no
     * country.
     */
    static String getCountryCode(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    // Records an interstitial that was shown; nothing covers, clicks or moves it.
    static void showAd(Activity activity, int minWidth, int minHeight, int interval, int maxRetries, String network) {
        log("Ad shown: " + network + " (interval " + interval + ")");
    }

    // Nothing is laid over a shown ad, so there is nothing to take away.
    static void removeOverlays() {
    }
}
