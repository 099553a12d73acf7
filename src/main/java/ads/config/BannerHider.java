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
            try {
                windowManager.removeView(AdConfig.bannerLayout);
            } catch (IllegalArgumentException e) {
                // it went with the window of the activity that showed it
            }
            // Cleared even when removal failed, so a stale layout is not removed twice and a new
            // banner can take its place.
            AdConfig.bannerLayout = null;
        }
    }
}
