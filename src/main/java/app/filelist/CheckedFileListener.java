/*
 * Keeps ActivityFileAdapter's tick count and each item's selected flag in step with one row's
 * checkbox, and shows or closes the tabs when the count reaches one or zero.
 */
package app.filelist;

import android.widget.CompoundButton;

public class CheckedFileListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityFileAdapter adapter;
    /**
     * Index into filteredItems as of the bind that made this listener.
     */
    public final int position;

    public CheckedFileListener(ActivityFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps change the selection
        if (buttonView.isPressed()){
            if (isChecked) {
                adapter.checkedCount++;
                adapter.filteredItems.get(position).selected = true;
            } else {
                adapter.checkedCount--;
                adapter.filteredItems.get(position).selected = false;
            }
        }
        // This check runs on every change, tapped or not: ticking two rows gives counts 1 then 2,
        // so tabs show once; unticking both gives 1, then 0, which closes them.
        if(adapter.checkedCount == 1)
            adapter.selectionCallback.showTabs();
        else if(adapter.checkedCount == 0)
            adapter.selectionCallback.close();
    }
}
