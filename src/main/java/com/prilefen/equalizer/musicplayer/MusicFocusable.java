package com.prilefen.equalizer.musicplayer;

public interface MusicFocusable {
	/** Signals that audio focus was gained. */
	public void onGainedAudioFocus();
	/** Signals that audio focus was lost. */
	public void onLostAudioFocus(boolean canDuck);
}
