/*
 * Keeps ContextFileAdapter's tick count and each item's selected flag in step with one row's
 * checkbox, and shows or closes the tabs when the count reaches one or zero.
 */
package app.filelist;

import android.widget.CompoundButton;

public class CheckedItemListener implements CompoundButton.OnCheckedChangeListener {

    public final ContextFileAdapter adapter;
    /**
     * Index into filteredItems as of the bind that made this listener.
     */
    public final int position;

    public CheckedItemListener(ContextFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps change the selection
        if (buttonView.isPressed()){
            if (isChecked){
                adapter.checkedCount++;
                adapter.filteredItems.get(position).selected = true;
            } else {
                adapter.checkedCount--;
                adapter.filteredItems.get(position).selected = false;
            }
        }
        // Runs on every change, tapped or not; counts other than 1 and 0 leave the tabs as they
        // are.
        if(adapter.checkedCount == 1)
            adapter.selectionCallback.showTabs();
        else if(adapter.checkedCount == 0)
            adapter.selectionCallback.close();
    }

}
