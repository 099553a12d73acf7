package com.prilefen.equalizer.musicplayer;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

public class AudioFile{

	// Whether to use MediaPlayer
	public static int useMediaPlayer;

	/*The current audio file ID*/
	public static long id = 0;

	/*Index in the complete list*/
	public static int index=0;

	/*The "Shuffle" flag*/
	public static int shuffle=0;

	/* The "Repeat" flag*/
	//0: no repeat(default)
	//1: repeat the song
	public static int repeat=0;

	/*Audio track state flag*/
	//0: No more tracks
	//1: Playing/Paused (default)
	public static int trackState=1;

	/*Retry limits*/
	public static int retryLimit = 6;

	/*Retry steps*/
	public static int retryStep=1;

	/*Retry count*/
	public static int retryCount=0;

	/*ResultCode*/
	public static int resultCode = 0;

	/*Song name*/
	public static String song_name;

	/*Artist name*/
	public static String artist_name;
	
	public AudioFile(long idIn)
	{
		id=idIn;
	}
	
	/**
	 * Reads the static id, so the URI follows the most recently constructed instance, not this
	 * one.
	 */
	public Uri getUri()
	{
		return ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
	}

	/**
	 * Rounds up to whole seconds, so 61001 ms gives 62 s, shown as "1:02". Minutes never wrap into
	 * hours: 3600000 ms gives "60:00".
	 */
	public static String formatDuration(long milliseconds) {
		milliseconds = (milliseconds + 999) / 1000; // Round up
		long seconds = milliseconds % 60;
		long minutes = milliseconds / 60;
	
		return String.format("%d:%02d", minutes, seconds);
	}
}
