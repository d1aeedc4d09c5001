/*
 * Relays a tap to the itemClickListener of the ExpandableCategoryAdapter it holds, passing the
 * stored item map. The callback is read at tap time and skipped when it is null.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class MenuClickListener implements View.OnClickListener {
    public final ExpandableCategoryAdapter adapter;
    public final HashMap item;

    public MenuClickListener(ExpandableCategoryAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ExpandableCategoryAdapter.ItemClickCallback listener = adapter.itemClickListener;
        if (listener != null)
            listener.onItemClick(item);
    }
}
