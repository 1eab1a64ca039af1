/*
 * Shows a full-screen splash, plays a short raw sound once, and after a delay posts
 * SplashToDashboardThread to open the dashboard. onStop cancels the pending post and onRestart
 * posts it again with the full delay. This way the dashboard opens only while the splash is on
 * screen.
 */
package ir.syvinix.mashghe.asheghi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreenMEIActivity extends Activity
{
    /**
     * Delay in milliseconds; 3000 is three seconds.
     */
    private int splashDelay = 3000;
    private Handler handler;
    private SplashToDashboardThread openDashboard;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MediaPlayer mp = MediaPlayer.create(this, R.raw.be_esme_allah);
        // The player releases itself when the clip finishes.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();

        handler = new Handler();
        openDashboard = new SplashToDashboardThread(this);
        handler.postDelayed(openDashboard, splashDelay);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Once the user leaves, by back or home, the dashboard waits until the splash is back.
        handler.removeCallbacks(openDashboard);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // The wait restarts from the beginning, not from where it was stopped.
        handler.postDelayed(openDashboard, splashDelay);
    }
}
