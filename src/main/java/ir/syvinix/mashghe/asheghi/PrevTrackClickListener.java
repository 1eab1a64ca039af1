/*
 * Steps the audio screen back one track, wrapping from the first to the last, then opens that
 * track and restarts playback only if it was playing.
 */
package ir.syvinix.mashghe.asheghi;

import android.view.View;

final class PrevTrackClickListener implements View.OnClickListener {

	final SoundActivity activity;

	PrevTrackClickListener(SoundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.playing)
			activity.playButton.setImageResource(R.drawable.btn_pause);
		else
			activity.playButton.setImageResource(R.drawable.btn_play);
		// Direction 0 means previous. From index 0, changeTrack wraps to the last track.
		activity.changeTrack(0); // move to previous track
		activity.openCurrentTrack();
		activity.startPlayback();
	}

}
