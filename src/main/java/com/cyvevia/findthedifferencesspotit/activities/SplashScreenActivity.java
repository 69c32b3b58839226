/*
 * Shows the splash layout for five seconds, then moves on to StartActivity. When the application
 * object is a MainApplication, the move waits until showAdIfAvailable reports completion through
 * its listener; otherwise it happens at once. The pending step is posted on the activity's own
 * handler so that onDestroy can drop it.
 */
package com.cyvevia.findthedifferencesspotit.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

import com.cyvevia.findthedifferencesspotit.R;
import com.cyvevia.findthedifferencesspotit.databinding.ActivitySpashScreenBinding;
import com.cyvevia.findthedifferencesspotit.utils.MainApplication;

public class SplashScreenActivity extends AppCompatActivity{
    private ActivitySpashScreenBinding binding;
    /**
     * Created on the main thread together with the activity, so the delayed step runs on the main
     * thread, where it starts activities.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_spash_screen);
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Captured once here so the delayed step checks the same application object.
        Application application = getApplication();
        // The 5000 ms wait is fixed and does not depend on any load progress.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Show the app open ad.
                if (!(application instanceof MainApplication)) {
                    Intent intent = new Intent(SplashScreenActivity.this, StartActivity.class);
                    startActivity(intent);
                    // Finishing takes the splash off the back stack, so back from StartActivity
                    // does not return here.
                    finish();
                }else {
                    ((MainApplication) application).showAdIfAvailable( SplashScreenActivity.this, new MainApplication.OnShowAdCompleteListener(){

                        @Override
                        public void onShowAdComplete() {
                            Intent intent = new Intent(SplashScreenActivity.this, StartActivity.class);
                            startActivity(intent);
                            // Runs only after the application reports the ad step complete, so
                            // StartActivity never opens on top of the ad.
                            finish();
                        }
                    });

                }
            }
        }, 5000);
    }

    /** A recreated splash posts its own step, so this instance's pending one is dropped. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The empty body means the back key is ignored while the splash waits.
     */
    @Override
    public void onBackPressed() {

    }
}
