/*
 * Forwards a tap to the owning ConverterAdapter's listener with the row map it was built with. The
 * listener is read at tap time, and nothing happens while it is null.
 */
package app.category.list;

import android.view.View;

import java.util.HashMap;

public class ConverterClickListener implements View.OnClickListener {
    public final ConverterAdapter adapter;
    public final HashMap item;

    public ConverterClickListener(ConverterAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ConverterAdapter.ConverterResultListener listener = adapter.listener;
        if (listener != null)
            listener.onConversionSelected(item);
    }
}
