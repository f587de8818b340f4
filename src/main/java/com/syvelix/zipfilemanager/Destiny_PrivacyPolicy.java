/*
 * Gates the app behind a one-time policy consent, kept in the private "policy" preferences under
 * the key "accept". When the flag is already true, onCreate forwards to Destiny_SplashActivity at
 * once and finishes without showing a layout. Otherwise, accept works only with the checkbox
 * ticked: it saves the flag and goes on to the splash. Cancel ends the process.
 */
package com.syvelix.zipfilemanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class Destiny_PrivacyPolicy extends AppCompatActivity {

    public TextView titleView;
    public Typeface typeface;
    public CheckBox checkBox;
    public Button acceptButton;
    public Button cancelButton;
    public SharedPreferences preferences;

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
        // MODE_PRIVATE restricts the file to this app, and the flag survives restarts until the
        // app's data is cleared.
        preferences=getSharedPreferences("policy", Context.MODE_PRIVATE);
        if (preferences.getBoolean("accept", false)) {
            // No layout is set on this path, so the view fields stay null; in this class they are
            // read only in the else branch.
            startActivity(new Intent(Destiny_PrivacyPolicy.this,Destiny_SplashActivity.class));
            finish();
        }else {
            setContentView(R.layout.destiny_privacy_policy);
            checkBox = findViewById(R.id.checkbox);
            acceptButton = findViewById(R.id.accept);
            cancelButton = findViewById(R.id.cancel);
            typeface = Typeface.createFromAsset(getAssets(), getString(R.string.myfont));
            titleView = findViewById(R.id.title);
            titleView.setTypeface(typeface);
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        // apply updates the in-memory value at once and writes to disk in the
                        // background, so the flag is already set when the next screen starts.
                        preferences.edit().putBoolean("accept", true).apply();
                        startActivity(new Intent(Destiny_PrivacyPolicy.this, Destiny_SplashActivity.class));
                        finish();
                    } else {
                        // With the box unticked, the screen stays open and only a short message
                        // appears.
                        Snackbar.make(v, "Please Select CheckBox First", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same full exit as the main screen's Exit button: the screens of this task
                    // close and the process ends.
                    finish();
                    finishAffinity();
                    System.exit(0);
                }
            });


        }
    }
}
