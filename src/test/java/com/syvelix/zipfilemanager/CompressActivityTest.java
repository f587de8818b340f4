/*
 * Tests the media list screen opened from the four home buttons, with Robolectric storage and
 * media provider fixtures. Each test writes one file per kind and opens the list the way the home
 * screen does. It then checks the rows, the icons, the tick-driven compress bar and the search
 * filter. The compress tests press a compress action, idle the main looper so the inline AsyncTask
 * posts its result, and open the resulting zip with zip4j to check its encryption and content.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.syvelix.zipfilemanager.Screens.find;
import static com.syvelix.zipfilemanager.Screens.namesOnceFiltered;
import static com.syvelix.zipfilemanager.Screens.rows;
import static com.syvelix.zipfilemanager.Screens.text;
import static com.syvelix.zipfilemanager.Screens.tick;
import static com.syvelix.zipfilemanager.Screens.unzip;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.filelist.ActivityFileAdapter;
import app.toast.ViewIds;
import app.util.files.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class CompressActivityTest {

    private File storage;

    @Before
    public void setUp() throws Exception {
        storage = Environment.getExternalStorageDirectory();
        // computed once per class load, while each test gets a new external storage folder
        FileUtils.compressBinPath = storage.getAbsolutePath() + "/Zip Unzip/compress bin/";
        // Registers a media provider under the "media" authority, so content queries the screen
        // makes there reach a provider instead of finding none.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Background tasks run inline on the calling thread, so the compression is finished by the
        // time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        write("DCIM/cat.jpg", "cat picture");
        write("Movies/clip.mp4", "a clip");
        write("Music/song.mp3", "a song");
        write("Documents/report.pdf", "a report");
    }

    /**
     * Paths are taken relative to the fresh external storage folder of this test.
     */
    private void write(String path, String content) throws Exception {
        Screens.write(new File(storage, path), content);
    }

    /** Opens the list as the home screen's button does. */
    private static Destiny_CompressActivity open(int button) {
        return Screens.open(Screens.home(), button, Destiny_CompressActivity.class);
    }

    @Test
    public void listsEachKindOfMedia() throws Exception {
        int[] buttons = {R.id.photosBtn, R.id.videosBtn, R.id.audioBtn, R.id.documentBtn};
        String[] titles = {"images", "Videos", "Audios", "Documents"};
        // Each row shows the name without its extension, the byte count of the written text and a
        // type label: "cat picture" is 11 characters, giving "Size: 11", and the .jpg shows as
        // "jpeg".
        String[][] rows = {{"cat", "Size: 11", "Type: jpeg"}, {"clip", "Size: 6", "Type: mp4"}, {"song", "Size: 6", "Type: mp3"}, {"report", "Size: 8", "Type: pdf"}};
        for (int i = 0; i < buttons.length; i++) {
            Destiny_CompressActivity activity = open(buttons[i]);
            assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
            List<View> shown = rows(activity.getWindow().getDecorView());
            // The title is used as the assertion message, so a failure names the kind that went
            // wrong.
            assertEquals(titles[i], 1, shown.size());
            assertEquals(rows[i][0], text(shown.get(0), R.id.file_name));
            assertEquals(rows[i][1], text(shown.get(0), R.id.file_size));
            assertEquals(rows[i][2], text(shown.get(0), R.id.file_type));
            assertEquals(View.GONE, activity.findViewById(R.id.tv_no_files).getVisibility());
        }
        ImageView music = rows(open(R.id.audioBtn).getWindow().getDecorView()).get(0).findViewById(R.id.imageView);
        // Audio rows show the fixed music icon rather than a preview.
        assertEquals(R.drawable.ic_music, shadowOf(music.getDrawable()).getCreatedFromResId());
        write("Documents/notes.doc", "notes");
        Destiny_CompressActivity documents = open(R.id.documentBtn);
        List<View> docs = rows(documents.getWindow().getDecorView());
        // With notes.doc added, it sorts first and report.pdf becomes the second row.
        assertEquals("notes", text(docs.get(0), R.id.file_name));
        ImageView pdf = docs.get(1).findViewById(R.id.imageView);
        assertEquals(R.drawable.pdf_file_icon, shadowOf(pdf.getDrawable()).getCreatedFromResId());
        // the pdf's row recycled for the doc, whose extension has no icon, keeps no pdf icon
        documents.adapter.onBindViewHolder(((RecyclerView) documents.findViewById(R.id.rv)).getChildViewHolder(docs.get(1)), 0);
        // The recycled image view ends up with no drawable, so an extension without an icon clears
        // the old one.
        assertNull(pdf.getDrawable());
        ImageView preview = rows(open(R.id.photosBtn).getWindow().getDecorView()).get(0).findViewById(R.id.imageView);
        // The photo thumbnail loads off the main thread; this waits for up to 100 × 50 ms = 5 s,
        // idling the looper so the posted drawable is set.
        for (int wait = 0; preview.getDrawable() == null && wait < 100; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void showsNoFilesForAnEmptyKindOrAMissingOrUnknownType() throws Exception {
        // Removing the only video leaves that kind empty while the other kinds still have files.
        assertTrue(new File(storage, "Movies/clip.mp4").delete());
        Destiny_CompressActivity empty = open(R.id.videosBtn);
        assertEquals(0, rows(empty.getWindow().getDecorView()).size());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_files).getVisibility());

        Intent missing = new Intent(RuntimeEnvironment.getApplication(), Destiny_CompressActivity.class);
        // "Image" does not match the "image" type the home button sends, so the type string is
        // compared exactly, case included.
        Intent unknown = new Intent(missing).putExtra("type", "Image");
        for (Intent intent : new Intent[]{missing, unknown}) {
            // Built from an intent directly, because the home screen never sends a missing or
            // unknown type.
            Destiny_CompressActivity activity = Robolectric.buildActivity(Destiny_CompressActivity.class, intent).setup().get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_files).getVisibility());
            assertEquals(0, rows(activity.getWindow().getDecorView()).size());
        }
    }

    @Test
    public void tickingShowsTheCompressBarAndTheSearchBoxFilters() throws Exception {
        write("DCIM/dog.jpg", "dog picture");
        Destiny_CompressActivity activity = open(R.id.photosBtn);
        View screen = activity.getWindow().getDecorView();
        View bar = activity.findViewById(R.id.compress_tab);
        List<View> shown = rows(screen);
        assertEquals(2, shown.size());
        // A tick toggles: one ticked row shows the bar, and two ticked and then one again keep it.
        // Unticking the last row hides it, so the bar tracks whether any row is ticked.
        tick(shown.get(0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        tick(shown.get(1));
        tick(shown.get(0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        tick(shown.get(1));
        assertEquals(View.GONE, bar.getVisibility());

        // the filter's thread leaves the rows' list alone until the results are published
        new ActivityFileAdapter.ActivityFileFilter(activity.adapter).performFiltering("do");
        // performFiltering alone does not publish its results, so the adapter still shows both
        // rows.
        assertEquals(2, activity.adapter.getItemCount());
        SearchView search = find(screen, SearchView.class);
        // "DO" matches "dog", so the filter ignores case.
        search.setQuery("DO", false);
        assertEquals(List.of("dog"), namesOnceFiltered(screen, 1));
        search.setQuery("", false);
        // An empty query restores the full list.
        assertEquals(List.of("cat", "dog"), namesOnceFiltered(screen, 2));
    }

    @Test
    public void simpleCompressZipsEachTickedItemIntoItsKindsFolder() throws Exception {
        int[] buttons = {R.id.photosBtn, R.id.videosBtn, R.id.audioBtn, R.id.documentBtn};
        // Each zip goes into its kind's folder, named after the base name, and holds the original
        // file under its full name and extension.
        String[][] zips = {{"images/cat.zip", "cat.jpg", "cat picture"}, {"videos/clip.zip", "clip.mp4", "a clip"},
                {"audios/song.zip", "song.mp3", "a song"}, {"documents/report.zip", "report.pdf", "a report"}};
        for (int i = 0; i < buttons.length; i++) {
            Destiny_CompressActivity activity = open(buttons[i]);
            tick(rows(activity.getWindow().getDecorView()).get(0));
            activity.findViewById(R.id.simple_compress).performClick();
            // Idling delivers the task's post-execute step, which closes the progress dialog and
            // shows the snackbar.
            shadowOf(Looper.getMainLooper()).idle();

            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Compressing...", shadowOf(progress).getMessage().toString());
            assertFalse(progress.isShowing());
            assertEquals("Files compressed successfully", text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
            File zip = new File(storage, "Zip Unzip/compress bin/" + zips[i][0]);
            assertFalse(new ZipFile(zip).isEncrypted());
            // A null password is enough to read the entry, because the simple compress writes no
            // encryption.
            assertEquals(zips[i][2], unzip(zip, null, zips[i][1]));
        }
    }

    @Test
    public void passwordCompressNeedsAPasswordAndEncrypts() throws Exception {
        Destiny_CompressActivity activity = open(R.id.photosBtn);
        tick(rows(activity.getWindow().getDecorView()).get(0));
        activity.findViewById(R.id.password_compress).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int width = dialog.findViewById(R.id.lndialog).getLayoutParams().width;
        // The dialog's width is checked against the screen so that it never overflows the display.
        assertTrue(width <= activity.getResources().getDisplayMetrics().widthPixels);

        // Pressing OK with an empty password shows a toast and leaves the dialog open for a retry.
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals("Password Required!", text(ShadowToast.getLatestToast().getView(), ViewIds.toast_text));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.textPassword)).setText("secret");
        dialog.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        File zip = new File(storage, "Zip Unzip/compress bin/images/cat.zip");
        assertTrue(new ZipFile(zip).isEncrypted());
        assertEquals("cat picture", unzip(zip, "secret", "cat.jpg"));
        try {
            // zip4j throws ZipException when the password is wrong, which proves the entry really
            // is encrypted.
            unzip(zip, "wrong", "cat.jpg");
            fail("extracted with a wrong password");
        } catch (ZipException expected) {
        }
    }

    @Test
    public void theBackIconGoesBack() {
        Destiny_CompressActivity activity = open(R.id.audioBtn);
        activity.findViewById(R.id.back).performClick();
        // The back icon finishes the list screen.
        assertTrue(activity.isFinishing());
    }
}
