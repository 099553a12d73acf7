package ads.config;

import android.view.WindowManager;

// Takes the banner away.
class BannerHider implements Runnable {
    private final WindowManager windowManager;

    BannerHider(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void run() {
        if (AdConfig.bannerLayout != null) {
            windowManager.removeView(AdConfig.bannerLayout);
            AdConfig.bannerLayout = null;
        }
    }
}
