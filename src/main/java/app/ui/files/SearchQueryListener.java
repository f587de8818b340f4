/*
 * Filters the fragment's adapter each time the search text changes; submitting adds nothing.
 */
package app.ui.files;

import androidx.appcompat.widget.SearchView;

import app.filelist.ContextFileAdapter.ContextFileFilter;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final FileListFragment fragment;

    public SearchQueryListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry out its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change builds a new ContextFileFilter on the current adapter and runs it with the
        // text; true marks the change as handled.
        if (fragment.adapter != null) {
            new ContextFileFilter(fragment.adapter).filter(newText);
        }
        return true;
    }
}
