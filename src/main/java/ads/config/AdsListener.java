/*
 * Callbacks that report an ad's load, dismissal or error by id.
 */
package ads.config;

public interface AdsListener {
    void onLoaded(String adId);

    void onDismissed(String adId);

    void onError(String adId, String error);
}
