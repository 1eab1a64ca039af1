/*
 * Forwards each touch on the audio seek bar to SoundActivity.seekPlayer, so dragging moves
 * playback. Returning false lets the bar still handle the touch itself.
 */
package ir.syvinix.mashghe.asheghi;

import android.view.MotionEvent;
import android.view.View;

final class SoundSeekTouchListener implements View.OnTouchListener {

	final SoundActivity activity;

	SoundSeekTouchListener(SoundActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.seekPlayer(v);
		return false;
	}

}
