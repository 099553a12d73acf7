/*
 * Runs the sound-effects screen: virtualizer, bass and balance knobs plus a preset spinner. Their
 * values go to the equalizer held by jarXm, to the static virtualizer and bass effects on
 * MusicService, and to the player of a bound MusicService. Each effect is drawn as a pair of
 * CircularSeekBar views stacked at the same spot, and onProgressChanged keeps each pair in step
 * while one bar of the pair drives the audio. onCreate sizes the knobs by screen density and wires
 * the listeners, onStart restores the bars from current effect strengths and binds the service,
 * and onStop unbinds it. The balance knob and the mono button share monoflag, which decides
 * whether balance moves reach the player.
 */
package com.prilefen.equalizer.musicplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jarxm.jarXm;
import ads.config.AdConfig;

public class Magical_Effects extends Activity implements View.OnClickListener, CircularSeekBar.OnCircularSeekBarChangeListener{

	RelativeLayout rlout, rlout2;
	/**
	 * Each 0/1 pair of frames gets one shared layout params object, so the two bars of an effect
	 * sit exactly on top of each other.
	 */
	FrameLayout effectfl0,effectfl1,effectbass0,effectbass1,effectbalance0, effectbalance1;
	TextView txtvirtu, txtbass,txtbalance;
	RelativeLayout.LayoutParams fl0params,virtualparams,bassnobeparams,basstextparams,
	balancenobeparams,balancetextparams;
	/**
	 * base_* and the unprefixed bars form three pairs kept in step through onProgressChanged;
	 * which bar of a pair drives the audio differs per effect, as described there.
	 */
	CircularSeekBar base_virtualizer_bar, base_bass_bar, base_balance_bar, balance_bar,virtualizer_bar, bass_bar;
	/**
	 * When true, balance moves leave the player volume and the balance colour alone, and the
	 * player stays at full volume on both sides; clickmethod2 toggles it.
	 */
	Boolean monoflag=false;
	/**
	 * Scratch holder for the #AARRGGBB colour string built in the balance branch of
	 * onProgressChanged.
	 */
	String str;
	Spinner reverb_list;
	String [] hallPresets;
	/**
	 * Set by mConnection once bound and cleared on disconnect; every use checks it and its mPlayer
	 * for null first.
	 */
	MusicService mService = null;

	ImageView appImage, giftbtn, themebtn;
	AudioManager audioManager;
	/**
	 * Static, so the last base bass progress outlives this activity instance; onStart writes it
	 * back into the equalizer band.
	 */
	static short bassProgress = 0;

	Animation blinkAnimation ;


	/**
	 * Only stores or clears the service reference; nothing is pushed to the player on connect, so
	 * balance reaches the player only on the next balance move or mono toggle.
	 */
	private ServiceConnection mConnection = new ServiceConnection(){

		public void onServiceConnected(ComponentName className,
				IBinder service) {
			MusicService.LocalBinder mLocalBinder = (MusicService.LocalBinder)service;
			mService = mLocalBinder.getService();
		}

		public void onServiceDisconnected(ComponentName className) {
			mService= null;
		}
	};

