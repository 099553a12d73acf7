package ads.config;

import android.content.Context;

// The Firebase database of the SDK's app id.
class FirebaseInitializer {
    private final int appId;

    FirebaseInitializer(Context context, int appId) {
        this.appId = appId;
    }

    /**
     * The address depends on appId alone, so apps with the same id share one database.
     */
    String getConfigName() {
        return "https://ads-" + appId + ".firebaseio.com";
    }

    void initialize() {
        AdUtils.log("Firebase: " + getConfigName());
    }
}
