/*
 * Handles the extract dialog's confirm button: it reads the typed password, copies the fragment's
 * selected files into a new list, starts an ExtractTask with them and closes the dialog.
 */
package app.ui.files;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.syvelix.zipfilemanager.R;

import app.model.FileItem;

import java.util.ArrayList;

public class ExtractClickListener implements View.OnClickListener {
    public final FileListFragment fragment;
    public final View view;
    public final Dialog dialog;

    public ExtractClickListener(FileListFragment fragment, View view, Dialog dialog) {
        this.fragment = fragment;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Reads from the view given at construction, the inflated dialog layout, not from the
        // clicked button; an empty field gives an empty password.
        String password = ((EditText) this.view.findViewById(R.id.textPassword))
                .getText().toString();

        ArrayList<FileItem> toExtractFiles = new ArrayList<>();

        for (FileItem file : fragment.files) {
            if (file.selected) {
                toExtractFiles.add(file);
            }
        }

        fragment.new ExtractTask(toExtractFiles, password).execute();
        dialog.dismiss();
    }
}
