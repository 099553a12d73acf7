/*
 * Robolectric tests of the AdConfig ad layer. Each test saves a remote config, or none, through
 * the shared support class. It then drives AdConfig's static calls or an InterstitialManager on a
 * bare activity and runs the main looper. Finally it checks the recorded event list, each
 * placement's Facebook interstitial, the banner window and the exit dialog. The support class
 * empties AdConfig's static state first, so each test starts with no loaders, banner or exit view.
 */
package ads.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.example.fbsdk_export.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest extends AdsTestSupport {

	/**
	 * Scans AdConfig's loader list for the manager registered under a placement name and returns
	 * null when that placement was never loaded, so dereferencing the result for an unloaded name
	 * throws NullPointerException.
	 */
	InterstitialManager loaded(String name) {
		for (AdLoaderEntry entry : AdConfig.loaders)
			if (entry.getKey().equals(name))
				return entry.getManager();
		return null;
	}

	@Test
	public void duePlacementsLoadAndShowTheirInterstitial() {
		saveConfig(CONFIG);
		// Loading alone reports the load and leaves the interstitial ready but unshown; the load
		// event only appears once idle() runs the looper.
		AdConfig.loadAds("start_app", activity);
		idle();
		assertEquals("[loaded start_app]", events.toString());
		assertTrue(loaded("start_app").facebookInterstitial.isAdLoaded());

		// Showing consumes the loaded ad, and the manager's tracker records start_app as its
		// network.
		AdConfig.showAds("start_app", activity);
		assertFalse(loaded("start_app").facebookInterstitial.isAdLoaded());
		assertEquals("start_app", loaded("start_app").tracker.network);

		events.clear();
		// play_game has interval 1 in CONFIG, so its first load-and-show reports one load.
		AdConfig.loadAndShowAds("play_game", activity);
		idle();
		assertEquals("[loaded play_game]", events.toString());
	}

	@Test
	public void placementsOutOfTurnOrUnknownGetErrors() {
		saveConfig(CONFIG);
		// With start_app at start 1 and interval 2, two of these three calls load and one is
		// refused as not due. The unknown name gets both a missing-name error and a not-due error.
		AdConfig.loadAndShowAds("start_app", activity);
		AdConfig.loadAndShowAds("start_app", activity);
		AdConfig.loadAndShowAds("start_app", activity);
		AdConfig.loadAndShowAds("nothing", activity);
		idle();
		// All three errors come before both loads, since the loads are only delivered when idle()
		// runs the looper.
		assertEquals("[error start_app: Not time to show ad start_app, "
				+ "error nothing: No ad named nothing in config, error nothing: Not time to show ad nothing, "
				+ "loaded start_app, loaded start_app]", events.toString());
	}

	@Test
	public void defaultAdsStandInWithoutARemoteConfig() {
		// With no config saved, the first call finds no unit and errors; setDefaultAds supplies
		// one for start_app, after which the same call loads.
		AdConfig.loadAndShowAds("start_app", activity);
		AdConfig.setDefaultAds(activity, "start_app", "default_unit", "facebook", 1, 1, 0, 0, 0, 0);
		AdConfig.loadAndShowAds("start_app", activity);
		idle();
		assertEquals("[error start_app: No ad unit for start_app, loaded start_app]", events.toString());
	}

	@Test
	public void aFailedAdFallsBackToTheExitAdOnce() throws Exception {
		InterstitialManager manager = new InterstitialManager(new JSONObject("{'network': 'start_app'}"), activity, recorder);
		manager.setTitle("start_app");
		manager.setConfig(new JSONObject("{'id': 'exit_unit'}"));
		// Showing reports a load and leaves the manager on the exit unit from its config.
		manager.showAds(activity);
		idle();
		assertEquals("[loaded start_app]", events.toString());
		assertEquals("exit_unit", manager.getAdUnitId());

		events.clear();
		manager = new InterstitialManager(new JSONObject("{'network': 'start_app'}"), activity, recorder);
		manager.setTitle("start_app");
		// With the id set empty, loading reports No fill instead of a load.
		manager.setConfig(new JSONObject("{'id': ''}"));
		manager.loadAds(activity);
		idle();
		assertEquals("[error start_app: No fill]", events.toString());
	}

	@Test
	public void bannerGoesOnTheWindowAtItsPositionAndHides() {
		// Without a config no banner is built, so bannerLayout stays null.
		AdConfig.showBanner(activity, 4);
		idle();
		assertNull(AdConfig.bannerLayout);

		saveConfig(CONFIG);
		AdConfig.showBanner(activity, 4);
		idle();
		RelativeLayout banner = AdConfig.bannerLayout;
		assertTrue(banner.isAttachedToWindow());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((WindowManager.LayoutParams) banner.getLayoutParams()).gravity);
		// A new position builds a new layout at top left and detaches the old one, so the old
		// reference is checked and the field is read afresh.
		AdConfig.showBanner(activity, 6);
		idle();
		assertFalse(banner.isAttachedToWindow());
		assertEquals(Gravity.LEFT | Gravity.TOP, ((WindowManager.LayoutParams) AdConfig.bannerLayout.getLayoutParams()).gravity);

		banner = AdConfig.bannerLayout;
		// Hiding detaches the banner and clears the field.
		AdConfig.hideBanner(activity);
		idle();
		assertNull(AdConfig.bannerLayout);
		assertFalse(banner.isAttachedToWindow());
	}

	@Test
	public void exitAdShowsOnBackThenClosesTheScreen() {
		saveConfig(CONFIG);
		MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(AdConfig.isExitAdLoaded());
		View ad = AdConfig.exitAdView;
		// Back shows the exit ad in a dialog instead of finishing; the screen finishes only after
		// the dialog is dismissed and the looper runs.
		demo.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertSame(dialog.getWindow().getDecorView(), ad.getRootView());
		assertFalse(demo.isFinishing());
		dialog.dismiss();
		idle();
		assertTrue(demo.isFinishing());

		// With an empty config no exit ad loads and back finishes the screen straight away.
		saveConfig("{}");
		demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(AdConfig.isExitAdLoaded());
		demo.onBackPressed();
		assertTrue(demo.isFinishing());
	}

	@Test
	public void loadInterstitialShowsAdMobOrFacebookAndIgnoresOthers() {
		// Only admob and facebook write a shown line under the AdConfig tag; the other name adds
		// nothing, so two lines are expected in call order.
		AdConfig.loadInterstitial("admob", "admob_unit", activity);
		AdConfig.loadInterstitial("other", "other_unit", activity);
		AdConfig.loadInterstitial("facebook", "facebook_unit", activity);
		idle();
		StringBuilder shown = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdConfig"))
			shown.append(item.msg).append(';');
		assertEquals("AdMob interstitial shown;Facebook interstitial shown;", shown.toString());
	}

	@Test
	public void configJsonIsTheAdsOrderOrTheDefault() {
		// With no config the default order is facebook then admob; a saved config's ads_order
		// replaces it.
		assertEquals("[\"facebook\",\"admob\"]", AdConfig.getConfigJson(activity));
		saveConfig(CONFIG);
		assertEquals("[\"admob\"]", AdConfig.getConfigJson(activity));
	}

	@Test
	public void demoButtonsRunTheirCalls() {
		// start_app's interval drops from 2 to 1, matching the other placements, so each of its
		// three presses in the loop is due.
		saveConfig(CONFIG.replace("'interval': 2", "'interval': 1"));
		MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// The recorder is registered again and the setup events cleared, so only the clicks below
		// are counted.
		AdConfig.setAdListener(recorder);
		events.clear();
		demo.findViewById(com.facebook.ads.R.string.abc_searchview_description_clear).performClick();
		idle();
		assertTrue(AdConfig.bannerLayout.isAttachedToWindow());
		demo.findViewById(com.facebook.ads.R.string.abc_searchview_description_query).performClick();
		idle();
		assertNull(AdConfig.bannerLayout);

		// load, show, load and show; for each of the three placements
		int[][] buttons = {
				{ com.facebook.ads.R.string.abc_action_bar_home_description_format,
						com.facebook.ads.R.string.abc_action_bar_home_subtitle_description_format,
						com.facebook.ads.R.string.abc_action_bar_up_description },
				{ com.facebook.ads.R.string.abc_action_menu_overflow_description,
						com.facebook.ads.R.string.abc_action_mode_done,
						com.facebook.ads.R.string.abc_activity_chooser_view_see_all },
				{ com.facebook.ads.R.string.abc_activitychooserview_choose_application,
						com.facebook.ads.R.string.abc_capital_off, com.facebook.ads.R.string.abc_capital_on } };
		String[] names = { "start_app", "play_game", "back_to_menu" };
		// Per placement: the load button readies the interstitial, show consumes it, and
		// load-and-show loads again, giving two load events.
		for (int p = 0; p < names.length; p++) {
			events.clear();
			demo.findViewById(buttons[p][0]).performClick();
			idle();
			assertTrue(loaded(names[p]).facebookInterstitial.isAdLoaded());
			demo.findViewById(buttons[p][1]).performClick();
			assertFalse(loaded(names[p]).facebookInterstitial.isAdLoaded());
			demo.findViewById(buttons[p][2]).performClick();
			idle();
			assertEquals("[loaded " + names[p] + ", loaded " + names[p] + "]", events.toString());
		}
	}
}
