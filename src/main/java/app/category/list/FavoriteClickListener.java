/*
 * Passes a tapped row's map to the listener of the FavoriteListAdapter it was built with. It reads
 * the listener on each tap and does nothing if the listener is null.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteListAdapter adapter;
    public final HashMap item;

    public FavoriteClickListener(FavoriteListAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FavoriteListAdapter.FavoriteSelectionListener listener = adapter.listener;
        if (listener != null)
            listener.onFavoriteSelected(item);
    }
}
