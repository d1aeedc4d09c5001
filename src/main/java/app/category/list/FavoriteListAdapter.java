/*
 * Renders map entries in a RecyclerView as title rows or as unit rows that show two names and a
 * value. Both getItemViewType and onBindViewHolder decide the row kind from whether the entry's
 * "children" list is empty, so changing one check without the other breaks the holder casts. A
 * unit row's value comes from AppUtils.convert, given the selectedItem field, the list and the
 * position. A tap on a unit row reaches the listener through FavoriteClickListener.
 */
package app.category.list;

import lgy.com.unitchange.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.AppUtils;

public class FavoriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets the map of the tapped unit row itself, not the selectedItem field.
     */
    public interface FavoriteSelectionListener {
        void onFavoriteSelected(HashMap<String, Object> selectedFavorite);
    }

    /**
     * Looked up when a tap happens rather than at bind time, so it can be set late; when it is
     * null, taps are dropped.
     */
    public FavoriteSelectionListener listener;
    /**
     * Shared input to AppUtils.convert for all unit rows, and not the local map of the same name
     * in onBindViewHolder.
     */
    public HashMap<String, Object> selectedItem;

    /**
     * Entries must carry a "children" list and a "cname" string, and unit rows also need "ename".
     */
    public ArrayList<HashMap<String, Object>> items;
    public Context context;

    public FavoriteListAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // If the entry has no "children" key, size() is called on null and throws; one child or
        // more gives 2.
        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) items.get(position).get("children");
        // 1: entry without children, shown as a title row; 2: entry shown with its names and value
        return (children.size() == 0) ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anything but type 1 is inflated with the unit layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_unit_item, parent, false);
            return new FavoriteItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.unit_header_item, parent, false);
            return new FavoriteHeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This local hides the field, so the shared map is written as this.selectedItem below.
        HashMap<String, Object> selectedItem = items.get(position);

        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) items.get(position).get("children");
        // Repeats the getItemViewType test, so the holder cast matches the layout chosen in
        // onCreateViewHolder.
        int ITEM_TYPE = (children.size() == 0) ? 1 : 2;
        if (ITEM_TYPE == 1) {
            FavoriteHeaderViewHolder headerHolder = (FavoriteHeaderViewHolder) holder;
            headerHolder.getTitleView().setText((String) selectedItem.get("cname"));
        } else {
            FavoriteItemViewHolder unitHolder = (FavoriteItemViewHolder) holder;
            unitHolder.getCnameView().setText((String) selectedItem.get("cname"));
            unitHolder.getEnameView().setText((String) selectedItem.get("ename"));

            // The value depends on the shared field, so a change to that field shows only after
            // the rows are bound again.
            double val = AppUtils.convert(this.selectedItem, items, position);
            // The double is printed in Java's default form, so 2 appears as "2.0".
            unitHolder.getValueView().setText(val + "");

            // The listener is replaced on each bind, so a recycled view reports the map at its new
            // position.
            unitHolder.itemView.setOnClickListener(new FavoriteClickListener(this, selectedItem));
        }
    }

    /**
     * Finds the three labels of the unit layout once, when the holder is made.
     */
    class FavoriteItemViewHolder extends RecyclerView.ViewHolder {

        public TextView enameView;
        public TextView cnameView;
        public TextView valueView;

        public FavoriteItemViewHolder(@NonNull View itemView) {
            super(itemView);
            enameView = itemView.findViewById(R.id.item_ename_label);
            cnameView = itemView.findViewById(R.id.item_cname_label);
            valueView = itemView.findViewById(R.id.item_value_label);
        }

        public TextView getEnameView() {
            return enameView;
        }

        public TextView getValueView() {
            return valueView;
        }

        public TextView getCnameView() {
            return cnameView;
        }

    }

    /**
     * Wraps the title label of the header layout.
     */
    class FavoriteHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public FavoriteHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.unit_list_title_text);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
