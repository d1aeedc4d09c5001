/*
 * On a tap, hands the bound row's map to the UnitListAdapter listener, which is read at click
 * time. Nothing happens while the listener is null.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class UnitClickListener implements View.OnClickListener {
    public final UnitListAdapter adapter;
    public final HashMap item;

    public UnitClickListener(UnitListAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UnitListAdapter.UnitSelectionListener listener = adapter.listener;
        if (listener != null)
            listener.onUnitSelected(item);
    }
}
