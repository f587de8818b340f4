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
        // A separate list is needed because DeleteTask removes all of its items from
        // fragment.files when it ends.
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
