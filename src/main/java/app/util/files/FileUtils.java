/*
 * Static helpers for files on external storage: extracting a zip into a folder per file type,
 * sharing the selected items of a list through a FileProvider, checking whether a zip is
 * encrypted, and making a folder under the storage root. extractFile and createFolder read the
 * storage directory on each call, while compressBinPath is fixed once when the class loads.
 */
package app.util.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import app.model.FileItem;

import java.io.File;
import java.util.ArrayList;

public class FileUtils {
    /**
     * Built once at class load, under a "Zip Unzip" folder at the storage root.
     */
    public static String compressBinPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Zip Unzip/compress bin/";

    /**
     * Returns false when the zip could not be extracted, e.g. for a wrong password.
     */
    public static boolean extractFile(FileItem file, String password) {
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String type = file.type;
        String path = file.path;
        // The folder name is the type plus "s", so type "image" extracts into ".../Zip
        // Unzip/uncompress bin/images/", and all archives of one type share that folder.
        String extractBinPath = basePath + "/Zip Unzip/uncompress bin/" + type + "s/";

        try {

            ZipFile zipFile = new ZipFile(path);
            // The password is applied only when zipFile.isEncrypted() returns true. Otherwise extraction
            // runs without it.
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(password);
            }
            zipFile.extractAll(extractBinPath);
        } catch (Exception e) {
            // Any exception, not only ZipException, becomes false, so the caller learns only
            // success or failure.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void shareFiles(ArrayList<FileItem> files, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        // A wildcard type, so the intent does not depend on which kinds of files are selected.
        intent.setType("*/*");

        ArrayList<Uri> uris = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).selected) {
                // The authority is the package name, so a FileProvider must be declared under that
                // authority with a path covering the file, or getUriForFile throws.
                String packName = context.getPackageName();
                File file = new File(files.get(i).path);
                Uri uri = FileProvider.getUriForFile(context, packName, file);
                uris.add(uri);
            }
        }

        // The intent is started even when nothing is selected, with an empty stream list.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(intent);
    }

    public static boolean isEncrypted(String path) throws ZipException {
        // Unlike extractFile, this lets a ZipException reach the caller.
        return new ZipFile(path).isEncrypted();
    }

    public static void createFolder(String dirName) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + dirName);
        // An existing folder is left as is, and a failed mkdirs is only logged, so the caller gets
        // no signal.
        if (!myDir.exists()) {
            if (!myDir.mkdirs()) {
                Log.e("DirectoryLog :: ", "Problem creating folder");
            }
        }
    }

}
