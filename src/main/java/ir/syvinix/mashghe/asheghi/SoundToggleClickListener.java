/*
 * Switches the dashboard's background music off or on, updating soundEnabled and the button icon;
 * DashboardActivity.onResume later reads the same flag.
 */
package ir.syvinix.mashghe.asheghi;

import android.view.View;

final class SoundToggleClickListener implements View.OnClickListener {

	final DashboardActivity activity;

	SoundToggleClickListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.soundEnabled) {
			activity.mediaPlayer.pause();
			activity.soundEnabled = false;
			activity.soundButton.setImageResource(R.drawable.btn_sound_off);
		} else {
			try {
				activity.mediaPlayer.start();
			} catch (IllegalStateException e) {
				activity.mediaPlayer.pause();
			}
			// Sound is marked on even if start threw, so the flag records the user's choice rather
			// than the player's state.
			activity.soundEnabled = true;
			activity.soundButton.setImageResource(R.drawable.btn_sound_on);
		}
	}
}
