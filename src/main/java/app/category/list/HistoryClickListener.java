/*
 * On a tap, passes the bound row's map to the HistoryListAdapter listener, which is looked up at
 * that moment. No call is made while the listener is null.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class HistoryClickListener implements View.OnClickListener {
    public final HistoryListAdapter adapter;
    public final HashMap item;

    public HistoryClickListener(HistoryListAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        HistoryListAdapter.HistorySelectionListener listener = adapter.listener;
        if (listener != null)
            listener.onHistorySelected(item);
    }
}
