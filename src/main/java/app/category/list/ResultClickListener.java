/*
 * Sends a tapped row's map to the ResultListAdapter listener, which is read when the tap happens.
 * Nothing is called while the listener is null.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class ResultClickListener implements View.OnClickListener {
    public final ResultListAdapter adapter;
    public final HashMap item;

    public ResultClickListener(ResultListAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ResultListAdapter.ResultSelectionListener listener = adapter.listener;
        if (listener != null)
            listener.onResultSelected(item);
    }
}
