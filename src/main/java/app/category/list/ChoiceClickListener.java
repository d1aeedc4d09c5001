/*
 * Forwards a tap on a unit row to the owning ChoiceListAdapter's listener with that row's map. The
 * listener is read at tap time, and a null listener makes the tap do nothing.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class ChoiceClickListener implements View.OnClickListener {
    public final ChoiceListAdapter adapter;
    public final HashMap item;

    public ChoiceClickListener(ChoiceListAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ChoiceListAdapter.ChoiceSelectionListener listener = adapter.listener;
        if (listener != null)
            listener.onChoiceSelected(item);
    }
}
