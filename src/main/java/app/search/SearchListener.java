/*
 * Feeds each change of the search text into the filter of the activity's file list adapter.
 */
package app.search;

import androidx.appcompat.widget.SearchView;

import com.syvelix.zipfilemanager.Destiny_CompressActivity;

public class SearchListener implements SearchView.OnQueryTextListener {

    public final Destiny_CompressActivity activity;

    public SearchListener(Destiny_CompressActivity activity) {
        this.activity = activity;
    }

    // Filters the file list with the current query text
    @Override
    public boolean onQueryTextChange(String query) {
        // A text change made while the activity has no adapter is dropped.
        if (activity.adapter != null) {
            activity.adapter.getFilter().filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling; filtering already
        // happened as the text changed.
        return false;
    }
}
