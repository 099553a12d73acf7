/*
 * A plain activity that only shows the activity_gift layout, with no logic of its own.
 */
package com.prilefen.equalizer.musicplayer;

import android.app.Activity;
import android.os.Bundle;

public class GiftActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift);
	}
}
