/*
 * Gives the Robolectric tests shared steps on the app's screens and files. A test usually starts
 * from home() and reaches another screen with open(), which follows the intent the home button
 * really sent. It reads the list through rows() or namesOnceFiltered(), which force a layout of
 * the RecyclerView with id rv, and taps rows with tick(). The file helpers seed storage and check
 * zip contents as UTF-8 text.
 */
package com.syvelix.zipfilemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lingala.zip4j.core.ZipFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the tests do on the screens and the files: rows, taps, text, files and zips. */
final class Screens {

    /** The home screen, with storage access held, as the app opens it: it makes the bins. */
    static Destiny_MainActivity home() {
        // Granted before the activity is built, so its creation already finds both storage
        // permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.setupActivity(Destiny_MainActivity.class);
    }

    /** The screen that a home button opens, started with the intent that the button sends. */
    static <T extends Activity> T open(Destiny_MainActivity home, int button, Class<T> screen) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the sent intent lets the screen read the extras the button put in it, and
        // setup() brings it to visible; if the click started nothing, the intent is null and the
        // assertion above throws.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void write(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The text of entry in the zip, extracted with password (null: none). */
    static String unzip(File zip, String password, String entry) throws Exception {
        ZipFile zipFile = new ZipFile(zip);
        if (password != null) zipFile.setPassword(password);
        // A new temporary folder for each call keeps entries of an earlier extraction from being
        // read; entry is a path relative to it.
        File out = Files.createTempDirectory("unzipped").toFile();
        zipFile.extractAll(out.getPath());
        return read(new File(out, entry));
    }

    /** The rows of the list under root, as laid out on screen. */
    static List<View> rows(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.rv);
        // A forced measure and layout at 1080 by 1920 makes the RecyclerView create a child for
        // each row that fits, so rows past that height get no view and are never returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The names in the list once its filter, which runs on its own thread, has published count rows. */
    static List<String> namesOnceFiltered(View root, int count) throws Exception {
        // Polls every 20 ms, at most 100 times, which is about two seconds, until the row count
        // matches; if it never does, the assertion below fails.
        for (int wait = 0; rows(root).size() != count && wait < 100; wait++) Thread.sleep(20);
        List<String> names = new ArrayList<>();
        for (View row : rows(root)) names.add(text(row, R.id.file_name));
        assertEquals(count, names.size());
        return names;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A user's tap on the row's checkbox. */
    static void tick(View row) {
        View checkBox = row.findViewById(R.id.checkbox);
        // The checkbox is pressed around the click, so a listener that checks isPressed() treats
        // it as the user's own tap rather than a change made by code.
        checkBox.setPressed(true);
        checkBox.performClick();
        checkBox.setPressed(false);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
