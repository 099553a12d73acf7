/*
 * Demo screen that maps buttons to the AdConfig ad helper. Three placement keys, "start_app",
 * "play_game" and "back_to_menu", each get a load button, a show button and a load-and-show
 * button, and two more buttons show or hide a banner. onCreate inflates the layout, attaches every
 * click listener, prints the device's Android ID and registers a test device. It then preloads
 * exit ads, installs a listener that prints ad events, and immediately loads and shows
 * "start_app". The back key shows the exit ad instead of running the default back handling.
 */
package com.example.fbsdk_export;

import ads.config.AdConfig;
import ads.config.AdsListener;
import ads.config.App;
import ads.config.RequestListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.facebook.ads.AdSettings;
import com.facebook.ads.R;

public class MainActivity extends Activity {

	/**
	 * Counter passed to showBanner, incremented before each banner request, so the first click
	 * passes 1, the second 2, and so on.
	 */
	int count = 0;

	/**
	 * Reads the secure ANDROID_ID setting and returns "" when the lookup gives null or throws, so
	 * callers never receive null.
	 */
	public static String getAndroidID(Context context) {
		try {
			String androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (androidId != null) {
				return androidId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Binds the "start_app" buttons; load and show are separate so the two steps can be triggered
	 * apart, while the third button does both.
	 */
	private void setupStartAppAdButtons() {

		findViewById(R.string.abc_searchview_description_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The thread body below reads count after this increment, so showBanner receives
				// the updated value.
				count++;
				new Thread() {
					@Override
					public void run() {
						AdConfig.showBanner(MainActivity.this, count);
					};
				}.run();
			}
		});

		findViewById(R.string.abc_searchview_description_query).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread() {
					@Override
					public void run() {
						AdConfig.hideBanner(MainActivity.this);
					};
				}.run();
			}
		});

		findViewById(R.string.abc_action_bar_home_description_format).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdConfig.loadAds("start_app", MainActivity.this);
			}
		});

		findViewById(R.string.abc_action_bar_home_subtitle_description_format)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AdConfig.showAds("start_app", MainActivity.this);
					}
				});

		findViewById(R.string.abc_action_bar_up_description).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdConfig.loadAndShowAds("start_app", MainActivity.this);
			}
		});
	}

	/**
	 * Same load, show and load-and-show trio as the "start_app" buttons, keyed to "play_game".
	 */
	private void setupPlayGameAdButtons() {

		findViewById(R.string.abc_action_menu_overflow_description).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdConfig.loadAds("play_game", MainActivity.this);
			}
		});

		findViewById(R.string.abc_action_mode_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdConfig.showAds("play_game", MainActivity.this);
			}
		});

		findViewById(R.string.abc_activity_chooser_view_see_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdConfig.loadAndShowAds("play_game", MainActivity.this);
			}
		});
	}

	/**
	 * Same trio again, keyed to "back_to_menu".
	 */
	private void setupBackToMenuAdButtons() {

		findViewById(R.string.abc_activitychooserview_choose_application).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdConfig.loadAds("back_to_menu", MainActivity.this);
			}
		});

		findViewById(R.string.abc_capital_off).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AdConfig.showAds("back_to_menu", MainActivity.this);
					}
				});

		findViewById(R.string.abc_capital_on).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AdConfig.loadAndShowAds("back_to_menu",
								MainActivity.this);
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Prints whether the exit ad is ready before showing it; super.onBackPressed() is not
		// called, so the default finish does not run here.
		System.out.println("aaaaa " + AdConfig.isExitAdLoaded());
		AdConfig.showExitAds(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.test.sdk.ngach.R.layout.activity_main);

		setupStartAppAdButtons();
		setupPlayGameAdButtons();
		setupBackToMenuAdButtons();

		// Prints the ID, or an empty line when getAndroidID could not read it.
		System.out.println(getAndroidID(this));
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		
		// Exit ads are requested at startup so they can already be loaded when onBackPressed runs.
		AdConfig.loadExitAds(this);

		// The callbacks ignore adType and only print to standard output; only onError includes the
		// message.
		AdConfig.setAdListener(new AdsListener() {

			@Override
			public void onLoaded(String adType) {
				System.out.println("Ads loaded!!!!!!!!!!");
			}

			@Override
			public void onError(String adType, String message) {
				System.out.println("Ads error " + message);
			}

			@Override
			public void onDismissed(String adType) {
				System.out.println("Ads dismissed!");
			}
		});

		// Requests "start_app" as soon as the screen is created, without waiting for a button.
		AdConfig.loadAndShowAds("start_app", this);
		
		// onFinish is empty, so the response code and body are discarded.
		App.start(this, 63,
		new RequestListener() {

				@Override
				public void onFinish(int responseCode, String response) {
				}
			});
	}
}
