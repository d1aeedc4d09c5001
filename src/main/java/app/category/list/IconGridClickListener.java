/*
 * Forwards a grid cell tap to the IconGridAdapter's listener with the Channel captured when the
 * cell was bound.
 */
package app.category.list;

import android.view.View;

import app.model.Channel;

public class IconGridClickListener implements View.OnClickListener {

    public final IconGridAdapter adapter;
    public final Channel item;

    public IconGridClickListener(IconGridAdapter adapter, Channel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // With no listener set, the tap is dropped.
        if (IconGridAdapter.getListener(adapter) != null)
            IconGridAdapter.getListener(adapter).onItemClick(item);
    }
}
