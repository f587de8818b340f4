/*
 * Shows a list of files as checkable rows in a RecyclerView and narrows it by name. The adapter
 * keeps the full list in items and the shown list in filteredItems. The filter builds a new shown
 * list and swaps it in, and each bind then reads from that list. Ticks are stored on the FileItem
 * objects themselves and counted in checkedCount by a per-row CheckedFileListener, which shows or
 * closes the tabs through the callback.
 */
package app.filelist;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback.TabsToggle;
import app.model.FileItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.syvelix.zipfilemanager.R;

import java.util.ArrayList;

public class ActivityFileAdapter extends RecyclerView.Adapter implements Filterable {

    public Activity activity;
    public ArrayList<FileItem> items;
    public ArrayList<FileItem> filteredItems;
    public LayoutInflater inflater;
    /**
     * Static, so every ActivityFileViewHolder takes the font set by the most recent constructor;
     * the constructor sets it before any row can be created.
     */
    public static Typeface typeface;
    /**
     * Count of rows ticked by the user, kept up to date by CheckedFileListener; only the values 1
     * and 0 show or close the tabs.
     */
    public int checkedCount = 0;
    public TabsToggle selectionCallback;

    public ActivityFileAdapter(Activity activity, ArrayList<FileItem> items, TabsToggle selectionCallback) {
        this.activity= activity;
        this.items = items;
        // Both fields start as the same list object, so the full list is shown until a filter
        // result replaces filteredItems.
        this.filteredItems = items;
        inflater = LayoutInflater.from(activity);
        this.selectionCallback = selectionCallback;
        typeface = Typeface.createFromAsset(this.activity.getAssets(), this.activity.getString(R.string.myfont));
    }

    @Override
    public int getItemCount() {
        // Counts the shown rows, not the full list, so every row position indexes filteredItems.
        return filteredItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityFileViewHolder(inflater.inflate(R.layout.destiny_itemlist, parent, false),this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ActivityFileViewHolder holder = (ActivityFileViewHolder) viewHolder;

        FileItem file = filteredItems.get(position);
        holder.nameView.setText(file.name);
        holder.sizeView.setText("Size: "+file.label);
        holder.typeView.setText("Type: "+file.displayName);
        // This runs while a recycled row still has its previous listener; that listener sees
        // isPressed false, so no stored selection changes.
        holder.checkBox.setChecked(file.selected);
        // Image and video rows get a preview that Glide loads from file.path, with both source and
        // resized results cached on disk.
        if(file.type.equalsIgnoreCase("image") || file.type.equalsIgnoreCase("video")) {
            // Load a preview of the media file into the icon
            Glide.with(activity).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .asDrawable().load(file.path).into(holder.icon);
        }
        // Matched against fixed names, ignoring case; a media row whose displayName is not listed
        // keeps its Glide preview because the last branch skips media types.
        if(file.displayName.equalsIgnoreCase("pdf"))
            holder.icon.setImageResource(R.drawable.pdf_file_icon);
        else if(file.displayName.equalsIgnoreCase("docx"))
            holder.icon.setImageResource(R.drawable.ic_word);
        else if(file.displayName.equalsIgnoreCase("pptx"))
            holder.icon.setImageResource(R.drawable.ic_ppt);
        else if(file.displayName.equalsIgnoreCase("txt"))
            holder.icon.setImageResource(R.drawable.ic_text_doc);
        else if(file.displayName.equalsIgnoreCase("xlsx"))
            holder.icon.setImageResource(R.drawable.ic_excel);
        else if(file.displayName.equalsIgnoreCase("mp3"))
            holder.icon.setImageResource(R.drawable.ic_music);
        // Any other file shows no icon, as a new row does, not the icon of a recycled one.
        else if(!file.type.equalsIgnoreCase("image") && !file.type.equalsIgnoreCase("video"))
            holder.icon.setImageDrawable(null);

        // Each bind attaches a new listener that holds this position, so a tick updates the item
        // at that index of filteredItems.
        holder.checkBox.setOnCheckedChangeListener(new CheckedFileListener(this,position));

    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call; it keeps only a reference to this adapter.
        return new ActivityFileFilter(this);
    }

    /**
     * Looks up the row's views once per inflated row and applies the shared font to its four text
     * views.
     */
    public static class ActivityFileViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView,sizeView,typeView,protectionView;
        public CheckBox checkBox;

        public ActivityFileViewHolder(@NonNull View itemView, final ActivityFileAdapter adapter) {
            super(itemView);
            icon  = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.file_name);
            nameView.setTypeface(ActivityFileAdapter.typeface);
            checkBox = itemView.findViewById(R.id.checkbox);
            sizeView = itemView.findViewById(R.id.file_size);
            sizeView.setTypeface(ActivityFileAdapter.typeface);
            typeView = itemView.findViewById(R.id.file_type);
            typeView.setTypeface(ActivityFileAdapter.typeface);
            protectionView = itemView.findViewById(R.id.file_protection);
            protectionView.setTypeface(ActivityFileAdapter.typeface);
        }

    }


    public static class ActivityFileFilter extends Filter {

        public final ActivityFileAdapter adapter;

        public ActivityFileFilter(ActivityFileAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case because both the pattern and each name are lowercased, so
            // "Rep" keeps "Report.pdf" and "old_rep.zip" but not "notes.txt".
            final String filterPattern = constraint.toString().toLowerCase();
            // This runs on the filter's own thread: the shown list is left to publishResults.
            final FilterResults results = new FilterResults();
            if(filterPattern.isEmpty()) {
                // An empty query returns the full list object itself, which restores the state the
                // constructor set.
                results.values = adapter.items;
            } else {
                final ArrayList<FileItem> filteredList = new ArrayList<>();
                for(FileItem fileItem : adapter.items) {
                    if(fileItem.name.toLowerCase().contains(filterPattern)) {
                        // The same FileItem objects are kept, so a tick made while filtered stays
                        // on the item after the filter is cleared.
                        filteredList.add(fileItem);
                    }
                }
                results.values = filteredList;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // filteredItems changes only here, on the UI thread that binds the rows.
            adapter.filteredItems = (ArrayList<FileItem>)results.values;
            // Rebinds every row, since the shown list may have changed in any way.
            adapter.notifyDataSetChanged();
        }

    }

}
