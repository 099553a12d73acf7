/*
 * Robolectric tests of the effects screen, run with the device audio-effect shadows. Each test
 * creates a MusicService first so the screen binds to that instance. It then drives the circular
 * knobs, the balance knob, the mono button, the hall spinner and the buttons. Checks cover the
 * virtualizer, bass boost, shared equalizer, media player volumes and started intents. Knobs turn
 * by setProgress or by real touches dispatched through the window, and twin knobs must follow each
 * other. The last test runs CircularSeekBar alone on a 200 by 200 layout.
 */
package com.prilefen.equalizer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.example.jarxm.jarXm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MagicalEffectsTest {

	MusicService service;
	Magical_Effects effects;

	@Before
	public void open() {
		// Must come before the activity is built, so its bind finds this service.
		service = AppHost.createMusicService();
		effects = Robolectric.buildActivity(Magical_Effects.class).setup().get();
		// Delivers the service connection and posted work before tests read the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Uses the same time for down and event time; returns whether the view handled the touch.
	 */
	static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/* A finger on the window at the top of a knob's ring: half way round its 270 degrees */
	void touchTop(CircularSeekBar knob) {
		int[] at = new int[2];
		// Window coordinates of the knob's corner. The touch lands at its horizontal centre, 12
		// pixels below its top edge, dispatched through the decor view as a real finger would be.
		knob.getLocationInWindow(at);
		View window = effects.getWindow().getDecorView();
		touch(window, MotionEvent.ACTION_DOWN, at[0] + knob.getWidth() / 2f, at[1] + 12);
		touch(window, MotionEvent.ACTION_UP, at[0] + knob.getWidth() / 2f, at[1] + 12);
	}

	CircularSeekBar knob(int id) {
		return (CircularSeekBar) effects.findViewById(id);
	}

	@Test
	public void opensBoundToMusicServiceWithoutWarning() {
		// The activity holds the very service instance created in open().
		assertSame(service, effects.mService);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(knob(R.id.base_virtu).isShown() && knob(R.id.base_bass).isShown() && knob(R.id.balance1).isShown());
	}

	/**
	 * Under the 420dpi qualifier the three knobs still lay out and show.
	 */
	@Test
	@Config(qualifiers = "420dpi")
	public void opensAtADensityWithNoHandTunedKnobSizes() {
		assertTrue(knob(R.id.base_virtu).isShown() && knob(R.id.base_bass).isShown() && knob(R.id.balance1).isShown());
	}

	@Test
	public void knobsAndMonoWaitForTheServiceAndStoppingUnbindsIt() {
		// Created and started but not idled, so the service connection has not arrived yet.
		ActivityController<Magical_Effects> early = Robolectric.buildActivity(Magical_Effects.class).create().start();
		assertNull(early.get().mService);
		CircularSeekBar balance = (CircularSeekBar) early.get().findViewById(R.id.balance1);
		// Turning the balance knob and pressing mono with no service must not throw, and mono
		// still switches its background.
		balance.setProgress(250);
		early.get().onStopTrackingTouch(balance);
		View mono = early.get().findViewById(R.id.monobtn);
		mono.performClick();
		assertEquals(R.drawable.mono, shadowOf(mono.getBackground()).getCreatedFromResId());

		// Stopping this second screen releases one bound connection, counted against the total
		// before it stops.
		int bound = shadowOf(effects.getApplication()).getBoundServiceConnections().size();
		early.pause().stop();
		assertEquals(bound - 1, shadowOf(effects.getApplication()).getBoundServiceConnections().size());
	}

	@Test
	public void warnsWhenTheEqualizerIsHeldElsewhere() {
		// With the shared equalizer cleared, a newly set-up screen shows the warning message in an
		// alert.
		jarXm.equalizer = null;
		Robolectric.buildActivity(Magical_Effects.class).setup();
		assertEquals(effects.getString(R.string.other_app_close_msg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void knobsSetTheEffectsAndTwinsMirrorEachOther() {
		// The top of a ring is half of its 270 degrees, which gives 500 on these knobs. The
		// virtualizer is enabled at that strength, and its twin knob follows.
		touchTop(knob(R.id.base_virtu));
		assertTrue(MusicService.virtualizer.getEnabled());
		assertEquals(500, MusicService.virtualizer.getRoundedStrength());
		assertEquals(500, knob(R.id.virtualizer).getProgress());

		touchTop(knob(R.id.base_bass));
		assertTrue(MusicService.bassBoost.getEnabled());
		assertEquals(500, MusicService.bassBoost.getRoundedStrength());
		// The bass knob also raises the band nearest 8 kHz (8000000 mHz): -1500 plus 500 gives
		// -1000 millibels.
		assertEquals(DeviceAudioEffects.MIN_LEVEL + 500, jarXm.equalizer.getBandLevel(jarXm.equalizer.getBand(8000000)));
		assertEquals(500, knob(R.id.bass_boost).getProgress());

		// Twins mirror both ways: setting the second knob moves the first and the effect strength.
		knob(R.id.virtualizer).setProgress(700);
		assertEquals(700, knob(R.id.base_virtu).getProgress());
		assertEquals(700, MusicService.virtualizer.getRoundedStrength());
	}

	@Test
	public void balanceSetsChannelsAndMonoOverridesIt() {
		ShadowMediaPlayer player = shadowOf(service.mPlayer);
		// Balance 250 keeps the left channel full and halves the right; 750 does the opposite, and
		// balance0 mirrors balance1.
		knob(R.id.balance1).setProgress(250);
		assertEquals(1f, player.getLeftVolume(), 0);
		assertEquals(0.5f, player.getRightVolume(), 0);
		assertEquals(250, knob(R.id.balance0).getProgress());
		knob(R.id.balance1).setProgress(750);
		assertEquals(0.5f, player.getLeftVolume(), 0);
		assertEquals(1f, player.getRightVolume(), 0);

		View mono = effects.findViewById(R.id.monobtn);
		// The first press sets the left channel to full and shows the mono drawable. The second
		// press restores the 0.5 that balance 750 set and shows monoonclick.
		mono.performClick();
		assertEquals(1f, player.getLeftVolume(), 0);
		assertEquals(R.drawable.mono, shadowOf(mono.getBackground()).getCreatedFromResId());
		mono.performClick();
		assertEquals(0.5f, player.getLeftVolume(), 0);
		assertEquals(R.drawable.monoonclick, shadowOf(mono.getBackground()).getCreatedFromResId());
	}

	@Test
	public void hallPositionsApplyTheirEqualizerSettings() {
		Spinner hall = (Spinner) effects.findViewById(R.id.spinner1);
		// position: preset (-1 for none), band frequency, level above the minimum
		int[][] settings = { { 0, 0, 0 }, { 3, 2000000, 1500 }, { 3, 2000000, 2200 }, { 5, 500000, 2000 },
				{ -1, 2000000, 800 }, { -1, 2000000, 600 } };
		for (int p = 0; p < settings.length; p++) {
			// Preset 1 is set before every pick, so a position that applies no preset leaves
			// preset 1 current.
			jarXm.equalizer.usePreset((short) 1);
			// Calls the listener directly rather than changing the spinner's selection.
			hall.getOnItemSelectedListener().onItemSelected(hall, null, p, p);
			assertEquals(settings[p][0] < 0 ? 1 : settings[p][0], jarXm.equalizer.getCurrentPreset());
			// Row 0 has frequency 0 and skips the band check. Row 3, for example, expects preset
			// 5, with the band nearest 500 Hz at -1500 + 2000 = 500 millibels.
			if (settings[p][1] > 0)
				assertEquals(DeviceAudioEffects.MIN_LEVEL + settings[p][2], jarXm.equalizer.getBandLevel(jarXm.equalizer.getBand(settings[p][1])));
		}
	}

	@Test
	public void buttonsOpenTheirScreensAndLinks() {
		effects.findViewById(R.id.gifttt).performClick();
		// Each getNextStartedActivity call takes the next queued intent, so every check sees the
		// one from the click just before it.
		assertEquals(GiftActivity.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());

		effects.findViewById(R.id.themebtn).performClick();
		Intent theme = shadowOf(effects).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, theme.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=bass.music.equalizer.player", theme.getDataString());

		View logo = effects.findViewById(R.id.ibAppLogo);
		logo.performClick();
		// The logo opens a link equal to its own content description.
		assertEquals(logo.getContentDescription(), shadowOf(effects).getNextStartedActivity().getDataString());

		effects.findViewById(R.id.gotoequa).performClick();
		Intent equalizer = shadowOf(effects).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), equalizer.getComponent().getClassName());
		assertTrue((equalizer.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Back starts the main screen and finishes this one.
		effects.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());
		assertTrue(effects.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void circularSeekBarTakesTouchesOnItsRingAndDrawsProgress() {
		final List<String> events = new ArrayList<String>();
		CircularSeekBar bar = new CircularSeekBar(effects, null);
		bar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
			public void onProgressChanged(CircularSeekBar b, int progress, boolean fromUser) {
				events.add(progress + (fromUser ? " user" : ""));
			}

			public void onStartTrackingTouch(CircularSeekBar b) {
				events.add("start");
			}

			public void onStopTrackingTouch(CircularSeekBar b) {
				events.add("stop");
			}
		});
		// A view with no parent gets no size, so it is measured and laid out at 200 by 200 by
		// hand.
		bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 200, 200);

		// The centre is off the ring, so the touch is refused and no callback runs.
		assertFalse(touch(bar, MotionEvent.ACTION_DOWN, 100, 100));
		assertTrue(events.isEmpty());
		// The top is 135 of 270 degrees, which is 50 of 100. Straight right is 90 degrees further:
		// 225/270 of 100 = 83.3, reported as 83. Each change arrives with fromUser between start
		// and stop.
		touch(bar, MotionEvent.ACTION_DOWN, 100, 12);
		touch(bar, MotionEvent.ACTION_MOVE, 188, 100);
		touch(bar, MotionEvent.ACTION_UP, 188, 100);
		assertEquals("[start, 50 user, 83 user, stop]", events.toString());

		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(bitmap));
		// At progress 83 the arc covers the top of the ring in cyan; at 0 only the dark grey track
		// remains there.
		assertEquals(Color.CYAN, bitmap.getPixel(100, 12));
		bar.setProgress(0);
		bar.draw(new Canvas(bitmap));
		assertEquals(Color.DKGRAY, bitmap.getPixel(100, 12));
	}
}
