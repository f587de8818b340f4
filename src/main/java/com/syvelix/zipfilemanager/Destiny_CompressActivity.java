/*
 * Lists media or document files found through MediaStore so the user can tick some of them, then
 * zips each ticked file into a per-type folder under FileUtils.compressBinPath, with or without a
 * password. onCreate reads the "type" intent extra and fills mediaItems, through loadMedia for
 * images and videos and through inline queries for audios and documents, then hands the list to
 * ActivityFileAdapter in showMedia. The two compress buttons later walk that same list and keep
 * the items whose selected flag is set, so selection state lives on those FileItem objects. Each
 * button starts a CompressTask, which shows a ProgressDialog on the main thread, zips on a
 * background thread, then closes the dialog and reports the outcome in a Snackbar.
 */
package com.syvelix.zipfilemanager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.filelist.ActivityFileAdapter;
import app.model.FileItem;
import app.search.SearchListener;
import app.toast.CustomToast;
import app.ui.callback.TabsToggle;
import app.util.files.FileUtils;
import app.util.files.ZipUtils;

import com.google.android.material.snackbar.Snackbar;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements TabsToggle so that the adapter, which receives this activity as its third argument,
 * can hide or show the compress tab through close and showTabs.
 */
public class Destiny_CompressActivity extends AppCompatActivity implements TabsToggle {


    public LinearLayout compressTab;
    public ImageView backButton;
    /**
     * Replaced each time the password dialog opens. The OK listener reads the password field
     * through this field, so it always sees the most recently inflated dialog.
     */
    public View dialogView;

