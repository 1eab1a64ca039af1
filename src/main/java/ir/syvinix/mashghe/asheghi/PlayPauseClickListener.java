/*
 * Toggles the audio screen between playing and paused, keeping the playing flag and the button
 * icon in step with the player.
 */
package ir.syvinix.mashghe.asheghi;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {

	final SoundActivity activity;

	PlayPauseClickListener(SoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The lock is this listener object, so it only orders calls made through this one
		// instance.
		synchronized (this) {
			if (activity.playing) {
				activity.playing = false;
				activity.playButton.setImageResource(R.drawable.btn_play);
				// stop immediately
				activity.player.pause();
			} else {
				activity.playing = true;
				activity.playButton.setImageResource(R.drawable.btn_pause);
				// startPlayback checks the playing flag, which is why the flag is set before the
				// call.
				activity.startPlayback();
			}
		}
	}

}
