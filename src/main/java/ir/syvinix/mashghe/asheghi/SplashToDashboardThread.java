/*
 * Posted to a Handler by the splash screen and run on that handler's thread; it is never started
 * as a thread itself. It opens the dashboard and finishes the splash, so Back does not return to
 * it.
 */
package ir.syvinix.mashghe.asheghi;

import android.content.Intent;

final class SplashToDashboardThread extends Thread {

	final SplashScreenMEIActivity activity;

	SplashToDashboardThread(SplashScreenMEIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, DashboardActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
