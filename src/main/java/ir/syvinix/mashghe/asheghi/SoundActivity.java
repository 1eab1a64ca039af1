/*
 * Plays audio tracks from the app assets or the public music folder, one AudioPlayer at a time.
 * onCreate scans the assets, opens the first track and sizes the seek bar to it. The play, next
 * and previous listeners move trackIndex with changeTrack, rebuild the player with
 * openCurrentTrack, then call startPlayback. While playing, updateProgress reposts itself every
 * second through the handler to move the seek bar, and onDestroy removes those posts before
 * freeing the player. The playing flag, shared with the listeners, decides whether playback runs.
 */
package ir.syvinix.mashghe.asheghi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.syvinix.mashghe.asheghi.common.AudioPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoundActivity extends Activity {

	/**
	 * File extensions recognised as audio tracks.
	 */
	private static final String[] SUPPORTED_EXTENSIONS = { ".mp3", ".mid", ".wav", ".ogg", ".mp4", ".amr" };

	/**
	 * The two lists run in parallel: each title is the file name at the same index with its last
	 * four characters removed.
	 */
	List<String> trackFiles, trackTitles;
	AssetManager assets;
	File musicDir, pictureDir;
	/**
	 * storageType 0 reads from assets and 1 from the public music folder; createPlayer makes no
	 * player for any other value.
	 */
	int trackIndex, storageType;
	boolean shuffle, playing;
	Random random;
	AudioPlayer player;

	private SeekBar seekBar;
	ImageView playButton, playImageView;
	private ImageView nextButton, prevButton;
	private final Handler handler = new Handler();

	private void initForStorage(int type) {
		// Both fields point at the same view.
		playImageView = findViewById(R.id.play_btn);
		playButton = findViewById(R.id.play_btn);

		trackFiles = new ArrayList<>();
		trackTitles = new ArrayList<>();
		assets = getAssets();
		trackIndex = 0;
		shuffle = false;
		playing = false;
		random = new Random();

		storageType = type;

		// Tracks must be listed before the first one is opened, since createPlayer reads
		// trackFiles at trackIndex.
		addTrackFiles(listTrackFiles());
		openCurrentTrack();
	}

	/**
	 * Seeks only while the player is running; touching the bar while paused leaves the position
	 * unchanged.
	 */
	void seekPlayer(View view) {
		if (player.isPlaying()) {

			SeekBar sb = (SeekBar) view;

			player.seekTo(sb.getProgress());
		}
	}

	private void addTrackFiles(String[] files) {
		// A null listing, from a failed read or unmounted storage, leaves the track lists empty.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (hasAudioExtension(files[i])) {
				trackFiles.add(files[i]);
				// Each supported extension, dot included, is four characters long, so "song.mp3"
				// gives the title "song".
				trackTitles.add(files[i].substring(0, files[i].length() - 4));
			}
		}
	}

	/**
	 * True if the name ends with any supported extension. The match is case-sensitive, so ".MP3"
	 * does not count.
	 */
	private boolean hasAudioExtension(String file) {
		boolean ok = false;
		for (int j = 0; j < SUPPORTED_EXTENSIONS.length; j++) {
			if (file.endsWith(SUPPORTED_EXTENSIONS[j])) {
				ok = true;
				break;
			}
		}
		return ok;
	}

	/**
	 * Opens the current track from assets or from the music folder and wraps it in an AudioPlayer;
	 * if opening fails, it returns null.
	 */
	private AudioPlayer createPlayer(int type) {
		AudioPlayer player = null;
		switch (type) {
		case 0:
			try {
				AssetFileDescriptor afd = assets.openFd(trackFiles.get(trackIndex));
				player = new AudioPlayer(afd);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			// try-with-resources closes the stream once the player has been built from its
			// descriptor.
			try (FileInputStream inputStream = new FileInputStream(new File(musicDir, trackFiles.get(trackIndex)))) {
				FileDescriptor fileDescriptor = inputStream.getFD();
				player = new AudioPlayer(fileDescriptor);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:
			player = null;
			break;
		}
		return player;
	}

	private String[] listTrackFiles() {
		if (storageType == 0) {
			try {
				// Lists the top level of the assets folder; addTrackFiles filters out entries that
				// are not audio.
				return getAssets().list("");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (storageType == 1) {
			// A read-only mount is enough for listing files.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
					|| Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
				pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				// list returns null if the folder cannot be read.
				return musicDir.list();
			}
		}
		return null;
	}

	/**
	 * The old player is released before it is replaced. If the track list is empty, no new player
	 * is made.
	 */
	final void openCurrentTrack() {
		if (player != null)
			player.release();
		if (trackFiles.size() > 0)
			player = this.createPlayer(storageType);
	}

	/**
	 * Direction 0 steps back and 1 steps forward, wrapping at both ends. With 3 tracks, forward
	 * from index 2 gives 0 and back from 0 gives 2. Other values leave the index unchanged before
	 * shuffle is applied.
	 */
	final void changeTrack(int direction) {
		if (direction == 0) {
			trackIndex--;
			if (trackIndex < 0)
				trackIndex = trackFiles.size() - 1;
		} else if (direction == 1) {
			trackIndex++;
			if (trackIndex > trackFiles.size() - 1)
				trackIndex = 0;
		}
		if (shuffle) {
			// Pick a random index different from the current one
			int next = random.nextInt(trackFiles.size());
			while (next == trackIndex) {
				next++;
				if (next > trackFiles.size() - 1)
					next = 0;
			}
			trackIndex = next;
		}
	}

	final void startPlayback() {
		// Does nothing unless the playing flag is set and a player exists, so next and previous
		// only restart sound that was already on.
		if (playing && player != null) {
			try {
				player.play();
				updateProgress();
			} catch (IllegalStateException e) {
				player.pause();
			}
		}
	}

	/**
	 * Moves the seek bar to the current position. While the player is playing it queues another
	 * call one second later; once playback stops, it pauses, shows the play icon and ends the
	 * chain.
	 */
	public void updateProgress() {
		seekBar.setProgress(player.getCurrentPosition());
		if (player.isPlaying()) {
			handler.postDelayed(new UpdateProgressRunnable(this), 1000);
		} else {
			player.pause();
			playButton.setImageResource(R.drawable.btn_play);
			seekBar.setProgress(player.getCurrentPosition());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.sound);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Set typeface to title
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/mitra.ttf");
		TextView titleView = findViewById(R.id.sound_title);
		titleView.setTypeface(tf);
		titleView.setText(getString(R.string.navahaye_mahdavi));

		playButton = findViewById(R.id.play_btn);
		nextButton = findViewById(R.id.next_btn);
		prevButton = findViewById(R.id.prev_btn);
		seekBar = findViewById(R.id.change_music_seekbar);

		// set defaults
		initForStorage(0);
		// The bar's range is the first track's duration, and seekPlayer passes progress straight
		// to seekTo, so both use the player's own units.
		seekBar.setMax(player.getDuration());

		seekBar.setOnTouchListener(new SoundSeekTouchListener(this));
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		nextButton.setOnClickListener(new NextTrackClickListener(this));
		prevButton.setOnClickListener(new PrevTrackClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen pauses and clears playing, so the user must press play again on
		// return.
		player.pause();
		playing = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing pending posts keeps updateProgress from running after the player is released.
		handler.removeCallbacksAndMessages(null);
		player.release();
	}
}
