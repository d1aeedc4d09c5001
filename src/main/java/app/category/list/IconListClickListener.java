/*
 * Passes a tapped row's Channel to IconListAdapter's listener through onItemClick2.
 */
package app.category.list;

import android.view.View;

import app.model.Channel;

public class IconListClickListener implements View.OnClickListener {

    public final IconListAdapter adapter;
    public final Channel item;

    public IconListClickListener(IconListAdapter adapter, Channel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Checked at tap time; with no listener set, the tap is ignored.
        if (adapter.listener != null)
            adapter.listener.onItemClick2(item);
    }
}
