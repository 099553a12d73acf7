/*
 * Song list screen that plays the tapped song through a bound MusicService. onStart binds the
 * service and runs LoadSongName, which fills the shared positions list with one index string per
 * entry of MainActivity.songs. It then creates or refreshes songAdapter. A row tap copies that
 * song's id, name and artist from the service arrays into AudioFile statics and calls
 * processPlayNowRequest. The adapter draws each row from parallel title, artist and duration lists
 * and highlights the row at AudioFile.id's index in MainActivity.sngid. Back and the equalizer
 * button both return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.prilefen.equalizer.musicplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andraskindler.quickscroll.QuickScroll;
import com.andraskindler.quickscroll.Scrollable;
import ads.config.AdConfig;

import java.util.ArrayList;

public class SongList extends Activity {

	/**
	 * Application context, stored statically in onCreate; used to load the animation and to build
	 * the adapter.
	 */
	private static Context mContext;
	TextView songname, sngartist, sngtime;
	ImageView frame, listplay;
	public Cursor cursor;
	AudioFile audioFile;
	public int count;
	/**
	 * Holds "0", "1", ... one per song; it backs the adapter, so its size sets the row count, and
	 * it is static, so it is shared across instances.
	 */
	private static ArrayList<String> positions= new ArrayList<String>();
	/**
	 * Static adapter kept across activity instances; LoadSongName reuses it when the list still
	 * has an adapter.
	 */
	public static songAdapter sa;
	ListView songslist;
	/**
	 * Index of the playing song, recomputed in every getView call; indexOf gives -1 when
	 * AudioFile.id is absent, so no row matches.
	 */
	int indx = 0;
	Animation animation;
	QuickScroll quickScroll;
	ProgressDialog progDialoge;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songs_list);
		AdConfig.showBanner(this, 4);

		mContext = getApplicationContext();
		songslist = (ListView) findViewById(R.id.songslist1);

		mService=new MusicService();
		
		animation = AnimationUtils.loadAnimation(mContext, R.anim.scale);

		quickScroll = (QuickScroll) findViewById(R.id.quickscroll);
		frame = (ImageView) findViewById(R.id.imvframe);
		
		// The tapped position indexes the service's id, song and artist arrays directly, so those
		// arrays must be in the same order as the rows built from MainActivity.songs.
		songslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				mService.i = position;
				
				AudioFile.id = mService.id_arr[position];
              
				AudioFile.song_name = mService.songs_arr[position];
				
				AudioFile.artist_name = mService.artist_arr[position];
           
				if(mService != null) {   
					mService.processPlayNowRequest();
					// Redraws rows so getView recomputes indx and the highlight moves to the new
					// song.
					sa.notifyDataSetChanged();
				}
				
			}
		});
	}
	
    /**
     * Replaced by the bound instance when onServiceConnected runs and set to null on disconnect.
     */
    MusicService mService=null;
    private ServiceConnection mConnection = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// The cast holds only for the binder MusicService hands back in this process.
			MusicService.LocalBinder binder = (MusicService.LocalBinder)service;
			mService = binder.getService();
		}
		
		@Override
		public void onServiceDisconnected(ComponentName className) {
			mService = null;			
		}
	};
	
	
	@Override
	protected void onStart() {
		super.onStart();
		Intent intent=new Intent(SongList.this, MusicService.class);
		
		// BIND_AUTO_CREATE creates the service if needed; mService is delivered later through
		// mConnection, not by this call.
		bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		// The list is rebuilt on every start, not only when the activity is created.
		new LoadSongName().execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the binding made in onStart.
		unbindService(mConnection);
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
	/**
	 * The background step returns null without work; onPostExecute builds the list on the UI
	 * thread from MainActivity.songs, which must already be filled.
	 */
	public class LoadSongName extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progDialoge = new ProgressDialog(SongList.this);
			progDialoge.setMessage("\t" + "Loading...");
			progDialoge.show();
			progDialoge.setCancelable(false);
			// Cleared first so a repeated load does not append a second run of indices to the
			// shared list.
			positions.clear();
		}

		@Override
		protected Object doInBackground(Object... params) {

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			// Example: with 3 songs, positions becomes "0", "1", "2" and the adapter shows 3 rows.
			for(int i = 0; i < MainActivity.songs.size(); i++) {
				positions.add(i+"");
			}
			
			// A new adapter is built on first load or when the list has none; otherwise the
			// existing one already holds this same positions list and only refreshes.
			if (sa == null || songslist.getAdapter() == null) {
				sa = new songAdapter(mContext,
						R.layout.song_row, MainActivity.songs,
						MainActivity.songartist, MainActivity.durationarr,
						positions);
				songslist.setAdapter(sa);

			} else {
				sa.notifyDataSetChanged();
				// Prints the four list sizes, which must agree because getView indexes all of them
				// by the same position.
				Log.e("", MainActivity.songs.size() + "," + MainActivity.songartist.size()
								+ "," + MainActivity.durationarr.size() + ","+positions.size());

			}
			progDialoge.dismiss();
			// QuickScroll is set up only after the adapter exists, because it reads indicators and
			// scroll positions from sa.
			quickScroll.init(3, songslist, sa, 1);
			quickScroll.setFixedSize(1);
			quickScroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
			Log.e("arr  "+mService.songs_arr.length,"Song List "+mService.songs_arr.length);
		}	
	}
	public Uri getImageUri(Long albm_id) {

		final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");

		return ContentUris.withAppendedId(sArtworkUri, albm_id);
	}

	
	/**
	 * Its row count comes from the positions list passed to super, while each row's text comes
	 * from three parallel lists read at the row's position.
	 */
	public class songAdapter extends ArrayAdapter<String> implements
			Scrollable {
		Context context;
		LayoutInflater inflater;
		int resource;
		ArrayList<String> mainTitle;
		ArrayList<String> secondryTitle;
		ArrayList<String> duration;

		public songAdapter(Context context, int resource,
				ArrayList<String> mainTitle,
				ArrayList<String> secondryTitle,
				ArrayList<String> duration, ArrayList<String> positions) {
			super(context, resource, positions);
			this.mainTitle = mainTitle;
			this.secondryTitle = secondryTitle;
			this.duration = duration;
			inflater = getLayoutInflater();
			this.resource = resource;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				// Inflates only when no recycled view is given; recycled rows keep old styling, so
				// every branch below resets text, background and font.
				view = inflater.inflate(resource, null);
			}

			indx = MainActivity.sngid.indexOf(AudioFile.id);

			songname = (TextView) view.findViewById(R.id.tx1);
			sngartist = (TextView) view.findViewById(R.id.tx2);
			sngtime = (TextView) view.findViewById(R.id.time);
			listplay = (ImageView) view.findViewById(R.id.listplay);

			songname.setText(mainTitle.get(position));
			sngtime.setText(duration.get(position));
			sngartist.setText(secondryTitle.get(position));


			// Alternating backgrounds: even rows use rgb(17,17,17) and odd rows rgb(27,25,26).
			if (position % 2 == 0) {
				view.setBackgroundColor(Color.rgb(17, 17, 17));
			} else {
				view.setBackgroundColor(Color.rgb(27, 25, 26));
			}
			
			// Playing row gets italic serif at size 14 in rgb(255,216,142); every other row is
			// reset to normal serif at size 12 in white.
			if (position == indx) {
					songname.setTypeface(Typeface.SERIF, Typeface.ITALIC);
					songname.setTextSize(14.0f);
					songname.setTextColor(Color.rgb(255, 216, 142));
			} else {
					
					songname.setTypeface(Typeface.SERIF, Typeface.NORMAL);
					songname.setTextSize(12.0f);
					songname.setTextColor(Color.WHITE);
			}

			return view;
		}

		@Override
		public String getIndicatorForPosition(int childposition,
				int groupposition) {
			// Indicator is the first character of the title, so a title "Yesterday" shows "Y".
			return Character.toString(mainTitle.get(childposition).charAt(0));
		}

		@Override
		public int getScrollPosition(int childposition, int groupposition) {
			// The child position is returned unchanged.
			return childposition;
		}

	}

	/**
	 * Handles the equalizer button; FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the
	 * task and closes activities above it instead of stacking a new copy.
	 */
	public void clickmethod(View v) {
		switch (v.getId()) {

		case R.id.equa:
			Intent i = new Intent(SongList.this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.slide, R.anim.slide2);

			break;

		}
	}
	
	@Override
	public void onBackPressed() { 
		Intent i = new Intent(SongList.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide, R.anim.slide2);
		
	}
	
}
