package com.syvelix.zipfilemanager;

import a.l.a.i;
import a.l.a.p;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files in one of the two bins under "Zip Unzip" on external storage, chosen by the
 * "type" extra: "compressed" or "extract".
 */
public class Destiny_DisplayCompUncom extends AppCompatActivity {
    public TabLayout tabLayout;
    public Typeface typeface;
    public TextView titleView;
    public ImageView backButton;
    public ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.destiny_display_comp_uncomp);
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.vpPager);

        backButton = findViewById(R.id.back);
        // The back icon runs the same path as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tabs are added as Image, Video, Audio, Document, the same order as the four lists given
        // to FilesPagerAdapter; keep the two in step.
        TabLayout.g tab = tabLayout.c();
        tab.a("Image");
        tabLayout.a(tab, tabLayout.b_4.isEmpty());
        TabLayout.g tab1 = tabLayout.c();
        tab1.a("Video");
        tabLayout.a(tab1, tabLayout.b_4.isEmpty());
        TabLayout.g tab2 = tabLayout.c();
        tab2.a("Audio");
        tabLayout.a(tab2, tabLayout.b_4.isEmpty());
        TabLayout.g tab3 = tabLayout.c();
        tab3.a("Document");
        tabLayout.a(tab3, tabLayout.b_4.isEmpty());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        typeface=Typeface.createFromAsset(getAssets(),getString(R.string.myfont));
        titleView=(TextView)findViewById(R.id.title);
        titleView.setTypeface(typeface);
        // A missing type, or any value other than the two below, matches neither branch, so the
        // pager is left without an adapter.
        String type = getIntent().getStringExtra("type");
        if (type != null && type.compareTo("compressed") == 0) {
            // These folder names match the ones Destiny_MainActivity creates; a renamed folder
            // here lists as empty instead of failing.
            String imagePath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/images";
            String videoPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/videos";
            String audioPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/audios";
            String documentPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/documents";
            FilesPagerAdapter adapter=new FilesPagerAdapter(getSupportFragmentManager(),loadFiles(imagePath,"image"),loadFiles(videoPath,"video"),loadFiles(audioPath,"audio"),loadFiles(documentPath,"document"),"zipFiles");
            viewPager.setAdapter(adapter);

        }
        if (type != null && type.compareTo("extract") == 0) {
            String imagePath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/images";
            String videoPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/videos";
            String audioPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/audios";
            String documentPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/documents";
            FilesPagerAdapter adapter=new FilesPagerAdapter(getSupportFragmentManager(),loadFiles(imagePath,"image"),loadFiles(videoPath,"video"),loadFiles(audioPath,"audio"),loadFiles(documentPath,"document"),"orignalFiles");
            viewPager.setAdapter(adapter);
        }

        TabLayout.h pageChangeListener = new TabLayout.h(tabLayout);
        // S can still be null at this point, so it is created before the first add.
        if (viewPager.S == null) {
            viewPager.S = new ArrayList<>();
        }
        viewPager.S.add(pageChangeListener);
        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g tab) {

            }

            @Override
            public void b(TabLayout.g tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void c(TabLayout.g tab) {

            }
        };
        if (!tabLayout.F.contains(tabSelectedListener)) {
            tabLayout.F.add(tabSelectedListener);
        }

    }

    /**
     * Holds the four lists in image, video, audio, document order plus a label, which this
     * activity sets to "zipFiles" for the compressed bin and "orignalFiles" for the extract bin.
     */
    public static class FilesPagerAdapter extends p {
            public ArrayList<FileItem> imageFiles;
            public ArrayList<FileItem> videoFiles;
            public ArrayList<FileItem> audioFiles;
            public ArrayList<FileItem> documentFiles;
            public String label;

        public FilesPagerAdapter(i fm, ArrayList<FileItem> imageFiles, ArrayList<FileItem> videoFiles, ArrayList<FileItem> audioFiles,ArrayList<FileItem> documentFiles,String label) {
            super(fm);
            this.imageFiles = imageFiles;
            this.videoFiles = videoFiles;
            this.audioFiles = audioFiles;
            this.documentFiles = documentFiles;
            this.label = label;
        }
    }
    /**
     * Returns one FileItem per entry directly inside FilePath, subfolders included, in the order
     * listFiles gives, which is not guaranteed to be sorted. A missing folder, a plain file path
     * or a read error makes listFiles return null, which gives an empty list.
     */
    public final ArrayList<FileItem> loadFiles(String FilePath,String type) {
        ArrayList<FileItem> files = new ArrayList<>();
        File directory = new File(FilePath);
        File[] listOfFiles = directory.listFiles();
        if (listOfFiles != null) {
            for (int i = 0; i < listOfFiles.length; ++i) {
                // the size string is computed but not stored
                String.valueOf(listOfFiles[i].length());
                // The last field is the text after the final dot of the absolute path, so
                // "/a/b.tar.gz" gives "gz". With no dot, lastIndexOf is -1 and the whole path is
                // kept.
                FileItem item = new FileItem(listOfFiles[i].getName(), listOfFiles[i].getPath(), type,listOfFiles[i].getAbsolutePath().substring(listOfFiles[i].getAbsolutePath().lastIndexOf(".") + 1));
                files.add(item);
            }
        }
        return files;
    }


}
