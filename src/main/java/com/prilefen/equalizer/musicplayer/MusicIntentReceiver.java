/*
 * Receives broadcasts and ignores them, since onReceive has an empty body.
 */
package com.prilefen.equalizer.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MusicIntentReceiver extends BroadcastReceiver {
	@Override public void onReceive(Context ctx, Intent intent) {
	}
}
