/*
 * Builds a Facebook banner inside a new RelativeLayout and adds it to the given window manager
 * with the caller's layout parameters. The layout is stored in AdConfig.bannerLayout so that
 * BannerHider can take it away later.
 */
package ads.config;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

// Puts a banner AdView, in AdConfig.bannerLayout, on the window manager; a banner already there is taken away first.
class AdViewHost implements Runnable {
    private final Context context;
    private final WindowManager windowManager;
    private final String adUnitId;
    private final String title;
    private final WindowManager.LayoutParams layoutParams;

    AdViewHost(Context context, WindowManager windowManager, String adUnitId, String title,
               WindowManager.LayoutParams layoutParams) {
        this.context = context;
        this.windowManager = windowManager;
        this.adUnitId = adUnitId;
        this.title = title;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        // Removing the old banner first means a second run replaces the first banner instead of
        // stacking on top of it.
        new BannerHider(windowManager).run();
        RelativeLayout layout = new RelativeLayout(context);
        AdView adView = new AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50);
        layout.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        windowManager.addView(layout, layoutParams);
        // The load starts only once the layout is on the window; the banner fills in when the ad
        // arrives.
        adView.loadAd();
        AdConfig.bannerLayout = layout;
        AdUtils.log("Banner " + title + ": " + adUnitId);
    }
}
