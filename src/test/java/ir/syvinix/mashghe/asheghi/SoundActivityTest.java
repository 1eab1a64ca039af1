/*
 * Robolectric tests of the sound screen. They cover play and pause with their icon, the seek bar
 * following and moving the track, pausing on leaving, the end of a track, and next and previous
 * wrapping around the three asset tracks. setUp registers a duration for each asset before
 * building the activity, then keeps the controller and the views the tests touch. seek moves the
 * bar, lifts a touch and drains the main looper.
 */
package ir.syvinix.mashghe.asheghi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {

	static final String[] TRACKS = { "nava1.ogg", "nava2.ogg", "nava3.ogg" };

	ActivityController<SoundActivity> controller;
	SoundActivity sound;
	ImageView playButton;
	SeekBar seekBar;

	@Before
	public void setUp() throws IOException {
		// Each track lasts a different number of seconds: 10, 20 and 30.
		for (int i = 0; i < TRACKS.length; i++) {
			// Media info is keyed by a data source made from the asset's descriptor, so a player
			// opened on the same asset is matched to it.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication().getAssets()
					.openFd(TRACKS[i])), new MediaInfo(10000 * (i + 1), 0));
		}
		// The activity is built only after every track has its duration, because the bar's max is
		// read from the first track during setup.
		controller = Robolectric.buildActivity(SoundActivity.class).setup();
		sound = controller.get();
		playButton = sound.findViewById(R.id.play_btn);
		seekBar = sound.findViewById(R.id.change_music_seekbar);
	}

	int icon() {
		return shadowOf(playButton.getDrawable()).getCreatedFromResId();
	}

	void seek(int ms) {
		seekBar.setProgress(ms);
		seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void playsPausesFollowsTheTrackAndStopsWhenLeft() {
		assertEquals(sound.getString(R.string.navahaye_mahdavi),
				((TextView) sound.findViewById(R.id.sound_title)).getText().toString());
		assertEquals(Arrays.asList(TRACKS), sound.trackFiles);
		// The bar counts milliseconds, so its max equals the first track's 10000 ms.
		assertEquals(10000, seekBar.getMax());

		playButton.performClick();
		assertTrue(sound.player.isPlaying());
		assertEquals(R.drawable.btn_pause, icon());
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		// After 3 s of play the bar is expected within 100 ms of 3000.
		assertEquals(3000, seekBar.getProgress(), 100);

		playButton.performClick();
		assertFalse(sound.player.isPlaying());
		assertEquals(R.drawable.btn_play, icon());

		playButton.performClick();
		// Leaving pauses the track, and coming back does not start it again.
		controller.pause();
		assertFalse(sound.player.isPlaying());
		controller.resume();
		assertFalse(sound.player.isPlaying());

		playButton.performClick();
		assertTrue(sound.player.isPlaying());
		// Running past the end of the 10 s track stops playback and brings back the play icon.
		ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
		assertFalse(sound.player.isPlaying());
		assertEquals(R.drawable.btn_play, icon());
	}

	@Test
	public void nextAndPreviousWrapAtBothEndsAndKeepThePlayState() {
		sound.findViewById(R.id.prev_btn).performClick();
		// Previous from track 0 wraps to the last track, 2 (30 s), and stays paused because
		// nothing was playing.
		assertEquals(2, sound.trackIndex);
		assertEquals(30000, sound.player.getDuration());
		assertFalse(sound.player.isPlaying());

		playButton.performClick();
		sound.findViewById(R.id.next_btn).performClick();
		// Next from track 2 wraps to 0, and because the old track was playing, the new one plays
		// too.
		assertEquals(0, sound.trackIndex);
		assertEquals(10000, sound.player.getDuration());
		assertTrue(sound.player.isPlaying());
		assertEquals(R.drawable.btn_pause, icon());
	}

	@Test
	public void touchingTheBarSeeksOnlyWhilePlaying() {
		// A seek while paused leaves the position at 0; only after play does the same seek move it
		// to about 5000.
		seek(5000);
		assertEquals(0, sound.player.getCurrentPosition());
		playButton.performClick();
		seek(5000);
		assertEquals(5000, sound.player.getCurrentPosition(), 100);
	}
}
