/*
 * The equalizer's main screen: ten SeekBars drive the bands of the shared jarXm.equalizer that
 * MusicService creates, and presets of those ten values are saved to and read from DBAdapter.
 * onCreate starts the service, fills the song lists that other screens and MusicService read, and
 * starts the ad SDK. Bar values are band levels shifted so that the device's lowest level is 0.
 * onResume loads them from the equalizer and onProgressChanged writes them back, so applying a
 * preset through setProgress also changes the sound.
 */
package com.prilefen.equalizer.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jarxm.jarXm;

import java.util.ArrayList;

import ads.config.App;

public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

	/* The ad SDK's id of this app */
	static final int AD_APP_ID = 63;

	/* Centre frequencies of bar1..bar10, in milliHertz */
	static final int[] BAND_FREQUENCIES = { 31000, 62000, 125000, 250000, 500000,
			1000000, 2000000, 4000000, 8000000, 16000000 };
	/**
	 * Matched by index to BAND_FREQUENCIES. getBand picks the band with most effect on each
	 * frequency, so on a device with fewer bands two bars can drive the same band.
	 */
	static final int[] BAR_IDS = { R.id.bar1, R.id.bar2, R.id.bar3, R.id.bar4, R.id.bar5,
			R.id.bar6, R.id.bar7, R.id.bar8, R.id.bar9, R.id.bar10 };

	/* The device's music: titles, artists, durations and MediaStore ids */
	public static ArrayList<String> songs = new ArrayList<String>();
	/**
	 * The four lists are parallel: index i in each describes the same song.
	 */
	public static ArrayList<String> songartist = new ArrayList<String>();
	public static ArrayList<String> durationarr = new ArrayList<String>();
	public static ArrayList<Long> sngid = new ArrayList<Long>();

	SeekBar[] bars = new SeekBar[BAR_IDS.length];
	DBAdapter db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);

		startService(new Intent(this, MusicService.class));
		loadSongs();
		App.start(this, AD_APP_ID);
		db = new DBAdapter(this);

		for (int b = 0; b < bars.length; b++) {
			bars[b] = (SeekBar) findViewById(BAR_IDS[b]);
			bars[b].setOnSeekBarChangeListener(this);
		}

		findViewById(R.id.musicbtn0).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SongList.class));
				overridePendingTransition(R.anim.slide, R.anim.slide2);
			}
		});
		findViewById(R.id.musicbtn1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Magical_Effects.class));
				overridePendingTransition(R.anim.slide, R.anim.slide2);
			}
		});
		findViewById(R.id.musicbtn2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSaveDialog();
			}
		});
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPresetList();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the bars show the equalizer's bands once MusicService has made it
		if (jarXm.equalizer != null) {
			short[] range = jarXm.equalizer.getBandLevelRange();
			for (int b = 0; b < bars.length; b++) {
				// Shifts the level so the range's minimum becomes 0: with a range of -1500 to 1500
				// millibels, a band at 300 becomes 1800 on a bar whose max is 3000.
				int level = jarXm.equalizer.getBandLevel(jarXm.equalizer.getBand(BAND_FREQUENCIES[b])) - range[0];
				// The max is set before the progress so the new level is not clipped by the bar's
				// previous max. setProgress then calls onProgressChanged, which writes the same
				// level back.
				bars[b].setMax(range[1] - range[0]);
				bars[b].setProgress(level);
			}
		}
	}

	/* Loads the device's music from MediaStore into the lists and MusicService's arrays */
	void loadSongs() {
		// Clearing first lets a repeat call rebuild the lists instead of appending duplicates.
		songs.clear();
		songartist.clear();
		durationarr.clear();
		sngid.clear();
		Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION },
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
		// With no cursor the lists stay empty and MusicService gets zero-length arrays.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				sngid.add(cursor.getLong(0));
				songs.add(cursor.getString(1));
				songartist.add(cursor.getString(2));
				durationarr.add(AudioFile.formatDuration(cursor.getLong(3)));
			}
			cursor.close();
		}
		// Built from the finished lists, so each array index refers to the same song as in sngid,
		// songs and songartist.
		MusicService.id_arr = new long[sngid.size()];
		for (int s = 0; s < sngid.size(); s++)
			MusicService.id_arr[s] = sngid.get(s);
		MusicService.songs_arr = songs.toArray(new String[0]);
		MusicService.artist_arr = songartist.toArray(new String[0]);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (jarXm.equalizer == null)
			return;
		// The bar's index selects its frequency, and the level is shifted back by the range's
		// minimum, so bar value 1800 on a -1500 range sets 300. fromUser is not checked, so
		// presets applied with setProgress reach the equalizer too.
		for (int b = 0; b < bars.length; b++) {
			if (bars[b] == seekBar)
				jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(BAND_FREQUENCIES[b]),
						(short) (progress + jarXm.equalizer.getBandLevelRange()[0]));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/* Asks for a name and saves the ten bars under it; a name already saved is refused */
	void showSaveDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.save_preset);
		dialog.setContentView(R.layout.dialog);
		dialog.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String name = ((EditText) dialog.findViewById(R.id.editText1)).getText().toString().trim();
				db.open();
				Cursor c = db.getAllPresets();
				boolean exists = false;
				// Column 11 holds the preset's name. Every row is checked and case is ignored, so
				// "Rock" blocks "rock"; on a match the dialog stays open for another name.
				while (c.moveToNext())
					exists |= c.getString(11).equalsIgnoreCase(name);
				c.close();
				if (exists) {
					Toast.makeText(MainActivity.this, R.string.already_exist, Toast.LENGTH_SHORT).show();
				} else {
					db.insertPreset(name, bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(),
							bars[3].getProgress(), bars[4].getProgress(), bars[5].getProgress(), bars[6].getProgress(),
							bars[7].getProgress(), bars[8].getProgress(), bars[9].getProgress());
					dialog.dismiss();
				}
				db.close();
			}
		});
		dialog.findViewById(R.id.can).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/* Lists the saved presets: a tap applies one to the bars and the equalizer, its delbtn deletes it */
	void showPresetList() {
		final ArrayList<Long> ids = new ArrayList<Long>();
		final ArrayList<String> names = new ArrayList<String>();
		final ArrayList<int[]> levels = new ArrayList<int[]>();
		db.open();
		Cursor c = db.getAllPresets();
		// Columns as read here: 0 is the id, 1 to 10 are the bar values, 11 is the name. All rows
		// are copied into three parallel lists so the database can be closed before the dialog
		// opens.
		while (c.moveToNext()) {
			int[] l = new int[bars.length];
			for (int b = 0; b < l.length; b++)
				l[b] = c.getInt(b + 1);
			ids.add(c.getLong(0));
			names.add(c.getString(11));
			levels.add(l);
		}
		c.close();
		db.close();
		if (names.isEmpty()) {
			Toast.makeText(this, R.string.no_saved_preset, Toast.LENGTH_SHORT).show();
			return;
		}
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.my_presets);
		dialog.setContentView(R.layout.dialoglist);
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.presetrow, names) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A recycled row gets a new delete listener on each call, so the listener always
				// uses the row's current position.
				View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.presetrow, parent, false);
				((TextView) row.findViewById(R.id.presetname)).setText(names.get(position));
				row.findViewById(R.id.delbtn).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						db.open();
						db.deletePreset(ids.get(position));
						db.close();
						// The three lists are cut at the same position to stay parallel. names is
						// the adapter's own list, so notifyDataSetChanged shows the removal.
						ids.remove(position);
						levels.remove(position);
						names.remove(position);
						notifyDataSetChanged();
						if (names.isEmpty())
							dialog.dismiss();
					}
				});
				return row;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each setProgress runs onProgressChanged, which applies the saved level to the
				// equalizer.
				for (int b = 0; b < bars.length; b++)
					bars[b].setProgress(levels.get(position)[b]);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
