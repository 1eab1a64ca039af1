/*
 * Posted every second by SoundActivity.updateProgress; each run calls it again, which keeps the
 * progress refresh loop going.
 */
package ir.syvinix.mashghe.asheghi;

final class UpdateProgressRunnable implements Runnable {

	final SoundActivity activity;

	UpdateProgressRunnable(SoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateProgress();
	}

}
