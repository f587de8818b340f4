/*
 * Runs the home screen: it asks for storage read and write access, creates the Zip Unzip folder
 * tree on external storage, and routes its buttons to other screens. The four category buttons
 * open Destiny_CompressActivity with a type extra. The compressed and extract buttons open
 * Destiny_DisplayCompUncom with "compressed" or "extract", the two values that screen tests for.
 * The subfolders created here are the same paths Destiny_DisplayCompUncom scans. Back shows a
 * dialog that either opens the app's store page or ends the process.
 */
package com.syvelix.zipfilemanager;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import app.util.files.FileUtils;

public class Destiny_MainActivity extends AppCompatActivity {


    public Button photosButton;
    public Button videosButton;
    public Button audioButton;
    public Button documentButton;
    public Button compressedButton;
    public Button extractButton;
    public Typeface typeface;
    public TextView titleView;

    /**
     * super is not called, so Back never closes this screen by itself; only the dialog's buttons
     * lead away.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate us");

        builder.setMessage("Would you like to rate us?");

        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market scheme opens the store app at this app's page, found by package name.
                // If no app handles that scheme, startActivity throws ActivityNotFoundException,
                // and the catch opens the same page over http.
                String marketUri = "market://details?id=" + getApplicationContext().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
                // These flags open the store page in a new task of its own that is not kept in
                // history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

                }
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish and finishAffinity close this screen and the screens below it in the
                // task, then System.exit ends the whole process.
                finish();
                finishAffinity();
                System.exit(0);

            }
        });

        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.create().show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request code passed to requestPermissions in onCreate; any other code is
        // ignored.
        switch (requestCode) {
            case 1:
                // Only the first result is checked, and it belongs to WRITE_EXTERNAL_STORAGE,
                // which comes first in the requested array. An empty array, which the platform
                // delivers when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // requestPermissions returns at once, so the calls in onCreate run before the
                    // user answers. These repeat them once access has been granted, listing each
                    // parent before its children.
                    FileUtils.createFolder("Zip Unzip");
                    FileUtils.createFolder("Zip Unzip/compress bin");
                    FileUtils.createFolder("Zip Unzip/compress bin/images");
                    FileUtils.createFolder("Zip Unzip/compress bin/videos");
                    FileUtils.createFolder("Zip Unzip/compress bin/documents");
                    FileUtils.createFolder("Zip Unzip/compress bin/audios");
                    FileUtils.createFolder("Zip Unzip/uncompress bin");
                    FileUtils.createFolder("Zip Unzip/uncompress bin/audios");
                    FileUtils.createFolder("Zip Unzip/uncompress bin/images");
                    FileUtils.createFolder("Zip Unzip/uncompress bin/videos");
                    FileUtils.createFolder("Zip Unzip/uncompress bin/documents");
                } else {

                    // On denial, this screen and those below it in the task are closed.
                    finishAffinity();

                }
                break;

        }
    }
    /**
     * Starts Destiny_CompressActivity with the given word as its type extra. The buttons pass
     * image, videos, audios and documents, and those exact strings are what that screen receives.
     */
    public void openCategory(String category){
        Intent intent=new Intent(Destiny_MainActivity.this,Destiny_CompressActivity.class);
        intent.putExtra("type",category);
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for request 999, including cancel, shows the failure
        // message.
        if (requestCode==999)
        {
            if (resultCode!=RESULT_OK)
            {
                Snackbar.make(findViewById(android.R.id.content), "Installation Failed!", Snackbar.LENGTH_LONG).show();
            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 23 and up get dark status bar icons to suit the white bar set just below, which
        // needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.destiny_main);



        // The title and all six buttons share one typeface, loaded once from assets.
        typeface=Typeface.createFromAsset(getAssets(),getString(R.string.myfont));
        titleView=findViewById(R.id.title);
        titleView.setTypeface(typeface);
        audioButton =findViewById(R.id.audioBtn);
         audioButton.setTypeface(typeface);
         compressedButton =findViewById(R.id.compressedBtn);
         compressedButton.setTypeface(typeface);
         documentButton =findViewById(R.id.documentBtn);
         documentButton.setTypeface(typeface);
         extractButton =findViewById(R.id.extractBtn);
         extractButton.setTypeface(typeface);
         photosButton =findViewById(R.id.photosBtn);

        photosButton.setTypeface(typeface);
        videosButton =findViewById(R.id.videosBtn);
        videosButton.setTypeface(typeface);
        // If either permission is missing, both are requested. The answer arrives later in
        // onRequestPermissionsResult with code 1, and onCreate carries on without waiting.
        if (ContextCompat.checkSelfPermission(Destiny_MainActivity.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED

                || ContextCompat.checkSelfPermission(Destiny_MainActivity.this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Destiny_MainActivity.this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE},1);

        }
        // These calls run on every start, whether access is granted or not, and before the
        // permission answer arrives.
        FileUtils.createFolder("Zip Unzip");
        FileUtils.createFolder("Zip Unzip/compress bin");
        FileUtils.createFolder("Zip Unzip/compress bin/images");
        FileUtils.createFolder("Zip Unzip/compress bin/videos");
        FileUtils.createFolder("Zip Unzip/compress bin/documents");
        FileUtils.createFolder("Zip Unzip/compress bin/audios");
        FileUtils.createFolder("Zip Unzip/uncompress bin");
        FileUtils.createFolder("Zip Unzip/uncompress bin/audios");
        FileUtils.createFolder("Zip Unzip/uncompress bin/images");
        FileUtils.createFolder("Zip Unzip/uncompress bin/videos");
        FileUtils.createFolder("Zip Unzip/uncompress bin/documents");


        photosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("image");
            }
        });
        videosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("videos");
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("audios");
            }
        });
        documentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("documents");
            }
        });
        compressedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value compressed selects the compress bin folders in
                // Destiny_DisplayCompUncom; any other spelling would leave its pager without an
                // adapter.
                Intent intent=new Intent(Destiny_MainActivity.this,Destiny_DisplayCompUncom.class);
                intent.putExtra("type","compressed");
                Destiny_MainActivity.this.startActivity(intent);
            }
        });
        extractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value extract selects the uncompress bin folders on that screen.
                Intent intent=new Intent(Destiny_MainActivity.this,Destiny_DisplayCompUncom.class);
                intent.putExtra("type","extract");
                Destiny_MainActivity.this.startActivity(intent);
            }
        });


    }

    /**
     * Only calls the superclass; nothing is refreshed when the user returns to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