	/**
	 * Sets both bars of the bass and virtualizer pairs to the effects' current rounded strengths,
	 * then reapplies bassProgress to the equalizer band found for 8000000 as range minimum plus
	 * progress, e.g. a minimum of -1500 and progress 300 give -1200. Any exception here, including
	 * from the equalizer calls, shows a non-cancelable warning whose OK button moves the task to
	 * the back; binding runs afterwards in either case.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		try
		{
			if (MusicService.bassBoost != null) {
				bass_bar.setProgress(MusicService.bassBoost.getRoundedStrength());
				base_bass_bar.setProgress(MusicService.bassBoost.getRoundedStrength());
				Log.e("", "bass progress: "+ MusicService.bassBoost.getRoundedStrength());
			}
			if (MusicService.virtualizer != null ){
				virtualizer_bar.setProgress(MusicService.virtualizer.getRoundedStrength());
				base_virtualizer_bar.setProgress(MusicService.virtualizer.getRoundedStrength());
			}
			jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(8000000), (short)(bassProgress+jarXm.equalizer.getBandLevelRange()[0]));

		}
		catch(Exception ex)
		{
			new AlertDialog.Builder(this)
			.setTitle(R.string.warning)
			.setMessage(R.string.other_app_close_msg)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Sends the whole task to the background rather than finishing this activity.
					moveTaskToBack(true);
				}   
			})           
			.setIcon(android.R.drawable.ic_dialog_alert)        
			.show();
		}

		// BIND_AUTO_CREATE creates MusicService if it is not running; the binder arrives later
		// through mConnection, so mService is still null right after this call.
		Intent audioEffectIntent = new Intent (this,MusicService.class);
		bindService(audioEffectIntent, mConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		// Pairs with the bindService in onStart, so each start binds once and each stop releases
		// that binding.
		unbindService(mConnection);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.d("d","Inside on destroy main activity ");
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effects_fragment);

		AdConfig.showBanner(this, 4);
		// Hardware volume keys change the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Lifts every StrictMode thread check for the main thread that runs onCreate.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		appImage=(ImageView)findViewById(R.id.ibAppLogo);
		appImage.setOnClickListener(this);

		// Alpha falls from 1.0 to 0.7 in 500 ms and, with REVERSE and INFINITE repeats, climbs
		// back, so the logo pulses once per second.
		blinkAnimation = new AlphaAnimation(1.0f, 0.7f); 
		blinkAnimation.setDuration(500); // duration - half a second
		blinkAnimation.setInterpolator(new LinearInterpolator()); // do not alter
		// animation rate
		blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
		// infinitely
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		appImage.startAnimation(blinkAnimation); 

		if(isNetworkAvailable())
		{
			try{
				getApplicationContext();
			}
			catch (Exception e) {
				Log.d("d","Exception occured "+e.getMessage());
			} 
		}

		giftbtn=(ImageView)findViewById(R.id.gifttt);
		themebtn=(ImageView)findViewById(R.id.themebtn);

		// Opens a fixed store address through whatever app handles ACTION_VIEW.
		themebtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=bass.music.equalizer.player"));
				startActivity(i);
			}
		});

		giftbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Magical_Effects.this,GiftActivity.class);
				startActivity(i);
			}
		});		

		// Read later by toastShow to check for headphones.
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		virtualizer_bar = (CircularSeekBar)findViewById(R.id.virtualizer);
		bass_bar = (CircularSeekBar) findViewById(R.id.bass_boost);
		balance_bar = (CircularSeekBar) findViewById(R.id.balance1);

		base_virtualizer_bar = (CircularSeekBar)findViewById(R.id.base_virtu);
		base_bass_bar = (CircularSeekBar)findViewById(R.id.base_bass);	
		base_balance_bar= (CircularSeekBar)findViewById(R.id.balance0);

		rlout = (RelativeLayout) findViewById(R.id.rlbase);

		effectfl0 = (FrameLayout) findViewById(R.id.effectfl0);
		effectfl1 = (FrameLayout) findViewById(R.id.effectfl1);
		effectbass0 = (FrameLayout) findViewById(R.id.ffl0);
		effectbass1 = (FrameLayout) findViewById(R.id.ffl1);
		effectbalance0 = (FrameLayout)findViewById(R.id.balanceframe0);
		effectbalance1 = (FrameLayout)findViewById(R.id.balanceframe1);

		txtvirtu = (TextView) findViewById(R.id.textView2);
		txtbass = (TextView) findViewById(R.id.textViewbass);
		txtbalance = (TextView) findViewById(R.id.textBalance);


		// density is the dp-to-pixel scale, e.g. 2.0 on a 320 dpi screen; the branches below pick
		// pixel sizes from it.
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();

		float screenDensity = dm.density;

		// Knob sizes and positions are hand-tuned per screen density; other densities take the next lower one
		if (screenDensity < 1.5) {

			// All sizes and margins here are raw pixels; this lowest band matches the 1.5 band
			// except for text sizes and the balance label offset.
			fl0params = new RelativeLayout.LayoutParams(280,280);
			fl0params.setMargins(0, 80, 80, 0);
			fl0params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			// The label is tied to the parent's right edge and moved inward by its right margin.
			virtualparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			virtualparams.setMargins(0, 270, 270, 0);
			virtualparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			txtvirtu.setTextSize(20);

			bassnobeparams = new RelativeLayout.LayoutParams(180,180);
			bassnobeparams.setMargins(16, 0, 0, 0);
			// BELOW effectfl0 puts the bass knob under the virtualizer frames.
			bassnobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			basstextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			basstextparams.setMargins(120, 110, 0, 0);
			basstextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			balancenobeparams = new RelativeLayout.LayoutParams(260,260);
			balancenobeparams.setMargins(0, 0, 20, 0);
			balancenobeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The balance knob sits at the right edge under the virtualizer frames.
			balancenobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

			balancetextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			balancetextparams.setMargins(270, 190, 0, 0);
			balancetextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);
			txtbalance.setTextSize(16);

		}

		if (screenDensity >= 1.5 && screenDensity < 2.0) {

			fl0params = new RelativeLayout.LayoutParams(280,280);
			fl0params.setMargins(0, 80, 80, 0);
			fl0params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			virtualparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			virtualparams.setMargins(0, 270, 270, 0);
			virtualparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			txtvirtu.setTextSize(15);

			bassnobeparams = new RelativeLayout.LayoutParams(180,180);
			bassnobeparams.setMargins(16, 0, 0, 0);
			bassnobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			basstextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			basstextparams.setMargins(120, 110, 0, 0);
			txtbass.setTextSize(15);
			basstextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			balancenobeparams = new RelativeLayout.LayoutParams(260,260);
			balancenobeparams.setMargins(0, 0, 20, 0);
			balancenobeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			balancenobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

			balancetextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			balancetextparams.setMargins(250, 200, 0, 0);
			txtbalance.setTextSize(15);
			balancetextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

		}

		// Example: density 2.0 lands here and gives a 360 by 360 pixel virtualizer frame, a 260
		// pixel bass knob and a 400 pixel balance knob.
		if (screenDensity >= 2.0 && screenDensity < 3.0) {

			fl0params = new RelativeLayout.LayoutParams(360,360);
			fl0params.setMargins(0, 120, 120, 0);
			fl0params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			virtualparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			virtualparams.setMargins(0, 370, 360, 15);
			virtualparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			txtvirtu.setTextSize(15);

			bassnobeparams = new RelativeLayout.LayoutParams(260,260);
			bassnobeparams.setMargins(30, 0, 0, 0);
			bassnobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			basstextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			basstextparams.setMargins(200, 170, 0, 0);
			txtbass.setTextSize(15);
			basstextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			balancenobeparams = new RelativeLayout.LayoutParams(400,400);
			balancenobeparams.setMargins(0, 0, 20, 0);
			balancenobeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			balancenobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

			balancetextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			balancetextparams.setMargins(420, 310, 0, 0);
			txtbalance.setTextSize(15);
			balancetextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

		}

		// Everything at 3.0 and above shares one set of sizes, so higher densities get no further
		// scaling.
		if (screenDensity >= 3.0) {

			fl0params = new RelativeLayout.LayoutParams(510,510);
			fl0params.setMargins(0, 160, 160, 0);
			fl0params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			virtualparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			virtualparams.setMargins(0, 530, 500, 15);
			virtualparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			txtvirtu.setTextSize(18);

			bassnobeparams = new RelativeLayout.LayoutParams(400,400);
			bassnobeparams.setMargins(40, 0, 0, 0);
			bassnobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			basstextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			basstextparams.setMargins(290, 310, 0, 0);
			txtbass.setTextSize(18);
			basstextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

			balancenobeparams = new RelativeLayout.LayoutParams(560,560);
			balancenobeparams.setMargins(0, 0, 40, 0);
			balancenobeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			balancenobeparams.addRule(RelativeLayout.BELOW, R.id.effectfl1);

			balancetextparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			balancetextparams.setMargins(600, 450, 0, 0);
			txtbalance.setTextSize(18);
			balancetextparams.addRule(RelativeLayout.BELOW, R.id.effectfl0);

		}

		// Sharing one params object per pair is what stacks the two bars of a pair on top of one
		// another.
		effectfl0.setLayoutParams(fl0params);
		effectfl1.setLayoutParams(fl0params);
		txtvirtu.setLayoutParams(virtualparams);
		effectbass0.setLayoutParams(bassnobeparams);
		effectbass1.setLayoutParams(bassnobeparams);
		txtbass.setLayoutParams(basstextparams);
		effectbalance0.setLayoutParams(balancenobeparams);
		effectbalance1.setLayoutParams(balancenobeparams);
		txtbalance.setLayoutParams(balancetextparams);


		// Removing and re-adding moves these views to the end of rlout's child list, so they are
		// drawn above its other children; addView keeps the params set just above.
		rlout.removeView(effectfl0);
		rlout.removeView(effectfl1);
		rlout.removeView(txtvirtu);               
		rlout.removeView(txtbass);
		rlout.removeView(effectbalance0);
		rlout.removeView(effectbalance1);
		rlout.removeView(txtbalance);

		rlout.addView(effectfl0);
		rlout.addView(effectfl1);
		rlout.addView(txtvirtu);               
		rlout.addView(txtbass);
		rlout.addView(effectbalance0);
		rlout.addView(effectbalance1);
		rlout.addView(txtbalance);

		// The activity listens to all six bars and tells them apart by view id in
		// onProgressChanged and onStartTrackingTouch.
		virtualizer_bar.setOnSeekBarChangeListener(this);
		base_virtualizer_bar.setOnSeekBarChangeListener(this);

		bass_bar.setOnSeekBarChangeListener(this);
		base_bass_bar.setOnSeekBarChangeListener(this);


		// Progress 0 to 1000 is passed as is to setStrength and, for bass, added to the band's
		// minimum level.
		virtualizer_bar.setMax(1000);
		base_virtualizer_bar.setMax(1000);

		bass_bar.setMax(1000);
		base_bass_bar.setMax(1000);

		base_balance_bar.setOnSeekBarChangeListener(this);
		balance_bar.setOnSeekBarChangeListener(this);

		// Entry order matters: the listener below maps positions 0 to 5 to fixed equalizer
		// settings.
		hallPresets=getResources().getStringArray(R.array.arrHall);

		reverb_list =(Spinner)findViewById(R.id.spinner1);

		// The adapter reads labels from hallPresets by position, so it must be given that same
		// array.
		reverb_list.setAdapter(new CustomAdapter(getApplicationContext(), R.layout.spinner_layout2, hallPresets));
		// Selection 0 is set before the listener below is attached.
		reverb_list.setSelection(0, false);

		reverb_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Enables the equalizer while ignoring any failure, sets AudioFile.trackState to 1 as
			// a knob change does, then applies the chosen setting. Positions 1 to 3 load a preset
			// and then lift one band above the range minimum; e.g. position 2 with a minimum of
			// -1500 sets the 2000000 band to 700. Positions 4 and 5 change only that band on top
			// of whatever preset is in force, and any other position changes nothing.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Log.e("", "entre  "+position);
				try{
					jarXm.equalizer.setEnabled(true);
				}catch(Exception ex){}

				AudioFile.trackState=1;
				switch (position) {
				case 0:
					jarXm.equalizer.usePreset((short)0);
					break;
				case 1:
					jarXm.equalizer.usePreset((short)3);
					jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(2000000), (short) (jarXm.equalizer.getBandLevelRange()[0]+1500));
					break;			
				case 2:
					jarXm.equalizer.usePreset((short)3);
					jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(2000000), (short) (jarXm.equalizer.getBandLevelRange()[0]+2200));
					break;
				case 3:
					jarXm.equalizer.usePreset((short)5);
					jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(500000), (short) (jarXm.equalizer.getBandLevelRange()[0]+2000));
					break;
				case 4:
					jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(2000000), (short)(jarXm.equalizer.getBandLevelRange()[0]+800));
					break;
				case 5:
					jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(2000000), (short)(jarXm.equalizer.getBandLevelRange()[0]+600));
					break;
				}			
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Serves both the closed spinner and its drop-down list, so every row is styled the same way
	 * in either place.
	 */
	public class CustomAdapter extends ArrayAdapter<String>{

