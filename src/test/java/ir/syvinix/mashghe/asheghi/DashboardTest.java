/*
 * Robolectric tests of the splash screen and the dashboard. They cover the splash sound and its
 * delayed jump to the dashboard, how leaving the splash holds that jump back, the looping
 * background music and its toggle, and where each button leads. setUp gives every source a 2 s
 * duration so that prepare succeeds, and records each created player. The tests advance the main
 * looper by hand to run delayed work.
 */
package ir.syvinix.mashghe.asheghi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;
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

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Shadows of the players created during the test, in creation order; index 0 is the first
	 * player an activity makes.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(2000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@Test
	public void splashPlaysItsSoundThenOpensTheDashboardAfterThreeSeconds() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreenMEIActivity.class.getName(), launch.getComponent().getClassName());
		SplashScreenMEIActivity splash = Robolectric.buildActivity(SplashScreenMEIActivity.class, launch).setup().get();
		// The first player created must be on the splash sound and already started.
		assertEquals(R.raw.be_esme_allah, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		// At 2.5 s nothing has started yet; one more second crosses 3 s, the dashboard opens and
		// the splash finishes.
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashHoldsTheDashboardBackUntilTheUserReturns() {
		ActivityController<SplashScreenMEIActivity> back = Robolectric.buildActivity(SplashScreenMEIActivity.class).setup();
		// The first splash is left by back and destroyed; the second is only stopped and, 3.5 s
		// later, still has started nothing.
		back.get().onBackPressed();
		back.pause().stop().destroy();
		ActivityController<SplashScreenMEIActivity> home = Robolectric.buildActivity(SplashScreenMEIActivity.class).setup();
		home.pause().stop();
		ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(home.get()).getNextStartedActivity());

		// Returning starts the wait again: after another 3.5 s exactly one dashboard intent has
		// been started, as the second null check confirms.
		home.restart().resume();
		ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertEquals(DashboardActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}

	@Test
	public void musicPlaysInFrontAndTheSoundButtonTurnsItOffAndOn() {
		ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
		DashboardActivity dashboard = controller.get();
		assertEquals(R.raw.sound, players.get(0).getSourceResId());
		// The test reads mediaPlayer straight from the activity, so the field must stay visible
		// within the package.
		assertTrue(dashboard.mediaPlayer.isLooping());
		assertTrue(dashboard.mediaPlayer.isPlaying());
		// The music follows visibility: it stops when the activity stops and plays again on
		// restart.
		controller.pause().stop();
		assertFalse(dashboard.mediaPlayer.isPlaying());
		controller.restart().resume();
		assertTrue(dashboard.mediaPlayer.isPlaying());

		ImageButton soundButton = dashboard.findViewById(R.id.sound_btn);
		// Each click flips playback and swaps the icon between the off and on drawables.
		soundButton.performClick();
		assertFalse(dashboard.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_sound_off, shadowOf(soundButton.getDrawable()).getCreatedFromResId());
		soundButton.performClick();
		assertTrue(dashboard.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_sound_on, shadowOf(soundButton.getDrawable()).getCreatedFromResId());

		// Once turned off, the choice outlasts a stop and restart, and the music stays silent.
		soundButton.performClick();
		controller.pause().stop().restart().resume();
		assertFalse(dashboard.mediaPlayer.isPlaying());
	}

	@Test
	public void buttonsOpenTheSectionsThePlayerAndAbout() {
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		int[] buttons = { R.id.zendeginame_btn, R.id.entezare_faraj_btn, R.id.porseman_btn, R.id.ahadith_btn,
				R.id.kalame_yar_btn, R.id.halalam_kon_btn };
		// The buttons are listed in the order of ContentsTest.SECTION_IDS, so index i checks the
		// id of section i.
		for (int i = 0; i < buttons.length; i++) {
			dashboard.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(dashboard).getNextStartedActivity();
			assertEquals(ShowFehrestActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(ContentsTest.SECTION_IDS[i], intent.getIntExtra("id", 0));
		}
		dashboard.findViewById(R.id.navahaye_mahdavi_btn).performClick();
		assertEquals(SoundActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
		dashboard.findViewById(R.id.about_btn).performClick();
		Intent about = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(ShowTextActivity.class.getName(), about.getComponent().getClassName());
		// About opens the reader with id -1 and passes its title in a "title" extra instead of
		// using a database entry.
		assertEquals(-1, about.getIntExtra("id", 0));
		assertEquals(dashboard.getString(R.string.about), about.getStringExtra("title"));
	}
}