    public TextView titleView;
    public Typeface titleTypeface;
    /**
     * Set to this activity in onCreate and used later by the inflater, by the toast and by the
     * document queries.
     */
    public Context context;
    public TextView noFilesView;
    public TextView passwordButton;
    public TextView simpleButton;
    public AnimatedRecyclerView recyclerView ;
    public ActivityFileAdapter adapter;
    /**
     * Starts empty so the emptiness check in onCreate still works when the type extra is missing
     * or matches no branch. The compress buttons read the selected flags from this list.
     */
    public ArrayList<FileItem> mediaItems=new ArrayList<>();
    /**
     * Holds the dialog of the most recently started CompressTask, which creates it in onPreExecute
     * and dismisses it in onPostExecute.
     */
    public ProgressDialog progressDialog;
    public int screenHeight;
    public int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, so the first layout pass already runs
        // full screen with the display kept on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.destiny_compress);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The password dialog derives its width from the screen's width and its height from the
        // screen's height.
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        //customized font
        titleTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.myfont));
        titleView = findViewById(R.id.title);
        titleView.setTypeface(titleTypeface);

        //back button listener
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Destiny_CompressActivity.this.onBackPressed();
            }
        });

        compressTab = findViewById(R.id.compress_tab);

        noFilesView = findViewById(R.id.tv_no_files);
        passwordButton = findViewById(R.id.password_compress);
        simpleButton = findViewById(R.id.simple_compress);

        noFilesView.setTypeface(titleTypeface);
        passwordButton.setTypeface(titleTypeface);
        simpleButton.setTypeface(titleTypeface);

        recyclerView = findViewById(R.id.rv);
        context = this;

        //get the type of selected files to be compressed, from the intent
        String type = getIntent().getStringExtra("type");

        // With no type extra, none of the branches runs, mediaItems stays empty, and the no-files
        // text is shown further down.
        if(type!=null){

            // compareTo returning 0 means an exact, case-sensitive match. Images use the singular
            // "image" while the other types use plural names, and loadMedia tests these same two
            // strings.
            if(type.compareTo("image")==0) {

                // Only the next line is guarded by this if. The load and show steps run whether or
                // not an action bar exists.
                if(getSupportActionBar()!=null)
                getSupportActionBar().setTitle("images");
                //load the images and store
                mediaItems=loadMedia("image");
                //show the media
                showMedia(mediaItems);
            }
            else if(type.compareTo("videos")==0){

                if(getSupportActionBar()!=null)
                getSupportActionBar().setTitle("Videos");
                //load the videos and store
                mediaItems=loadMedia("videos");
                //show the media
                showMedia(mediaItems);
            } else if(type.compareTo("audios")==0){

                if(getSupportActionBar()!=null)
                getSupportActionBar().setTitle("Audios");

                //load the audios
                ArrayList<FileItem> audioFileItems = new ArrayList<FileItem>();
                ContentResolver cr = getContentResolver();
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String selection = null;
                String[] projection = new String[]{MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.SIZE,MediaStore.Audio.Media.DATA,MediaStore.Audio.Media.MIME_TYPE,MediaStore.Audio.Media.TITLE};
                String[] selectionArgs = null;
                // A null selection with null arguments asks for every audio row, and no sort order
                // is given.
                Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);

                if (cursor != null) {
                    int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                    int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(titleColumn);
                        String size = cursor.getString(sizeColumn);
                        String data = cursor.getString(dataColumn);
                        // Each audio item gets the fixed fourth argument "mp3". As in the other
                        // branches, the size text goes into label so the list can show it.
                        FileItem item = new FileItem(name,data,"audio","mp3");
                        item.label = size;
                        audioFileItems.add(item);
                    }
                    cursor.close();
                }

                mediaItems=audioFileItems;

                //show the media
                showMedia(mediaItems);
            }else if(type.compareTo("documents")==0){

                if(getSupportActionBar()!=null)
                getSupportActionBar().setTitle("Documents");

                //load the documents matching each extension's mime type
                String[] extensions = new String[]{"doc", "docx","ppt","pptx","xls","xlsx","txt","pdf"};
                // Runs one query per extension, mapping each to a MIME type with MimeTypeMap.
                // Results therefore arrive grouped by extension in this array's order; for
                // example, all pdf rows come last.
                for (String extension : extensions) {
                    ArrayList<FileItem> documentList = new ArrayList<>();
                    Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),null, "mime_type=?",new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)},null);
                    // A null cursor skips only that extension, and the loop goes on with the next
                    // one.
                    if (cursor == null) continue;
                    int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                    int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                    int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE);

                    while (cursor.moveToNext()) {
                        String name = cursor.getString(titleColumn);
                        String size = cursor.getString(sizeColumn);
                        String data = cursor.getString(dataColumn);
                        FileItem item = new FileItem(name,data,"document",extension);
                        item.label = size;
                        documentList.add(item);
                    }
                    cursor.close();
                    // Appends to the field list, which is still empty when the loop starts, so
                    // earlier extensions keep their place ahead of later ones.
                    mediaItems.addAll(documentList);
                }
                //show the media
                showMedia(mediaItems);
            }

        }

        // Runs for every type, including a missing or unknown one, where showMedia was never
        // called and the list stays empty.
        if(mediaItems.size()==0){
            noFilesView.setVisibility(View.VISIBLE);
        }else{
            noFilesView.setVisibility(View.GONE);
        }

        //listener for password compress
        passwordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A new dialog is built on each tap, so its view and listeners never carry over
                // from an earlier opening.
                final Dialog passwordDialog = new Dialog(Destiny_CompressActivity.this);
                passwordDialog.setCancelable(true);

                LayoutInflater inflater = LayoutInflater.from(context);
                dialogView = inflater.inflate(R.layout.destiny_connect_dialog, null, false);
                LinearLayout linearLayout = dialogView.findViewById(R.id.lndialog);
                // Example for a 1080 x 1920 px screen: width is 1080*1000/1080 = 1000, height is
                // 1920*500/1920 = 500. The multiplication comes first so the truncation happens
                // only once.
                RelativeLayout.LayoutParams linearParam = new RelativeLayout.LayoutParams(screenWidth * 1000 / 1080, screenHeight * 500 / 1920);
                linearLayout.setLayoutParams(linearParam);
                TextView textView = dialogView.findViewById(R.id.password_description);
                Button okButton = dialogView.findViewById(R.id.okButton);
                // The inflated view becomes the dialog content before show is called at the end of
                // this listener.
                passwordDialog.setContentView(dialogView);

                textView.setText("Use Strong Password");
                okButton.setText("Compress");

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        //check the password entered
                        String password = ((EditText)(dialogView.findViewById(R.id.textPassword))).getText().toString();
                        // An empty password shows a toast and leaves the dialog open.
                        if(password.isEmpty()){
                            // Passing true asks CustomToast to add its icon. The dialog stays open
                            // so the user can type again.
                            CustomToast.makeToast(Destiny_CompressActivity.this.context,"Password Required!", Toast.LENGTH_SHORT, true).show();
                        }else{
                            //get the selected files
                            ArrayList<FileItem> selectedItems = new ArrayList<FileItem>();
                            for(FileItem fileItem:mediaItems){
                                if(fileItem.selected){
                                    selectedItems.add(fileItem);
                                }
                            }
                            // execute runs onPreExecute at once on the main thread, so the
                            // progress dialog is already showing before the password dialog closes
                            // on the following lines.
                            CompressTask compressTask = new CompressTask(selectedItems,password);
                            compressTask.execute();
                            passwordDialog.dismiss();
                        }

                    }
                });

                passwordDialog.show();
            }
        });

        simpleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                //get the selected files

                ArrayList<FileItem> selectedItems = new ArrayList<FileItem>();
                for(FileItem fileItem:mediaItems){
                    if(fileItem.selected){
                        selectedItems.add(fileItem);
                    }
                }
                // Unlike the password path, this skips the dialog and the empty-password check,
                // and runs even when nothing is selected, which the message then tells.
                CompressTask compressTask = new CompressTask(selectedItems,"");
                // Passes an empty password, which doInBackground hands unchanged to
                // ZipUtils.compressFile for each item.
                compressTask.execute();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Listen to the queries typed into the SearchView
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // SearchListener receives this activity. Returning true lets the inflated menu be
        // displayed.
        searchView.setOnQueryTextListener(new SearchListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    //load the specified type of media
    public final ArrayList<FileItem> loadMedia(String type) {
        // Returns an empty list, never null, for any type other than "image" or "videos".
        ArrayList<FileItem> mediaFileList = new ArrayList<FileItem>();
        if (type.compareTo("image")==0) {
            ContentResolver cr = getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String selection = null;
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.TITLE};
            String[] selectionArgs = null;
            // Images are queried with no filter and no sort order, so rows come in the provider's
            // own order, unlike in the videos branch.
            Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);

            if (cursor != null) {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                // Unlike in the audio branch, the fourth FileItem argument here is the row's own
                // MIME type.
                int typeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);

                while (cursor.moveToNext()) {
                    String name = cursor.getString(titleColumn);
                    String size = cursor.getString(sizeColumn);
                    String data = cursor.getString(dataColumn);
                    String mimeType = cursor.getString(typeColumn);

                    FileItem item = new FileItem(name, data, "image", mimeType);
                    item.label = size;
                    mediaFileList.add(item);
                }
                cursor.close();
            }
        }else if (type.compareTo("videos")==0){
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = { MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.MIME_TYPE,MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.TITLE};
            // Sorts by DATE_TAKEN in descending order, so the newest videos come first.
            String sortOrder = MediaStore.Video.VideoColumns.DATE_TAKEN+" Desc";

            Cursor cursor = getContentResolver().query(uri, projection, null, null, sortOrder);
            if (cursor != null){
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE); //get video size
                int typeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE); //get video file type
                int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE); //get video name

                while (cursor.moveToNext()){
                    String name = cursor.getString(titleColumn);
                    String size = cursor.getString(sizeColumn);
                    String data = cursor.getString(dataColumn);
                    String mimeType = cursor.getString(typeColumn);

                    FileItem item = new FileItem(name, data, "video", mimeType);
                    item.label = size;
                    mediaFileList.add(item);
                }
                cursor.close();
            }
        }


        return  mediaFileList;
    }

    /**
     * Builds a fresh adapter on each call. The parameter shadows the field of the same name, so
     * the adapter holds whatever list is passed in; onCreate always passes the field itself.
     */
    public final void showMedia(ArrayList<FileItem> mediaItems) {

        // Create an adapter that knows which data to use for the list.
        adapter = new ActivityFileAdapter(this,mediaItems,this);

        // Have the RecyclerView use this adapter to display the data.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void close() {
        // Called through TabsToggle. GONE takes the tab out of the layout, rather than only making
        // it invisible.
        compressTab.setVisibility(View.GONE);
    }

    @Override
    public void showTabs() {
        compressTab.setVisibility(View.VISIBLE);
    }

    //compress the selected items using the given password and store in right place
    public class CompressTask extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the selected items gathered at the moment the button was tapped, so ticks made
         * later in the list do not change it.
         */
        public ArrayList<FileItem> items;
        public String password;
        /**
         * Starts false and turns true on the first item whose zip fails. Nothing resets it, so a
         * single failure marks the whole run.
         */
        public boolean failed;

        public CompressTask(ArrayList<FileItem> items,String password){
            this.items = items;
            this.password = password;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Destiny_CompressActivity.this);
            progressDialog.setMessage(getString(R.string.compressing));
            progressDialog.setIndeterminate(false);
            // The dialog is not cancelable, so it stays on screen until onPostExecute dismisses it
            // after the last item.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs off the main thread and handles the items one at a time. The path is
         * compressBinPath + dirName + name + ".zip"; for example, an image named "cat" goes to
         * compressBinPath + "/images/cat.zip". A zip that is already there is kept: the new one
         * gets a number, as in "cat(1).zip".
         */
        @Override
        public Void doInBackground(Void... voids) {

            //destination based on file type
            String compressBinPath = FileUtils.compressBinPath;

            for(FileItem fileItem:items){
                // dest is rebuilt from the base path for every item, so one item's folder never
                // carries over into the next.
                String dest = compressBinPath;
                String dirName = "";
                boolean needCompress = false;

                // Type matching ignores case, and the four checks are separate ifs. An item whose
                // type matches none of them is skipped without setting failed.
                if(fileItem.type.equalsIgnoreCase("image")){
                    Log.d("zipcheck","Zip utilitiy");
                    dirName = "/images/";
                    needCompress = true;
                }
                if(fileItem.type.equalsIgnoreCase("video")) {
                    dirName = "/videos/";
                    needCompress = true;
                }
                if(fileItem.type.equalsIgnoreCase("document")){
                    dirName = "/documents/";
                    needCompress = true;
                }
                if(fileItem.type.equalsIgnoreCase("audio")){
                    dirName = "/audios/";
                    needCompress = true;
                }

                if(needCompress){
                    dest = dest + dirName + fileItem.name;
                    String zipPath = dest + ".zip";
                    // Tracing the probe: if cat.zip and cat(1).zip both exist, n=1 gives
                    // cat(1).zip, which is still taken, then n=2 gives cat(2).zip, which ends the
                    // loop.
                    for (int n = 1; new File(zipPath).exists(); n++) zipPath = dest + "(" + n + ").zip";
                    // A false return from compressFile marks the run as failed, but the loop still
                    // goes on to the remaining items.
                    if (!ZipUtils.compressFile(fileItem.path, zipPath, password)) failed = true;
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread after the loop. Success is told only when every item was
            // zipped.
            progressDialog.dismiss();
            // The empty check comes first, so an empty run reports that nothing was selected
            // rather than success. Otherwise, one failed item is enough to produce the
            // partial-failure text.
            String message = items.isEmpty() ? "No Files Selected" : failed ? "Some Files Not Compressed" : "Files compressed successfully";
            // The Snackbar is anchored on the window's content view, so it appears whichever
            // layout is on screen.
            Snackbar.make(Destiny_CompressActivity.this.findViewById(android.R.id.content),message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
