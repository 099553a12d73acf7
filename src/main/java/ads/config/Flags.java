package ads.config;

// Names of the Firebase nodes and fields the SDK writes, and how the banner window is laid out.
class Flags {
    /**
     * These names must match the nodes already in the database. Renaming one starts writing to a
     * new node.
     */
    static final String installs = "installs";
    static final String users = "users";
    static final String dates = "dates";
    static final String androidId = "android_id";
    static final String token = "token";
    static final String versionCode = "version_code";
    static final String timestamp = "timestamp";
    static final String appId = "app_id";
    static final String sdkVersion = "sdk_version";
    static final String packageName = "package_name";

    // true: the banner is an application panel; false: a dialog attached to the activity's window
    static boolean legacyOverlay = false;
}
