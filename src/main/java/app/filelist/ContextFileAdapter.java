/*
 * Shows files as checkable rows in a RecyclerView, with a look that depends on mode. In mode
 * "extractedFiles" a row gets a media preview or a type icon, and a row that matches neither is
 * treated as an archive. In any other mode every row is treated as an archive: it gets the
 * compressed icon and is checked for encryption. items holds the full list and filteredItems the
 * shown one, which the filter replaces. CheckedItemListener keeps checkedCount and each item's
 * selected flag.
 */
package app.filelist;

import android.content.Context;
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
import app.util.files.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.syvelix.zipfilemanager.R;

import net.lingala.zip4j.exception.ZipException;

import java.util.ArrayList;

public class ContextFileAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    public ArrayList<FileItem> items;
    public ArrayList<FileItem> filteredItems;
    public LayoutInflater inflater;
    /**
     * Compared ignoring case; only "extractedFiles" turns on previews and type icons.
     */
    public String mode;
    /**
     * Static and shared by every ContextFileViewHolder; each constructor replaces it before any
     * row can be created.
     */
    public static Typeface typeface;
    public int checkedCount = 0;
    public TabsToggle selectionCallback;
    public ContextFileAdapter(Context context, ArrayList<FileItem> items, TabsToggle selectionCallback,String mode) {
        this.context = context;
        this.items = items;
        // Both fields start as the same list object, so the full list is shown until a filter
        // result replaces filteredItems.
        this.filteredItems = items;
        inflater = LayoutInflater.from(context);
        this.selectionCallback = selectionCallback;
        this.mode = mode;
        typeface = Typeface.createFromAsset(this.context.getAssets(), this.context.getString(R.string.myfont));
    }

    @Override
    public int getItemCount() {
        // Counts the shown rows, so every row position indexes filteredItems.
        return filteredItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContextFileViewHolder(inflater.inflate(R.layout.destiny_itemlist,parent,false),this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ContextFileViewHolder holder = (ContextFileViewHolder) viewHolder;

        FileItem file = filteredItems.get(position);
        holder.nameView.setText(file.name);
        holder.sizeView.setText("Size: "+file.label);
        // Called while a recycled row still has its previous listener; that listener sees
        // isPressed false, so no stored selection changes.
        holder.checkBox.setChecked(file.selected);
        holder.typeView.setText("Type: "+file.displayName);
        // Only an archive row that reads as encrypted shows the label again below.
        holder.protectionView.setVisibility(View.GONE);
        // Outside extractedFiles mode a media file does not get a preview here and falls through
        // to the archive branch.
        if(mode.equalsIgnoreCase("extractedFiles") && (file.type.equalsIgnoreCase("image") || file.type.equalsIgnoreCase("video"))) {
            // Load a preview of the media file into the icon
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .asDrawable().load(file.path).into(holder.icon);
        }
        else {
            // Each test repeats the mode check, so outside extractedFiles mode none of them
            // matches; for example, a pdf in another mode gets ic_compressed.
            if (mode.equalsIgnoreCase("extractedFiles") && file.displayName.equalsIgnoreCase("pdf"))
                holder.icon.setImageResource(R.drawable.pdf_file_icon);
            else if (mode.equalsIgnoreCase("extractedFiles") && file.displayName.equalsIgnoreCase("mp3"))
                holder.icon.setImageResource(R.drawable.ic_music);
            else if (mode.equalsIgnoreCase("extractedFiles") && file.displayName.equalsIgnoreCase("docx"))
                holder.icon.setImageResource(R.drawable.ic_word);
            else if (mode.equalsIgnoreCase("extractedFiles") && file.displayName.equalsIgnoreCase("txt"))
                holder.icon.setImageResource(R.drawable.ic_text_doc);
            else if (mode.equalsIgnoreCase("extractedFiles") && file.displayName.equalsIgnoreCase("xlsx"))
                holder.icon.setImageResource(R.drawable.ic_excel);
            else if (mode.equalsIgnoreCase("extractedFiles") && file.displayName.equalsIgnoreCase("pptx"))
                holder.icon.setImageResource(R.drawable.ic_ppt);
            else {
                // Everything else is shown as an archive
                try {
                    // If ZipException is thrown, the label stays hidden.
                    if (FileUtils.isEncrypted(file.path)) {
                        // The text is set each time the label is shown, so a recycled row never
                        // keeps old text.
                        holder.protectionView.setVisibility(View.VISIBLE);
                        holder.protectionView.setText("Password Protected");
                    } else {
                        holder.protectionView.setVisibility(View.GONE);
                    }

                } catch (ZipException exception) {
                    // The error is only printed; the row still gets the archive icon below.
                    exception.printStackTrace();
                }
                // Set whether or not the encryption check completed.
                holder.icon.setImageResource(R.drawable.ic_compressed);
            }
        }
        // A new listener per bind ties a tick to this position in filteredItems.
        holder.checkBox.setOnCheckedChangeListener(new CheckedItemListener(this,position));
    }

    @Override
    public Filter getFilter() {
        // Returns a new filter on each call, holding only a reference to this adapter.
        return new ContextFileFilter(this);
    }

    /**
     * Looks up the row's views once per inflated row and applies the shared font to the four text
     * views.
     */
    public static class ContextFileViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView,sizeView,typeView,protectionView;
        public CheckBox checkBox;

        public ContextFileViewHolder(@NonNull View itemView, final ContextFileAdapter adapter) {
            super(itemView);
            icon  = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.file_name);
            nameView.setTypeface(ContextFileAdapter.typeface);
            checkBox = itemView.findViewById(R.id.checkbox);
            sizeView = itemView.findViewById(R.id.file_size);
            sizeView.setTypeface(ContextFileAdapter.typeface);
            typeView = itemView.findViewById(R.id.file_type);
            typeView.setTypeface(ContextFileAdapter.typeface);
            protectionView = itemView.findViewById(R.id.file_protection);
            protectionView.setTypeface(ContextFileAdapter.typeface);
        }

    }

    public static class ContextFileFilter extends Filter {

        public final ContextFileAdapter adapter;

        public ContextFileFilter(ContextFileAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Both the pattern and each name are lowercased, so "ZIP" keeps "Photos.zip" and
            // "zip_notes.txt".
            final String filterPattern = constraint.toString().toLowerCase();
            // This runs on the filter's own thread: the shown list is left to publishResults.
            final FilterResults results = new FilterResults();
            if(filterPattern.isEmpty()) {
                // An empty query returns the full list object itself, as set by the constructor.
                results.values = adapter.items;
            } else {
                final ArrayList<FileItem> filteredList = new ArrayList<>();
                for(FileItem fileItem : adapter.items) {
                    if(fileItem.name.toLowerCase().contains(filterPattern)) {
                        // Keeps the same FileItem objects, so selections made while filtered
                        // survive clearing the query.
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
            // Rebinds every row, since the shown list may differ in any way.
            adapter.notifyDataSetChanged();
        }

    }

}
