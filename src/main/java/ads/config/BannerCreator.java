package ads.config;

import android.content.Context;
import android.view.WindowManager;

// The banner that AdConfig.showBanner asks for at a position.
class BannerCreator extends AdViewHost {

    /**
     * Where and how the banner sits comes from layoutParams alone.
     */
    BannerCreator(Context context, WindowManager windowManager, String adUnitId, String title,
                  WindowManager.LayoutParams layoutParams, int position) {
        super(context, windowManager, adUnitId, title, layoutParams);
    }
}
