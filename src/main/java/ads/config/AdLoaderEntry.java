package ads.config;

// A placement name and the interstitial manager that loaded its ad.
class AdLoaderEntry {
    private final InterstitialManager manager;
    private final String key;

    /**
     * Neither argument is checked, so either getter may return null.
     */
    AdLoaderEntry(InterstitialManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    String getKey() {
        return key;
    }

    InterstitialManager getManager() {
        return manager;
    }
}
