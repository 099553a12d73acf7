/*
 * Before each test, points the storage folder property at a fresh temporary folder and empties
 * AdConfig's static loaders, banner and exit view. It also builds a plain activity and registers a
 * listener that turns each callback into a text line in events. saveConfig stores a config the way
 * the app keeps it.
 */
package ads.config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/* An activity, an empty storage folder, a clean SDK state and a listener that records what the SDK reports */
public class AdsTestSupport {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	/**
	 * Holds "loaded name", "dismissed name" or "error name: message" lines in arrival order; tests
	 * clear it between steps.
	 */
	final List<String> events = new ArrayList<String>();
	final AdsListener recorder = new AdsListener() {
		public void onLoaded(String adId) {
			events.add("loaded " + adId);
		}

		public void onDismissed(String adId) {
			events.add("dismissed " + adId);
		}

		public void onError(String adId, String error) {
			events.add("error " + adId + ": " + error);
		}
	};
	Activity activity;

	@Before
	public void setUpSdk() {
		System.setProperty(FirebaseStorage.FOLDER_PROPERTY, storage.getRoot().getPath());
		// AdConfig keeps these in static fields, so without this reset one test's loaders or views
		// would carry into the next.
		AdConfig.loaders.clear();
		AdConfig.bannerLayout = null;
		AdConfig.exitAdView = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdConfig.setAdListener(recorder);
	}

	@After
	public void clearStorage() {
		// Removes the property so the deleted temporary folder is not used by later tests.
		System.clearProperty(FirebaseStorage.FOLDER_PROPERTY);
	}

	static void idle() {
		// Runs the tasks posted to the main looper, which is when asynchronous loads reach the
		// listener.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/* The remote config as App.start saves it: Base64 of the JSON */
	static String encoded(String json) {
		// Test JSON is written with single quotes; swapping them for double quotes makes it valid
		// JSON, and NO_WRAP keeps the Base64 on one line.
		return Base64.encodeToString(json.replace('\'', '"').getBytes(), Base64.NO_WRAP);
	}

	void saveConfig(String json) {
		// commit writes synchronously, so the next read of these preferences sees the value.
		activity.getSharedPreferences("ads_config", Context.MODE_PRIVATE).edit().putString("config", encoded(json)).commit();
	}

	/**
	 * Three placements, each with start 1: start_app has interval 2 and the others interval 1. It
	 * also holds banner and exit units and admob as the only network in the order.
	 */
	static final String CONFIG = "{'config': {"
			+ "'start_app': {'id': 'start_unit', 'title': 'facebook', 'start': 1, 'interval': 2},"
			+ "'play_game': {'id': 'game_unit', 'title': 'facebook', 'start': 1, 'interval': 1},"
			+ "'back_to_menu': {'id': 'menu_unit', 'title': 'facebook', 'start': 1, 'interval': 1},"
			+ "'banner': {'id': 'banner_unit', 'title': 'facebook'},"
			+ "'exit': {'id': 'exit_unit', 'title': 'facebook'}}, 'ads_order': ['admob']}";
}
