package com.example.jarxm;

import android.media.audiofx.Equalizer;

/**
 * Readers must check for null: the field is null until MusicService makes the effect, if making it
 * failed, and again after onDestroy.
 */
public class jarXm {

	/* The equalizer on the player's audio session, made by MusicService */
	public static Equalizer equalizer;
}
