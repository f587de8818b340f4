/*
 * Dialog button handler that only dismisses its dialog; the fragment given to the constructor is
 * not kept.
 */
package app.ui.files;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnClickListener {
    public CancelListener(FileListFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
