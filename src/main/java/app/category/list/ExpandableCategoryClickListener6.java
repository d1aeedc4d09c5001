/*
 * Forwards a tap to the CategoryAdapter's clickListener, passing the item captured when this
 * listener was created.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class ExpandableCategoryClickListener6 implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final HashMap item;

    public ExpandableCategoryClickListener6(CategoryAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Checked on each tap; when no callback is set, the tap does nothing.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(item);
        }
    }
}
