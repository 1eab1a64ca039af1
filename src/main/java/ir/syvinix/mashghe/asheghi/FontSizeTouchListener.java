/*
 * On each touch, saves the font size chosen on the text screen's seek bar to shared preferences
 * and refreshes the text adapter so the lines redraw at the new size.
 */
package ir.syvinix.mashghe.asheghi;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

final class FontSizeTouchListener implements View.OnTouchListener {

	final ShowTextActivity activity;

	FontSizeTouchListener(ShowTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SeekBar seekBar = (SeekBar) v;
		
		activity.prefsEditor = activity.preferences.edit();
		// Progress is an offset from the minimum size: progress 6 with a minimum of 14 stores the
		// string "20".
		activity.prefsEditor.putString("font_size", String.valueOf(seekBar.getProgress() + (int) activity.getResources().getDimension(
				R.dimen.font_size_min)));
		activity.prefsEditor.commit();
		activity.adapter.refresh();
		// Returning false leaves the event to the SeekBar, so its thumb still moves.
		return false;
	}

}
