/*
 * Opens the list screen for the database entry with id 36, showing that entry's children as a
 * clickable list.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;
import android.view.View;

final class OpenSectionThirtySixListener implements View.OnClickListener {

	final DashboardActivity activity;

	OpenSectionThirtySixListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ShowFehrestActivity.class).putExtra("id", 36);
		activity.startActivity(intent);
	}
}
