/*
 * Stand-in for the host's media provider (authority "media"), which Robolectric does not have. It
 * answers the MediaStore queries Destiny_CompressActivity makes (images, video and audio, and files
 * by mime_type) from the files that really lie in external storage, with MimeTypeMap's type for
 * each. Tests register it (Robolectric.setupContentProvider); the manifest does not name it.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaProvider extends ContentProvider {

    /** The columns a null projection gives. */
    public static final String[] COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_TAKEN};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * uri is external/images/media, external/video/media, external/audio/media (the kind's files)
     * or external/file (all files, with the selection "mime_type=?"). A sort order lists the newest
     * first, as DATE_TAKEN does.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // "image", "video", "audio" (the start of the kind's mime types) or "file"
        String kind = uri.getPathSegments().get(1).replace("images", "image");
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        if (sortOrder != null) {
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mimeType = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            // The selection text is never read: a file query keeps files whose extension's type
            // equals selectionArgs[0], or all files when there are no arguments, while the
            // platform provider applies the selection as SQL.
            boolean wanted = kind.equals("file")
                    ? selectionArgs == null || (selectionArgs[0] != null && selectionArgs[0].equals(mimeType))
                    : mimeType != null && mimeType.startsWith(kind + "/");
            if (!wanted) continue;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns.DATA: row[i] = file.getAbsolutePath(); break;
                    case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = mimeType; break;
                    case MediaStore.MediaColumns.TITLE: row[i] = dot < 0 ? name : name.substring(0, dot); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = name; break;
                    case MediaStore.MediaColumns.DATE_TAKEN: row[i] = file.lastModified(); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) collect(child, files);
            else files.add(child);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while the platform provider returns a type for its URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored: insert gives null, and delete and update below report zero rows,
        // while the platform provider changes its database.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
