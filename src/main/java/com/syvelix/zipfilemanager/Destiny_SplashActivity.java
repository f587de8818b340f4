/*
 * Shows the splash layout full screen for 1700 milliseconds, then opens Destiny_MainActivity and
 * finishes itself, so Back does not return here. The Handler is kept in a field so that onDestroy
 * can cancel the delayed start.
 */
package com.syvelix.zipfilemanager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class Destiny_SplashActivity extends AppCompatActivity {
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.destiny_splash);
        // The no-argument Handler binds to the looper of the current thread, which in onCreate is
        // the main thread, so the runnable runs on the UI thread.
        handler = new Handler();
        // The delay below is 1700 milliseconds before the main screen opens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Destiny_SplashActivity.this,Destiny_MainActivity.class));
                finish();
            }
        },1700);
    }

    /**
     * Back or a rotation destroys the splash before the delay ends: its pending start goes too,
     * and a recreated splash posts its own.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
