/*
 * Advances the audio screen to the next track and opens a player for it, resuming sound only if it
 * was already playing.
 */
package ir.syvinix.mashghe.asheghi;

import android.view.View;

final class NextTrackClickListener implements View.OnClickListener {

	final SoundActivity activity;

	NextTrackClickListener(SoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The icon is reset to match the current playing flag, because changing track leaves that
		// flag unchanged.
		if (activity.playing)
			activity.playButton.setImageResource(R.drawable.btn_pause);
		else
			activity.playButton.setImageResource(R.drawable.btn_play);
		activity.changeTrack(1); // move to next track
		activity.openCurrentTrack();
		activity.startPlayback();
	}

}
