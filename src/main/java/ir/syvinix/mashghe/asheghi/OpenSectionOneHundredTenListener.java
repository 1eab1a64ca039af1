/*
 * Opens the list screen for the database entry with id 110, listing that entry's children so the
 * user can pick one.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;
import android.view.View;

final class OpenSectionOneHundredTenListener implements View.OnClickListener {

	final DashboardActivity activity;

	OpenSectionOneHundredTenListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ShowFehrestActivity.class).putExtra("id", 110);
		activity.startActivity(intent);
	}

}
