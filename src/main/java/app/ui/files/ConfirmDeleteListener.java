package app.ui.files;

import android.content.DialogInterface;

import app.model.FileItem;

import java.util.ArrayList;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final FileListFragment fragment;

    public ConfirmDeleteListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A separate list is needed because DeleteTask removes items from fragment.files. Removing
        // from a list while it is being iterated would throw ConcurrentModificationException.
        ArrayList<FileItem> toDeleteFiles = new ArrayList<>();

        for (FileItem file : fragment.files) {
            if (file.selected) {
                toDeleteFiles.add(file);
            }
        }

        fragment.new DeleteTask(toDeleteFiles).execute();
        dialogInterface.dismiss();
    }
}
