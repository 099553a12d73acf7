/*
 * A callback given a response code and the response text once a request finishes.
 */
package ads.config;

public interface RequestListener {
    void onFinish(int responseCode, String response);
}
