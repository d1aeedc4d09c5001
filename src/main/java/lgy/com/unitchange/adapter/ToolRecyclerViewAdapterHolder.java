/*
 * Caches the two text views of a home unit row, each found once by id when the holder is built, so
 * binding needs no further lookups.
 */
package lgy.com.unitchange.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class ToolRecyclerViewAdapterHolder extends RecyclerView.ViewHolder {
    TextView unitNameView;
    TextView unitMainView;
    public ToolRecyclerViewAdapterHolder(View itemView) {
        super(itemView);
        unitNameView = itemView.findViewById(R.id.unit_name_view);
        unitMainView = itemView.findViewById(R.id.unit_main_view);
    }
}
