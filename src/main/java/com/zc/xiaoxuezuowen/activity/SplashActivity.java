package com.zc.xiaoxuezuowen.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zc.xiaoxuezuowen.MyApplication;
import com.zc.xiaoxuezuowen.R;

/** Splash screen that shows an app open ad after a countdown. */
public class SplashActivity extends BaseActivity{

    // The time in seconds to keep the splash screen visible.
    private static final long COUNTER_TIME = 5;
    /**
     * Seconds shown to the user. Set to 0 when the timer finishes.
     */
    private long secondsRemaining;

    // Log tag
    private static final String LOG_TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        bottomBar.setVisibility(View.GONE);
        // Create the countdown timer visible to the user.
        createTimer(COUNTER_TIME);
    }

    /** Sets up the timer that counts down from COUNTER_TIME to indicate the countdown until
     * availability of the app open ad. */
    private void createTimer(long counterTime) {
        final TextView counterTextView = findViewById(R.id.timer);

        CountDownTimer countDownTimer =
                new CountDownTimer(counterTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUnitFinished) {
                        // Integer division rounds down, so 1 is added to count the partial second.
                        // For example, 4300 ms left gives 4 + 1 = 5.
                        secondsRemaining = ((millisUnitFinished / 1000) + 1);
                        counterTextView.setText("App is done loading in: " + secondsRemaining);
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        counterTextView.setText("Done.");

                        // Both branches below end in startGradeListActivity: directly when the
                        // application is not MyApplication, otherwise once the ad flow reports
                        // completion.
                        Application application = getApplication();

                        // If the application is not an instance of MyApplication, log an error message and
                        // start the next activity immediately.
                        if (!(application instanceof MyApplication)) {
                            Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                            startGradeListActivity();
                            return;
                        }

                        // Show the app open ad.
                        ((MyApplication) application)
                                .showAdIfAvailable(
                                        SplashActivity.this,
                                        new MyApplication.OnShowAdCompleteListener() {
                                            @Override
                                            public void onShowAdComplete() {
                                                startGradeListActivity();
                                            }
                                        });
                    }
                };
        countDownTimer.start();
    }

    /** Start the GradeListActivity. */
    public void startGradeListActivity() {
        Intent intent = new Intent(this, GradeListActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the grade list does not
        // return to it.
        finish();
    }
}
