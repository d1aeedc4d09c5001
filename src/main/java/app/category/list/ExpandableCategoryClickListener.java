/*
 * Forwards a parent row tap from ExpandableCategoryAdapter2 to its itemClickListener with the
 * bound item.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class ExpandableCategoryClickListener implements View.OnClickListener {

    public final ExpandableCategoryAdapter2 adapter;
    public final HashMap item;

    public ExpandableCategoryClickListener(ExpandableCategoryAdapter2 adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Read at tap time; when it is null, taps are ignored.
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(item);


    }
}
