/*
 * Shows files from one of two folder sets on external storage in four swipeable tabs: image,
 * video, audio and document. onCreate reads the "type" extra and picks the compress bin or the
 * uncompress bin folders. It scans each folder with loadFiles into a list of FileItem and hands
 * the four lists, plus a label, to FilesPagerAdapter. The adapter gives each page a
 * FileListFragment that carries its list as arguments. The tab strip and the pager are linked both
 * ways, so a swipe moves the tab and a tap moves the page.
 */
package com.syvelix.zipfilemanager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model.FileItem;
import app.ui.files.FileListFragment;

import java.io.File;
import java.util.ArrayList;

public class Destiny_DisplayCompUncom extends AppCompatActivity {
    public TabLayout tabLayout;
    public Typeface typeface;
    public TextView titleView;
    public ImageView backButton;
    public ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the display awake while this screen is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.destiny_display_comp_uncomp);
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.vpPager);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tabs are added in the same order that getItem maps positions, 0 for image up to 3 for
        // document. The 4 returned by getCount must stay equal to the number of tabs added here.
        tabLayout.addTab(tabLayout.newTab().setText("Image"));
        tabLayout.addTab(tabLayout.newTab().setText("Video"));
        tabLayout.addTab(tabLayout.newTab().setText("Audio"));
        tabLayout.addTab(tabLayout.newTab().setText("Document"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The font file is read from the assets folder, at the path held in the myfont string
        // resource. Only the title gets this font.
        typeface=Typeface.createFromAsset(getAssets(),getString(R.string.myfont));
        titleView=findViewById(R.id.title);
        titleView.setTypeface(typeface);
        // If the extra is missing, or holds any value other than the two tested below, neither
        // branch runs. No adapter is set, and the tabs then sit over an empty pager.
        String type = getIntent().getStringExtra("type");
        // Each path is the external storage root plus a fixed subpath, so "compressed" lists the
        // folders under Zip Unzip/compress bin and tags every page with the label zipFiles.
        if (type != null && type.compareTo("compressed") == 0) {
            String imagePath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/images";
            String videoPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/videos";
            String audioPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/audios";
            String documentPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/compress bin/documents";
            // All four folders are scanned right here, before any page is built, and loadFiles is
            // not called again. Files added later show only after onCreate runs again.
            FilesPagerAdapter adapter=new FilesPagerAdapter(getSupportFragmentManager(),loadFiles(imagePath,"image"),loadFiles(videoPath,"video"),loadFiles(audioPath,"audio"),loadFiles(documentPath,"document"),"zipFiles");
            viewPager.setAdapter(adapter);

        }
        // Mirrors the branch above, but uses the uncompress bin folders and the label
        // orignalFiles, which each fragment receives as filesType.
        if (type != null && type.compareTo("extract") == 0) {
            String imagePath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/images";
            String videoPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/videos";
            String audioPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/audios";
            String documentPath=Environment.getExternalStorageDirectory().toString()+ "/Zip Unzip/uncompress bin/documents";
            FilesPagerAdapter adapter=new FilesPagerAdapter(getSupportFragmentManager(),loadFiles(imagePath,"image"),loadFiles(videoPath,"video"),loadFiles(audioPath,"audio"),loadFiles(documentPath,"document"),"orignalFiles");
            viewPager.setAdapter(adapter);
        }

        // This listener updates the selected tab when the user swipes. The tab listener below
        // moves the pager when a tab is tapped, so the two stay in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Keeps the four lists and the label given at construction and builds pages on demand.
     * FragmentPagerAdapter keeps the pages it has made in the fragment manager, so getItem is
     * called only for a position that has no page yet.
     */
    public static class FilesPagerAdapter extends FragmentPagerAdapter {
            public ArrayList<FileItem> imageFiles;
            public ArrayList<FileItem> videoFiles;
            public ArrayList<FileItem> audioFiles;
            public ArrayList<FileItem> documentFiles;
            public String label;

        public FilesPagerAdapter(FragmentManager fm, ArrayList<FileItem> imageFiles, ArrayList<FileItem> videoFiles, ArrayList<FileItem> audioFiles,ArrayList<FileItem> documentFiles,String label) {
            super(fm);
            this.imageFiles = imageFiles;
            this.videoFiles = videoFiles;
            this.audioFiles = audioFiles;
            this.documentFiles = documentFiles;
            this.label = label;
        }

        /**
         * One FileListFragment a tab, in the tabs' order, given its list and the label.
         */
        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 pick the image, video and audio lists. Any other position, in
            // practice 3, gets the document list.
            ArrayList<FileItem> fileList = position == 0 ? imageFiles : position == 1 ? videoFiles : position == 2 ? audioFiles : documentFiles;
            Bundle arguments = new Bundle();
            // The list goes into the arguments bundle as a parcelable list, so FileItem must
            // implement Parcelable for this call to compile.
            arguments.putParcelableArrayList("fileList", fileList);
            arguments.putString("filesType", label);
            FileListFragment fragment = new FileListFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
    /**
     * Returns one FileItem per entry of the folder, each with its name, full path, the given type
     * and its extension. A missing or unreadable folder makes listFiles return null, which yields
     * an empty list. Subfolders are listed too, and the order is whatever listFiles returns.
     */
    public final ArrayList<FileItem> loadFiles(String FilePath,String type) {
        ArrayList<FileItem> files = new ArrayList<>();
        File directory = new File(FilePath);
        File[] listOfFiles = directory.listFiles();
        if (listOfFiles != null) {
            for (int i = 0; i < listOfFiles.length; ++i) {
                // the size string becomes the item's label
                String size = String.valueOf(listOfFiles[i].length());
                // The last field is the text after the final dot of the name, so "b.tar.gz" gives
                // "gz". A name with no dot gives "".
                String name = listOfFiles[i].getName();
                FileItem item = new FileItem(listOfFiles[i].getName(), listOfFiles[i].getPath(), type,name.contains(".") ? name.substring(name.lastIndexOf(".") + 1) : "");
                // The label holds the raw byte count as text, such as "2048" for a 2 KiB file, not
                // a formatted size.
                item.label = size;
                files.add(item);
            }
        }
        return files;
    }


}
