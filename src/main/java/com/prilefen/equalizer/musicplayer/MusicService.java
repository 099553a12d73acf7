/*
 * A started and bindable service that owns the MediaPlayer, attaches the equalizer, bass boost and
 * virtualizer to its audio session, and plays the song that AudioFile.id names. Playback asks for
 * audio focus; onAudioFocusChange then ducks, pauses or resumes, and pausedByFocusLoss marks which
 * pauses it may undo. onDestroy releases the player and the effects and clears the shared fields.
 */
package com.prilefen.equalizer.musicplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.example.jarxm.jarXm;

public class MusicService extends Service implements MusicFocusable, AudioManager.OnAudioFocusChangeListener {

	static BassBoost bassBoost;
	static Virtualizer virtualizer;

	/* The device's music, as MainActivity loads it */
	static long[] id_arr = new long[0];
	static String[] songs_arr = new String[0];
	static String[] artist_arr = new String[0];

	/* Index of the song playing */
	int i;
	MediaPlayer mPlayer;
	AudioManager mAudioManager;
	boolean pausedByFocusLoss;
	private final IBinder mBinder = new LocalBinder();

	public class LocalBinder extends Binder {
		MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		int session = mPlayer.getAudioSessionId();
		try {
			// All three effects attach to the player's one session at priority 0. If a constructor
			// throws, the effects after it stay null, which onDestroy allows for.
			jarXm.equalizer = new Equalizer(0, session);
			jarXm.equalizer.setEnabled(true);
			bassBoost = new BassBoost(0, session);
			bassBoost.setEnabled(true);
			virtualizer = new Virtualizer(0, session);
			virtualizer.setEnabled(true);
		} catch (Exception e) {
			// another app holds the effects: the effects screen warns about it
			Log.e("MusicService", "audio effects unavailable: " + e);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to restart the service if it is killed.
		return START_STICKY;
	}

	/* Plays AudioFile.id from its start */
	public void processPlayNowRequest() {
		try {
			// Resetting returns the player to its idle state, the only state in which
			// setDataSource is allowed, whatever it was doing before.
			mPlayer.reset();
			mPlayer.setDataSource(getApplicationContext(), new AudioFile(AudioFile.id).getUri());
			mPlayer.prepare();
			// Without focus the song is prepared but not started.
			if (mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				pausedByFocusLoss = false;
				mPlayer.start();
			}
		} catch (Exception e) {
			Log.e("MusicService", "cannot play " + AudioFile.song_name + ": " + e);
		}
	}

	public void onAudioFocusChange(int focusChange) {
		// Every loss code is negative, so all three kinds of loss reach onLostAudioFocus; only the
		// duckable one lowers the volume instead of pausing.
		if (focusChange == AudioManager.AUDIOFOCUS_GAIN)
			onGainedAudioFocus();
		else if (focusChange < 0)
			onLostAudioFocus(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
	}

	public void onGainedAudioFocus() {
		mPlayer.setVolume(1.0f, 1.0f);
		// Only a pause made by onLostAudioFocus is undone, after full volume is restored from any
		// duck.
		if (pausedByFocusLoss) {
			pausedByFocusLoss = false;
			mPlayer.start();
		}
	}

	public void onLostAudioFocus(boolean canDuck) {
		if (canDuck) {
			mPlayer.setVolume(0.1f, 0.1f);
		} else if (mPlayer.isPlaying()) {
			mPlayer.pause();
			pausedByFocusLoss = true;
		}
	}

	@Override
	public void onDestroy() {
		mAudioManager.abandonAudioFocus(this);
		mPlayer.release();
		if (jarXm.equalizer != null)
			jarXm.equalizer.release();
		if (bassBoost != null)
			bassBoost.release();
		if (virtualizer != null)
			virtualizer.release();
		// Clearing the shared fields lets MainActivity's null checks see that the effects are
		// gone.
		jarXm.equalizer = null;
		bassBoost = null;
		virtualizer = null;
		super.onDestroy();
	}
}
