/*
 * Opens the audio player screen from the dashboard menu. No extras are passed, and
 * SoundActivity.onCreate always starts from the tracks bundled in the app assets.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;
import android.view.View;

final class OpenSoundActivityListener implements View.OnClickListener {

	final DashboardActivity activity;

	OpenSoundActivityListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), SoundActivity.class);
		activity.startActivity(intent);
	}

}
