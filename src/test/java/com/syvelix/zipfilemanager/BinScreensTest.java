/*
 * Drives the zip-bin and extracted-bin screens end to end under Robolectric, with real files
 * placed in emulated external storage. Each test builds fixtures under "Zip Unzip", opens a screen
 * from the home activity's buttons, picks a tab, and then reads or acts on the rows of that page's
 * RecyclerView. Because background tasks run inline, most steps then only need the main looper
 * idled before file-system and UI state can be asserted together. The cases cover listing, the
 * password label, icons, share, delete, extract with right and wrong passwords, search filtering
 * and the back icon.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvelix.zipfilemanager.Screens.find;
import static com.syvelix.zipfilemanager.Screens.namesOnceFiltered;
import static com.syvelix.zipfilemanager.Screens.read;
import static com.syvelix.zipfilemanager.Screens.rows;
import static com.syvelix.zipfilemanager.Screens.text;
import static com.syvelix.zipfilemanager.Screens.tick;
import static com.syvelix.zipfilemanager.Screens.write;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.filelist.ContextFileAdapter;
import app.model.FileItem;
import app.ui.files.FileListFragment;
import app.util.files.ZipUtils;

@RunWith(RobolectricTestRunner.class)
public class BinScreensTest {

    private File storage;
    private Destiny_MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs every AsyncTask's background work on the calling thread, so loading, deleting and
        // extracting have finished before the next line. Their results still post to the main
        // looper, which is why the tests idle it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Robolectric gives each test a fresh external storage folder, so the fixtures below never
        // leak between tests.
        storage = Environment.getExternalStorageDirectory();
        home = Screens.home();
        write(new File(storage, "DCIM/cat.jpg"), "cat picture");
        write(new File(storage, "DCIM/dog.jpg"), "dog picture");
        write(new File(storage, "Documents/report.pdf"), "a report");
        // An empty password leaves cat.zip and report.zip unencrypted. dog.zip is encrypted with
        // "secret", which is what the password-label and extract tests rely on.
        ZipUtils.compressFile(storage + "/DCIM/cat.jpg", bin("compress bin/images/cat.zip").getPath(), "");
        ZipUtils.compressFile(storage + "/DCIM/dog.jpg", bin("compress bin/images/dog.zip").getPath(), "secret");
        ZipUtils.compressFile(storage + "/Documents/report.pdf", bin("compress bin/documents/report.zip").getPath(), "");
    }

    private File bin(String path) {
        // Every bin lives under the "Zip Unzip" folder at the root of external storage.
        return new File(storage, "Zip Unzip/" + path);
    }

    /**
     * Opens the list screen the way the home button does, so the intent carries the same type
     * extra the app sends.
     */
    private Destiny_DisplayCompUncom open(int button) {
        return Screens.open(home, button, Destiny_DisplayCompUncom.class);
    }

    /** The page of the tab at position, as the pager shows it. */
    private static View page(Destiny_DisplayCompUncom activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Idling lets the pager attach the newly selected page's fragment and bind its rows before
        // the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(activity, position).getView();
    }

    private static FileListFragment fragment(Destiny_DisplayCompUncom activity, int position) {
        // This is the tag format FragmentPagerAdapter gives its pages: the pager id and the
        // position. The lookup returns null for a page the pager has not created yet.
        return (FileListFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + position);
    }

    private static View row(View page, String name) {
        for (View row : rows(page)) {
            if (text(row, R.id.file_name).equals(name)) return row;
        }
        // Failing with the missing name makes a wrong listing easier to diagnose than a null row
        // would.
        throw new AssertionError("no row " + name);
    }

    private static List<String> names(View page) {
        List<String> names = new ArrayList<>();
        for (View row : rows(page)) names.add(text(row, R.id.file_name));
        // Sorted, so the assertions do not depend on the order in which the directory listing
        // returns files.
        Collections.sort(names);
        return names;
    }

    @Test
    public void zipBinsListEachKindOnItsTab() {
        Destiny_DisplayCompUncom activity = open(R.id.compressedBtn);
        assertEquals("Zip Files", activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.vpPager);
        String[] labels = {"Image", "Video", "Audio", "Document"};
        for (int i = 0; i < labels.length; i++) assertEquals(labels[i], tabs.getTabAt(i).getText().toString());

        View images = page(activity, 0);
        assertEquals(List.of("cat.zip", "dog.zip"), names(images));
        // The size label is the raw byte length of the archive on disk, with no unit conversion.
        assertEquals("Size: " + bin("compress bin/images/cat.zip").length(), text(row(images, "cat.zip"), R.id.file_size));
        assertEquals(View.GONE, row(images, "cat.zip").findViewById(R.id.file_protection).getVisibility());
        TextView locked = row(images, "dog.zip").findViewById(R.id.file_protection);
        assertEquals(View.VISIBLE, locked.getVisibility());
        assertEquals("Password Protected", locked.getText().toString());
        // a page's items, as a parcel carries them when the pages are restored
        Parcel parcel = Parcel.obtain();
        fragment(activity, 0).files.get(0).writeToParcel(parcel, 0);
        // The read position must go back to the start, or createFromParcel would read past the
        // data just written.
        parcel.setDataPosition(0);
        assertEquals("zip", FileItem.CREATOR.createFromParcel(parcel).displayName);

        View documents = page(activity, 3);
        // Selecting a tab moves the pager; setCurrentItem below checks the reverse link from pager
        // to tab.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(List.of("report.zip"), names(documents));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        View videos = page(activity, 1);
        // The videos bin has no fixtures, so the page shows no rows and the no-files message is
        // visible instead.
        assertEquals(0, rows(videos).size());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.tv_no_files).getVisibility());
    }

    @Test
    public void extractedBinsShowIconsByExtensionAndNoExtractButton() throws Exception {
        write(bin("uncompress bin/images/cat.jpg"), "cat picture");
        write(bin("uncompress bin/documents/report.pdf"), "a report");
        write(bin("uncompress bin/documents/notes.txt"), "notes");
        // A protected zip is copied into the extracted bin so that the documents page has a row
        // carrying the password label.
        Files.copy(bin("compress bin/images/dog.zip").toPath(), bin("uncompress bin/documents/dog.zip").toPath());
        Destiny_DisplayCompUncom activity = open(R.id.extractBtn);
        assertEquals("Extracted Files", activity.getSupportActionBar().getTitle().toString());

        View documents = page(activity, 3);
        // The extracted screen hides the extract action, because its entries are already unpacked.
        assertEquals(View.GONE, documents.findViewById(R.id.extract_btn).getVisibility());
        ImageView pdf = row(documents, "report.pdf").findViewById(R.id.imageView);
        // getCreatedFromResId names the drawable resource the icon was loaded from, which is how
        // the choice by extension is checked.
        assertEquals(R.drawable.pdf_file_icon, shadowOf(pdf.getDrawable()).getCreatedFromResId());
        ImageView txt = row(documents, "notes.txt").findViewById(R.id.imageView);
        assertEquals(R.drawable.ic_text_doc, shadowOf(txt.getDrawable()).getCreatedFromResId());
        // the protected zip's row recycled for the pdf drops the label
        View locked = row(documents, "dog.zip");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.file_protection).getVisibility());
        ContextFileAdapter adapter = fragment(activity, 3).adapter;
        int pdfAt = 0;
        while (!adapter.filteredItems.get(pdfAt).name.equals("report.pdf")) pdfAt++;
        // Binding the zip row's holder to the pdf's position does what RecyclerView does when it
        // recycles a row, so a label left from the previous item would show up here.
        adapter.onBindViewHolder(((RecyclerView) documents.findViewById(R.id.rv)).getChildViewHolder(locked), pdfAt);
        assertEquals(View.GONE, locked.findViewById(R.id.file_protection).getVisibility());

        ImageView preview = row(page(activity, 0), "cat.jpg").findViewById(R.id.imageView);
        // The image preview loads off the main thread. This polls for up to 100 × 50 ms = 5 s,
        // idling the looper each time so a posted result is applied.
        for (int wait = 0; preview.getDrawable() == null && wait < 100; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void shareSendsTheTickedFilesAsContentUris() {
        Destiny_DisplayCompUncom activity = open(R.id.compressedBtn);
        View images = page(activity, 0);
        tick(row(images, "dog.zip"));
        // Ticking a row brings up the action bar that holds share, delete and extract.
        assertEquals(View.VISIBLE, images.findViewById(R.id.tabs).getVisibility());
        images.findViewById(R.id.share_btn).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        // The file is shared through the app's content authority rather than as a file path, with
        // the spaces in the folder names percent-encoded as %20.
        assertEquals(Uri.parse("content://com.syvelix.zipfilemanager/external/Zip%20Unzip/compress%20bin/images/dog.zip"), uris.get(0));
    }

    private static AlertDialog pressDelete(View page) {
        page.findViewById(R.id.delete_btn).performClick();
        // The delete button opens a confirmation first, and nothing is removed until one of its
        // buttons is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void deleteRemovesTheTickedFilesAndCancelKeepsThem() {
        Destiny_DisplayCompUncom activity = open(R.id.compressedBtn);
        View images = page(activity, 0);
        tick(row(images, "cat.zip"));

        // Cancel must leave both the file on disk and the row in the list.
        pressDelete(images).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bin("compress bin/images/cat.zip").exists());
        assertEquals(List.of("cat.zip", "dog.zip"), names(images));

        // Confirming deletes only the ticked file, refreshes the page and reports with a toast.
        pressDelete(images).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bin("compress bin/images/cat.zip").exists());
        assertTrue(bin("compress bin/images/dog.zip").exists());
        assertEquals(List.of("dog.zip"), names(images));
        assertEquals("Files Deleted", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Ticks one plain and one encrypted zip and extracts both with the one password typed into the
     * dialog. It then checks that the dialog closed and which toast summed up the result.
     */
    private void extract(View page, String password, String message) {
        tick(row(page, "cat.zip"));
        tick(row(page, "dog.zip"));
        page.findViewById(R.id.extract_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textPassword)).setText(password);
        dialog.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extractUnpacksTheTickedZipsIntoTheExtractedBins() throws Exception {
        // "secret" opens dog.zip, and the plain cat.zip ignores the password. Both entries land in
        // the extracted images bin, and that screen then lists them.
        extract(page(open(R.id.compressedBtn), 0), "secret", "Files Extracted");
        assertEquals("cat picture", read(bin("uncompress bin/images/cat.jpg")));
        assertEquals("dog picture", read(bin("uncompress bin/images/dog.jpg")));
        assertEquals(List.of("cat.jpg", "dog.jpg"), names(page(open(R.id.extractBtn), 0)));
    }

    @Test
    public void aWrongPasswordFailsThatZipOnly() throws Exception {
        // The wrong password fails only the encrypted dog.zip; cat.zip has no encryption and still
        // extracts, so the toast reports a partial result.
        extract(page(open(R.id.compressedBtn), 0), "wrong", "Some Files Not Extracted");
        assertEquals("cat picture", read(bin("uncompress bin/images/cat.jpg")));
        assertFalse(bin("uncompress bin/images/dog.jpg").exists());
    }

    @Test
    public void theSearchBoxFiltersThePagesRows() throws Exception {
        Destiny_DisplayCompUncom activity = open(R.id.compressedBtn);
        View images = page(activity, 0);
        // the filter's thread leaves the rows' list alone until the results are published
        ContextFileAdapter adapter = fragment(activity, 0).adapter;
        // Calling performFiltering directly computes results without publishing them, so the shown
        // item count must stay at 2.
        new ContextFileAdapter.ContextFileFilter(adapter).performFiltering("cat");
        assertEquals(2, adapter.getItemCount());
        SearchView search = find(activity.getWindow().getDecorView(), SearchView.class);
        // The upper-case query still matches "cat.zip", so the match ignores case. Passing false
        // changes the query without submitting it.
        search.setQuery("CAT", false);
        assertEquals(List.of("cat.zip"), namesOnceFiltered(images, 1));
        tick(row(images, "cat.zip"));
        pressDelete(images).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting while filtered empties the visible rows at once.
        assertEquals(0, rows(images).size());
        search.setQuery("", false);
        // Clearing the query brings back only dog.zip, so the delete removed cat.zip from the full
        // list as well as from the filtered one.
        assertEquals(List.of("dog.zip"), namesOnceFiltered(images, 1));
    }

    @Test
    public void theBackIconGoesBack() {
        Destiny_DisplayCompUncom activity = open(R.id.extractBtn);
        activity.findViewById(R.id.back).performClick();
        // The toolbar's back icon finishes the screen rather than moving to another one.
        assertTrue(activity.isFinishing());
    }
}
