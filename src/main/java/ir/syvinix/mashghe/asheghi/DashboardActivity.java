/*
 * Shows the main menu, loops a background track from the raw resources, and wires each menu button
 * to a listener. The listeners open a list screen, the audio screen or the text screen, or toggle
 * the music. The lifecycle callbacks and SoundToggleClickListener share mediaPlayer and
 * soundEnabled. The toggle flips the flag, and onResume reads it to decide whether to start or
 * pause the music when the screen returns.
 */
package ir.syvinix.mashghe.asheghi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;

public class DashboardActivity extends Activity {

	ImageButton soundButton;
	ImageButton zendeginameButton;
	ImageButton entezareFarajButton;
	ImageButton porsemanButton;
	ImageButton ahadithButton;
	ImageButton kalameYarButton;
	ImageButton navahayeMahdaviButton;
	ImageButton halalamKonButton;
	ImageButton aboutButton;

	MediaPlayer mediaPlayer;
	/**
	 * True until the sound button switches music off; it is also cleared when a start fails in
	 * onStart or onResume.
	 */
	boolean soundEnabled = true;
	boolean musicAllowed = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dashboard);

		// Initialize widgets
		soundButton = findViewById(R.id.sound_btn);
		zendeginameButton = findViewById(R.id.zendeginame_btn);
		entezareFarajButton = findViewById(R.id.entezare_faraj_btn);
		porsemanButton = findViewById(R.id.porseman_btn);
		ahadithButton = findViewById(R.id.ahadith_btn);
		kalameYarButton = findViewById(R.id.kalame_yar_btn);
		navahayeMahdaviButton = findViewById(R.id.navahaye_mahdavi_btn);
		halalamKonButton = findViewById(R.id.halalam_kon_btn);
		aboutButton = findViewById(R.id.about_btn);
		
		// The player is created once here and freed only in onDestroy, so every other method
		// expects it to exist.
		mediaPlayer = MediaPlayer.create(this, R.raw.sound);
		// Looping keeps the track repeating for as long as the screen stays in front.
		mediaPlayer.setLooping(true);

		// Add listeners
		soundButton.setOnClickListener(new SoundToggleClickListener(this));
		zendeginameButton.setOnClickListener(new OpenSectionTwoListener(this));
		entezareFarajButton.setOnClickListener(new OpenSectionFourteenListener(this));
		porsemanButton.setOnClickListener(new OpenSectionThirtySixListener(this));
		ahadithButton.setOnClickListener(new OpenSectionSixtyTwoListener(this));
		kalameYarButton.setOnClickListener(new OpenSectionSeventyEightListener(this));
		navahayeMahdaviButton.setOnClickListener(new OpenSoundActivityListener(this));
		halalamKonButton.setOnClickListener(new OpenSectionOneHundredTenListener(this));
		aboutButton.setOnClickListener(new OpenAboutListener(this));
	}

	@Override
	public void onPause(){
		super.onPause();
		// musicAllowed gates every start and pause in the lifecycle methods.
		if (this.musicAllowed){
			mediaPlayer.pause();
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		if (this.musicAllowed){
			if (this.soundEnabled){
				try {
					mediaPlayer.start();
				} catch (IllegalStateException e){
					mediaPlayer.pause();
					this.soundEnabled = false;
				}
			} else {
				mediaPlayer.pause();
			}
		}
	}
	@Override
	protected void onStart(){
		super.onStart();
		// onStart starts the track without checking soundEnabled. Android calls onResume right
		// after, and onResume pauses it again if the user had turned sound off.
		if (this.musicAllowed){
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e){
				mediaPlayer.pause();
				this.soundEnabled = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing frees the native player, so nothing may use mediaPlayer after this.
		mediaPlayer.release();
	}
}
