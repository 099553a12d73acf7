/*
 * Robolectric tests of the equalizer main screen. Each launch fills the song list tests' media
 * store provider with two songs, creates the MusicService, sets up the screen and opens the preset
 * database. Tests check the static song lists filled at launch, and move the ten seek bars while
 * reading band levels back from the shared equalizer. They also save, list, apply and delete
 * presets through the screen's dialogs and through DBAdapter directly.
 */
package com.prilefen.equalizer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jarxm.jarXm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity main;
	DBAdapter db;

	@Before
	public void launch() {
		// A static count the provider reads, set before the provider is registered and queried.
		SongListTest.MediaStoreProvider.songs = 2;
		Robolectric.setupContentProvider(SongListTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
		AppHost.createMusicService();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		db = new DBAdapter(main).open();
	}

	/**
	 * Counts saved presets and closes the cursor so none stays open.
	 */
	int presets() {
		Cursor c = db.getAllPresets();
		int count = c.getCount();
		c.close();
		return count;
	}

	@Test
	public void launchStartsTheServiceLoadsMusicAndTheAdConfigAndShowsTenBars() {
		assertEquals(MusicService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		assertEquals("[Song 0, Song 1]", MainActivity.songs.toString());
		assertEquals("[Artist 0, Artist 1]", MainActivity.songartist.toString());
		// The second song's id is 101, and the service gets the same ids, titles and artists in
		// its arrays.
		assertEquals(101L, (long) MainActivity.sngid.get(1));
		assertEquals(101L, MusicService.id_arr[1]);
		assertEquals("Song 1", MusicService.songs_arr[1]);
		assertEquals("Artist 1", MusicService.artist_arr[1]);
		// Launch saved an ad config to preferences.
		assertFalse(main.getSharedPreferences("ads_config", Context.MODE_PRIVATE).getString("config", "").isEmpty());
		for (int id : MainActivity.BAR_IDS) {
			SeekBar bar = (SeekBar) main.findViewById(id);
			assertTrue(bar.isShown());
			// Each bar runs 0 to 3000 and starts at the middle, 1500.
			assertEquals(3000, bar.getMax());
			assertEquals(1500, bar.getProgress());
		}
	}

	@Test
	public void eachBarSetsTheBandOfItsFrequency() {
		// Level = MIN_LEVEL + progress, so bar 3 at 300 gives -1200 millibels and 1500 gives 0.
		for (int b = 0; b < MainActivity.BAR_IDS.length; b++) {
			((SeekBar) main.findViewById(MainActivity.BAR_IDS[b])).setProgress(100 * b);
			assertEquals(DeviceAudioEffects.MIN_LEVEL + 100 * b, jarXm.equalizer.getBandLevel((short) b));
		}
	}

	@Test
	public void savingAPresetStoresTheBarsAndRefusesANameTaken() {
		((SeekBar) main.findViewById(R.id.bar3)).setProgress(2400);
		// The first save closes the dialog; the same name again leaves it open with an
		// already-exists toast and stores nothing more.
		for (int attempt = 0; attempt < 2; attempt++) {
			main.findViewById(R.id.musicbtn2).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.editText1)).setText("Rock");
			dialog.findViewById(R.id.save).performClick();
			assertEquals(attempt == 1, dialog.isShowing());
		}
		assertEquals(main.getString(R.string.already_exist), ShadowToast.getTextOfLatestToast());
		Cursor c = db.getAllPresets();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// Column 11 holds the name and columns 1 to 10 the bars, so column 3 is bar3 at 2400 and
		// column 10 the untouched last bar at 1500.
		assertEquals("Rock", c.getString(11));
		assertEquals(2400, c.getInt(3));
		assertEquals(1500, c.getInt(10));
		c.close();
	}

	@Test
	public void presetListAppliesAndDeletesPresets() {
		// With no presets the list button only shows a toast.
		main.findViewById(R.id.imageView1).performClick();
		assertEquals(main.getString(R.string.no_saved_preset), ShadowToast.getTextOfLatestToast());

		db.insertPreset("Bass", 3000, 2800, 2000, 1500, 1500, 1500, 1500, 1500, 1500, 1500);
		db.insertPreset("Treble", 1500, 1500, 1500, 1500, 1500, 1500, 2000, 2400, 2800, 3000);
		main.findViewById(R.id.imageView1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Treble", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.presetname)).getText().toString());

		// Deleting row 0 removes Bass from both the database and the open list, leaving Treble at
		// row 0.
		list.getAdapter().getView(0, null, list).findViewById(R.id.delbtn).performClick();
		assertEquals(1, presets());
		assertEquals(1, list.getAdapter().getCount());

		// Picking Treble sets the last bar to 3000 and band 9 to -1500 + 3000 = 1500 millibels,
		// then closes the dialog.
		list.performItemClick(null, 0, 0);
		assertEquals(3000, ((SeekBar) main.findViewById(R.id.bar10)).getProgress());
		assertEquals(1500, jarXm.equalizer.getBandLevel((short) 9));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void buttonsOpenSongListAndEffects() {
		main.findViewById(R.id.musicbtn0).performClick();
		assertEquals(SongList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.musicbtn1).performClick();
		assertEquals(Magical_Effects.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dbAdapterUpdatesAndReadsOnePreset() {
		long id = db.insertPreset("Flat", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
		// updatePreset and deletePreset report true for an existing row and false for an id with
		// no row, such as id + 1 or one already deleted.
		assertTrue(db.updatePreset(id, "Loud", 10, 9, 8, 7, 6, 5, 4, 3, 2, 1));
		Cursor c = db.getPreset(id);
		assertNotNull(c);
		assertEquals("Loud", c.getString(11));
		assertEquals(10, c.getInt(1));
		c.close();
		assertFalse(db.updatePreset(id + 1, "None", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		assertTrue(db.deletePreset(id));
		assertFalse(db.deletePreset(id));
	}
}
