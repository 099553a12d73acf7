package ads.config;

import android.content.Context;

import com.firebase.client.Firebase;

// The Firebase database of the SDK's app id.
class FirebaseInitializer {
    private final Context context;
    private final int appId;

    FirebaseInitializer(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    String getConfigName() {
        return "https://ads-" + appId + ".firebaseio.com";
    }

    void initialize() {
        Firebase.setAndroidContext(context);
        AdUtils.log("Firebase: " + getConfigName());
    }
}
