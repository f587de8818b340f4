/*
 * Shows a list of files passed in its arguments and lets the user share, delete or extract the
 * selected ones. onCreateView reads the list and a type string, picks the adapter mode and toolbar
 * title, and wires the three action buttons. Delete and extract go through dialogs whose listener
 * classes collect the selected items and start the fragment's inner AsyncTasks. Each task shows a
 * blocking progress dialog, does the file work in the background and reports with a toast. The
 * adapter and the button listeners all work on the same files list, and DeleteTask removes deleted
 * items from it.
 */
package app.ui.files;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.syvelix.zipfilemanager.R;

import app.filelist.ContextFileAdapter;
import app.model.FileItem;
import app.ui.callback.TabsToggle;
import app.util.files.FileUtils;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class FileListFragment extends Fragment implements TabsToggle {
    /**
     * Created in onCreateView and null before that, which SearchQueryListener checks for.
     */
    public ContextFileAdapter adapter;
    /**
     * Set in onCreateView; close() and showTabs() change its visibility, so they need that method
     * to have run first.
     */
    public LinearLayout tabsLayout;
    /**
     * The same list object the adapter was given; the share, delete and extract paths each scan it
     * for items whose selected flag is true.
     */
    public ArrayList<FileItem> files;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // A new listener is attached each time the menu is built; it filters through adapter,
        // which it skips while still null.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.destiny_fragment_universal, container, false);

        // Turns on this fragment's options menu and refreshes it when shown
        setHasOptionsMenu(true);

        AnimatedRecyclerView recyclerView = rootView.findViewById(R.id.rv);

        recyclerView.setHasFixedSize(true);

        tabsLayout = rootView.findViewById(R.id.tabs);
        TextView extractBtn = rootView.findViewById(R.id.extract_btn);
        TextView shareBtn = rootView.findViewById(R.id.share_btn);
        TextView deleteBtn = rootView.findViewById(R.id.delete_btn);
        TextView noFilesText = rootView.findViewById(R.id.tv_no_files);

        // The arguments must hold a "fileList" parcelable list and a "filesType" string, or the
        // size() and equalsIgnoreCase calls below throw.
        files = getArguments().getParcelableArrayList("fileList");
        String filesType = getArguments().getString("filesType");
        if (files.size() == 0) {
            noFilesText.setVisibility(View.VISIBLE);
        } else noFilesText.setVisibility(View.GONE);

        // Any filesType other than "zipFiles" in any case, e.g. "extractedFiles", takes the else
        // branch.
        if (filesType.equalsIgnoreCase("zipFiles")) {
            setToolbarTitle("Zip Files");
            adapter = new ContextFileAdapter(getContext(), files, this, "zipFiles");
            recyclerView.setAdapter(adapter);
        } else {
            // Extraction is offered only for the zip list.
            extractBtn.setVisibility(View.GONE);
            setToolbarTitle("Extracted Files");
            adapter = new ContextFileAdapter(getContext(), files, this, "extractedFiles");
            recyclerView.setAdapter(adapter);
        }

        // shareFiles itself keeps only the selected items of the whole list.
        shareBtn.setOnClickListener(v -> FileUtils.shareFiles(files, getActivity()));
        deleteBtn.setOnClickListener(v -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Delete?");
            builder.setMessage("Are you sure want to Delete?");
            // ConfirmDeleteListener collects the selected files when pressed and starts DeleteTask
            // with them.
            builder.setPositiveButton("Delete", new ConfirmDeleteListener(this));

            builder.setNegativeButton("Cancel", new CancelListener(this));

            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.create().show();
        });
        extractBtn.setOnClickListener(view -> {

            // A fresh dialog per click; the confirm listener holds this dialog and its view, from
            // which it reads the password.
            Dialog dialog = new Dialog(getContext(), R.style.AppTheme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            LayoutInflater dialoginflater = LayoutInflater.from(getActivity());
            View dialogview = dialoginflater.inflate(R.layout.destiny_connect_dialog, null, false);
            TextView button = dialogview.findViewById(R.id.okButton);
            TextView password_description = dialogview.findViewById(R.id.password_description);
            dialog.setContentView(dialogview);

            button.setText("Extract");
            password_description.setText("if your file in not password protected press extract.");

            button.setOnClickListener(new ExtractClickListener(this, dialogview, dialog));
            dialog.show();
        });

        return rootView;
    }

    /**
     * Extracts each archive in its own list with one shared password; the fragment's list is not
     * changed.
     */
    public class ExtractTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public ArrayList<FileItem> files;
        public String password;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the UI thread.
         */
        public boolean failed;

        public ExtractTask(ArrayList<FileItem> files, String password) {
            this.files = files;
            this.password = password;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Extracting...");
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Each file's failure is caught inside extractFile, so one bad archive does not stop
            // the rest; it is remembered for the message.
            for (FileItem file : files) {
                if (!FileUtils.extractFile(file, password)) failed = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // One failure among, say, three archives is enough for the "Some Files Not Extracted"
            // message.
            Toast.makeText(getContext(), failed ? "Some Files Not Extracted" : "Files Extracted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes its files from storage, then drops them from the fragment's list and the adapter's
     * filtered list. Both removals use removeAll, and FileItem does not override equals, so they
     * match the very objects ConfirmDeleteListener copied from the fragment's list.
     */
    public class DeleteTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;
        public ArrayList<FileItem> files;

        public DeleteTask(ArrayList<FileItem> files) {
            this.files = files;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Deleting...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            for (FileItem file : files) {
                // Each entry still leaves both lists in onPostExecute whatever delete() returns.
                new File(file.path).delete();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Removes from the fragment's list, not from this.files, here on the UI thread that
            // the adapter reads it on. This is why callers pass a separate list instead of the
            // fragment's own.
            FileListFragment.this.files.removeAll(files);
            // A search shows another list: the deleted rows leave it too.
            adapter.filteredItems.removeAll(files);
            // Refreshes every row, as the positions of the removed items are not tracked.
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
            Toast.makeText(getContext(), "Files Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false means no menu item is handled here.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setToolbarTitle(String title) {
        // The host activity must be an AppCompatActivity. The title is left unchanged when
        // getSupportActionBar() returns null.
        if (((AppCompatActivity)Objects.requireNonNull(getActivity())).getSupportActionBar() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setTitle(title);
        }

    }

    @Override
    public void close() {
        // Needs onCreateView to have run, since tabsLayout is set there.
        tabsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTabs() {
        tabsLayout.setVisibility(View.VISIBLE);
    }


}
