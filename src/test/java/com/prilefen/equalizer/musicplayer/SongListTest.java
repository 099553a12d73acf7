/*
 * Robolectric tests for the song list screen. A fake MediaStore provider serves a chosen number of
 * song rows, and open() starts MainActivity and then SongList against it. Each test then drives
 * the list, the quick-scroll strip, the equalizer button or the audio focus listener, and checks
 * the player and the views. The provider's song count is a static field, so open() must set it
 * before the activities start. setUp makes AsyncTask work run on the calling thread, and open()
 * idles the main looper, so loading has finished before any assertion.
 */
package com.prilefen.equalizer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

	/* The device's MediaStore: songs "Song 0".. by "Artist 0".., 61 s long, ids 100.. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * This count is static because Robolectric creates the provider instance itself, so the
		 * count can only reach each query this way.
		 */
		static int songs;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Selection and order are ignored, so every query returns all rows. The caller's
			// projection must have exactly four columns, in the order id, title, artist, duration,
			// or MatrixCursor.addRow throws.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Row s is built from s; for s = 2 it is id 102, "Song 2", "Artist 2", 61000 ms.
			for (int s = 0; s < songs; s++)
				cursor.addRow(new Object[] { 100L + s, "Song " + s, "Artist " + s, 61000L });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	Context app = RuntimeEnvironment.getApplication();
	MusicService service;

	@Before
	public void setUp() {
		// Any AsyncTask's background work now runs inline, so results are ready without waiting on
		// other threads.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		service = AppHost.createMusicService();
	}

	/* With that many songs in MediaStore (none: MediaStore does not answer), the app starts and opens the list */
	SongList open(int songs) {
		// A negative count registers no provider for the MediaStore authority, which covers the
		// case where MediaStore does not answer.
		if (songs >= 0) {
			MediaStoreProvider.songs = songs;
			Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		}
		Robolectric.buildActivity(MainActivity.class).setup();
		SongList list = Robolectric.buildActivity(SongList.class).setup().get();
		// Runs the work that startup posted to the main thread, so the list is filled before it is
		// returned.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	static ListView list(SongList songList) {
		return (ListView) songList.findViewById(R.id.songslist1);
	}

	static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	Uri songUri(long id) {
		Uri uri = Uri.parse("content://media/external/audio/media/" + id);
		// MediaInfo(61000, 0) is a 61 s duration with no preparation delay. ShadowMediaPlayer
		// rejects a data source that has no registered info, so a song must pass through here
		// before its row is tapped.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(61000, 0));
		return uri;
	}

	@Test
	public void listsEachSongWithArtistAndDuration() {
		ListView list = list(open(3));
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Song 2", text(row, R.id.tx1).getText().toString());
		assertEquals("Artist 2", text(row, R.id.tx2).getText().toString());
		assertEquals(AudioFile.formatDuration(61000), text(row, R.id.time).getText().toString());
		// 61000 ms is 61 s, which is 1 minute 1 second, so "1:01".
		assertEquals("1:01", AudioFile.formatDuration(61000));
	}

	@Test
	public void tappingARowPlaysThatSongAndHighlightsIt() {
		ListView list = list(open(3));
		// Row s has id 100 + s, so row 1 plays id 101 and row 2 plays id 102.
		DataSource first = DataSource.toDataSource(app, songUri(101));
		DataSource second = DataSource.toDataSource(app, songUri(102));

		list.performItemClick(null, 1, 1);
		ShadowMediaPlayer player = shadowOf(service.mPlayer);
		assertEquals(first, player.getDataSource());
		assertTrue(service.mPlayer.isPlaying());
		// A position under one second shows that playback has just started.
		assertTrue(service.mPlayer.getCurrentPosition() < 1000);
		// The row that is playing gets the colour rgb(255, 216, 142), while the other rows stay
		// white.
		assertEquals(Color.rgb(255, 216, 142), text(list.getAdapter().getView(1, null, list), R.id.tx1).getCurrentTextColor());
		assertEquals(Color.WHITE, text(list.getAdapter().getView(2, null, list), R.id.tx1).getCurrentTextColor());

		list.performItemClick(null, 2, 2);
		assertEquals(second, player.getDataSource());
		assertTrue(service.mPlayer.isPlaying());
		assertEquals(2, service.i);
	}

	@Test
	public void audioFocusPausesDucksAndRestores() {
		ListView list = list(open(1));
		songUri(100);
		list.performItemClick(null, 0, 0);
		// This is the listener the app passed with its last audio focus request, made when the
		// song started.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
				.getLastAudioFocusRequest().listener;
		ShadowMediaPlayer player = shadowOf(service.mPlayer);

		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(service.mPlayer.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(service.mPlayer.isPlaying());

		// A duck keeps playback going at volume 0.1, and the following gain brings the volume back
		// to 1.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertTrue(service.mPlayer.isPlaying());
		assertEquals(0.1f, player.getLeftVolume(), 0.001);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1f, player.getRightVolume(), 0);
	}

	@Test
	public void noSongsOrNoMediaStoreGiveAnEmptyList() {
		// open(-1) must run first, since once open(0) has registered a provider it cannot be taken
		// away.
		assertEquals(0, list(open(-1)).getAdapter().getCount());
		assertEquals(0, MusicService.songs_arr.length);
		assertEquals(0, list(open(0)).getAdapter().getCount());
	}

	@Test
	public void equalizerButtonAndBackReturnToMainActivity() {
		SongList songList = open(1);
		songList.clickmethod(songList.findViewById(R.id.equa));
		Intent equalizer = shadowOf(songList).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), equalizer.getComponent().getClassName());
		assertTrue((equalizer.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		songList.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(songList).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quickScrollStripScrollsTheList() {
		SongList songList = open(40);
		View strip = songList.findViewById(R.id.quickscroll);
		ListView list = list(songList);
		assertEquals(0, list.getFirstVisiblePosition());
		// The stub maps y to y * count / height. With 40 songs and a height of 400, y = 399 gives
		// 399 * 40 / 400 = 39.9, so position 39, near the end.
		strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, strip.getHeight() - 1, 0));
		// Lets the selection's layout pass run before the first visible position is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getFirstVisiblePosition() > 20);
	}
}
