/*
 * Opens the text screen with id -1 and the about title. Id -1 makes ShowTextActivity read its
 * lines from a raw resource instead of the database, and the title extra skips the database title
 * lookup.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;
import android.view.View;

final class OpenAboutListener implements View.OnClickListener {

	final DashboardActivity activity;

	OpenAboutListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", -1).putExtra(
				"title", activity.getString(R.string.about));
		activity.startActivity(intent);
	}

}