		public CustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}
		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a new row on each call without using convertView and takes its text from
		 * hallPresets; row 0 gets the neondim colour and the rest neon, all at 13 sp.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {				
			View mySpinner = getLayoutInflater().inflate(R.layout.spinner_layout2, parent, false);
			TextView spinner_icon = (TextView) mySpinner.findViewById(R.id.txt1);

			spinner_icon.setText(hallPresets[position]);

			if(position==0)
				spinner_icon.setTextColor(getResources().getColor(R.color.neondim));
			else
				spinner_icon.setTextColor(getResources().getColor(R.color.neon));

			spinner_icon.setTextSize(13);

			return mySpinner;
		}
	}

	/**
	 * Keeps each pair of bars in step and applies effects. For virtualizer and bass the base bar
	 * sets the strength and copies its progress to the other bar, which only copies back; for
	 * balance it is the reverse, balance1 driving player volume and recolouring balance0.
	 */
	@Override
	public void onProgressChanged(CircularSeekBar circularseekBar,
			int progress, boolean fromUser) {
		AudioFile.trackState=1;

		switch(circularseekBar.getId()){

		case R.id.base_virtu:
			virtualizer_bar.setProgress(progress);
			if (MusicService.virtualizer != null){
				MusicService.virtualizer.setStrength((short)progress);
				Log.e("", "virtualizer: "+ MusicService.virtualizer.getRoundedStrength());
			}
			break;

		case R.id.virtualizer:
			base_virtualizer_bar.setProgress(progress);
			break;

		case R.id.base_bass:
			bass_bar.setProgress(progress);
			// Stored so onStart can restore the band when the screen comes back.
			bassProgress =(short)progress;
			// The band found for 8000000 follows the bass knob: level = range minimum + progress,
			// e.g. -1500 + 400 = -1100.
			jarXm.equalizer.setBandLevel(jarXm.equalizer.getBand(8000000), (short) (jarXm.equalizer.getBandLevelRange()[0]+progress));

			if (MusicService.bassBoost!= null){
				MusicService.bassBoost.setStrength((short)progress);
				Log.e("", "bass: "+ MusicService.bassBoost.getRoundedStrength());
			}
			break;

		case R.id.bass_boost:	
			base_bass_bar.setProgress(progress);
			break;

		case R.id.balance0:			
			balance_bar.setProgress(progress);
			break;

		case R.id.balance1:

			base_balance_bar.setProgress(progress);
			// Without a bound service and player, balance1 still mirrors to balance0 but neither
			// volume nor colour changes.
			if(mService != null && mService.mPlayer != null){
				// 500 is the centre: below it the right channel is attenuated, above it the left
				if(progress<=500)
				{
					// Left stays at 1 and right is progress / 500, e.g. 250 gives 0.5 and 0
					// silences the right side.
					if(!monoflag)
						mService.mPlayer.setVolume(1, (float) (progress /500.0));

					// Alpha = 255 - round((500 - progress) / 500 * 255), e.g. 250 gives 255 - 128
					// = 127, hex 7f, colour #7fffd88e; a one-digit hex, such as 0 at progress 0,
					// is zero-padded to keep the eight-digit #AARRGGBB form.
					if(Integer.toHexString(255-Math.round(((500-progress)/(float)500.0)*255)).length()<2)
						str = "#0"+Integer.toHexString(255-Math.round(((500-progress)/(float)500.0)*255)) +"ffd88e";
					else
						str = "#" +Integer.toHexString(255-Math.round(((500-progress)/(float)500.0)*255)) +"ffd88e";
					if(!monoflag)
						base_balance_bar.setCircleColor(Color.parseColor(str));		
				} 
				else{
					// Mirror of the branch above: right stays at 1 and left is 1 - (progress -
					// 500) / 500, e.g. 750 gives 0.5, and the circle fades the same way as the
					// knob moves away from 500.
					if(!monoflag)
						mService.mPlayer.setVolume((float) (1.0-((progress-500)/500.0)),1);
					if(Integer.toHexString(255-Math.round(((progress-500)/(float)500.0)*255)).length()<2)
						str = "#0"+ Integer.toHexString(255-Math.round(((progress-500)/(float)500.0)*255))+"ffd88e";
					else
						str = "#" + Integer.toHexString(255-Math.round(((progress-500)/(float)500.0)*255))+"ffd88e";
					if(!monoflag)
						base_balance_bar.setCircleColor(Color.parseColor(str));	
				}
			}
			break;
		}
	}

	/**
	 * When a touch ends on any bar, the player's auxiliary effect send level is set to 1, the top
	 * of that call's 0 to 1 span.
	 */
	@Override
	public void onStopTrackingTouch(CircularSeekBar seekBar) {
		if(mService != null && mService.mPlayer != null)
			mService.mPlayer.setAuxEffectSendLevel(1);
	}

	/**
	 * Touching a base virtualizer or bass bar turns that effect on before it moves; every bar
	 * shows the headphone hint.
	 */
	@Override
	public void onStartTrackingTouch(CircularSeekBar seekbar) {
		switch (seekbar.getId()) {
		case R.id.base_virtu:

			if (MusicService.virtualizer != null)
				MusicService.virtualizer.setEnabled(true);
			toastShow();
			break;
		case R.id.virtualizer:

			toastShow();
			break;
		case R.id.base_bass:

			if (MusicService.bassBoost != null)
				MusicService.bassBoost.setEnabled(true);
			toastShow();
			break;
		case R.id.bass_boost:

			toastShow();
			break;

		case R.id.balance0:
			toastShow();
			break;

		case R.id.balance1:
			toastShow();
			break;

		}
	}

	/**
	 * Shows the hint only when neither a wired headset nor Bluetooth A2DP output is on, and
	 * cancels it after 800 ms, before LENGTH_SHORT would end it.
	 */
	public void toastShow(){
		if(!(audioManager.isWiredHeadsetOn())){
			if(!audioManager.isBluetoothA2dpOn()){
				final Toast toast=Toast.makeText(getApplicationContext(),R.string.headphonetoast,  Toast.LENGTH_SHORT);
				toast.show();
				Handler handler = new Handler(); 
				handler.postDelayed(new Runnable() { 
					public void run() { 
						toast.cancel(); 
					} 
				}, 800);
			}
		}
	}

	/**
	 * Handles the mono button and the equalizer button, told apart by view id.
	 */
	public void clickmethod2(View v){
		switch (v.getId()) {

		case R.id.monobtn:
			// Turning mono on sets both sides to full volume; turning it off recomputes left and
			// right from balance_bar with the same formulas as onProgressChanged, e.g. progress
			// 800 gives left 0.4 and right 1.
			if(monoflag==false) {
				findViewById(R.id.monobtn).setBackgroundResource(R.drawable.mono);
				if(mService != null && mService.mPlayer != null)
					mService.mPlayer.setVolume(1, 1);
				monoflag=true;
			}
			else if(monoflag==true) {
				findViewById(R.id.monobtn).setBackgroundResource(R.drawable.monoonclick);
				if(mService != null && mService.mPlayer != null){
					if(balance_bar.getProgress()<=500)
					{
						mService.mPlayer.setVolume(1, (float) (balance_bar.getProgress() /500.0));

					}
					else{

						mService.mPlayer.setVolume((float) (1.0-((balance_bar.getProgress()-500)/500.0)),1);

					}					
				}		
				monoflag=false;				
			}
			break;

		// If MainActivity is already in the task, CLEAR_TOP finishes the activities above it, this
		// one among them; slide1 and slide0 animate the change.
		case R.id.gotoequa:Intent i=new Intent(Magical_Effects.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);			
		overridePendingTransition(R.anim.slide1,R.anim.slide0);
		break;
		}
	}

	/**
	 * Reports six items whose item and id equal the position, and inflates a new spinner_layout2
	 * row for each view with no text set.
	 */
	public class presetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 6;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getLayoutInflater().inflate(R.layout.spinner_layout2, null);

		}
	}

	/**
	 * False when there is no active network or the active one is not connected.
	 */
	public boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Only the logo responds; the address it opens comes from the view's content description, and
	 * nothing opens while offline.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.ibAppLogo && isNetworkAvailable()) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse((String) view.getContentDescription()));
			startActivity(browserIntent);
		}
	}

	/**
	 * Goes to MainActivity the same way as the equalizer button, then lets the default back
	 * handling finish this activity.
	 */
	public void onBackPressed(){
		Intent i=new Intent(Magical_Effects.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);			
		overridePendingTransition(R.anim.slide1,R.anim.slide0);
		super.onBackPressed();
	}
}
