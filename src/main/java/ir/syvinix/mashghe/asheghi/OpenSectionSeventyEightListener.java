/*
 * Opens the list screen for the database entry with id 78, showing that entry's children as a
 * clickable list.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;
import android.view.View;

final class OpenSectionSeventyEightListener implements View.OnClickListener {

	final DashboardActivity activity;

	OpenSectionSeventyEightListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ShowFehrestActivity.class).putExtra("id", 78);
		activity.startActivity(intent);
	}

}
