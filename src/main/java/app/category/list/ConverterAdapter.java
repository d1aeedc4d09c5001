/*
 * Shows map entries as title rows or unit rows like the other list adapters, but computes each
 * unit row's value itself with temperature formulas rather than calling AppUtils.convert. The
 * selectedItem field is the source: its "val" string is the input number and its "ename" is the
 * source unit. Each row's "ename" is the target unit. The row kind comes from the size of the
 * entry's "children" list, which is tested in both getItemViewType and onBindViewHolder. Tapping a
 * unit row passes its map to the listener through ConverterClickListener.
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

public class ConverterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped unit row's own map, not the selectedItem field.
     */
    public interface ConverterResultListener {
        void onConversionSelected(HashMap<String, Object> converterItem);
    }

    /**
     * Read by ConverterClickListener when a tap happens, so it may be assigned after binding; when
     * it is null, taps do nothing.
     */
    public ConverterResultListener listener;
    /**
     * The conversion source for every unit row, and it must hold "val" and "ename" strings; the
     * local with the same name in onBindViewHolder is a different map.
     */
    public HashMap<String, Object> selectedItem;

    /**
     * Each entry needs a "children" list and a "cname" string, and unit rows also need "ename".
     */
    public ArrayList<HashMap<String, Object>> items;
    public Context context;

    public ConverterAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A missing "children" key makes size() throw a NullPointerException; a non-empty list
        // gives 2.
        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) items.get(position).get("children");
        // 1: entry without children, shown as a title row; 2: entry shown with its names and value
        return (children.size() == 0) ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the unit layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_unit_item, parent, false);
            return new ConverterItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.unit_header_item, parent, false);
            return new ConverterHeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shadows the field, so the conversion source below is reached explicitly as
        // this.selectedItem.
        HashMap<String, Object> selectedItem = items.get(position);

        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) items.get(position).get("children");
        // Must stay the same test as getItemViewType, or the cast below could fail on a holder of
        // the other kind.
        int ITEM_TYPE = (children.size() == 0) ? 1 : 2;
        if (ITEM_TYPE == 1) {
            ConverterHeaderViewHolder headerHolder = (ConverterHeaderViewHolder) holder;
            headerHolder.getTitleView().setText((String) selectedItem.get("cname"));
        } else {
            ConverterItemViewHolder unitHolder = (ConverterItemViewHolder) holder;
            unitHolder.getCnameView().setText((String) selectedItem.get("cname"));
            unitHolder.getEnameView().setText((String) selectedItem.get("ename"));

            // A non-numeric string throws NumberFormatException, and a null field, or a missing
            // "val", throws NullPointerException.
            double value = Double.valueOf((String) this.selectedItem.get("val"));
            // Keeps 0 when the unit pair matches no case, so an unknown pair shows 0.0.
            double targetValue = 0;

            String fromUnit = (String) this.selectedItem.get("ename");
            // The switch key joins source and target with a dash, so a source of "c" and a row of
            // "f" give "c-f".
            String toUnit = (String) items.get(position).get("ename");

            // temperature units: c = Celsius, f = Fahrenheit, re = Réaumur, k = Kelvin, r = Rankine
            switch (fromUnit + "-" + toUnit) {
                case "c-c":
                    targetValue = value;
                    break;
                case "c-f":
                    // 100 becomes 100 * 1.8 + 32 = 212.
                    targetValue = ((value * 1.8) + 32);
                    break;
                case "c-re":
                    // 100 becomes 80.
                    targetValue = (value * 0.8);
                    break;
                case "c-k":
                    targetValue = (value + 273.15);
                    break;
                case "c-r":
                    // Goes through the Kelvin value, so 0 becomes 273.15 * 1.8 = 491.67.
                    targetValue = (value + 273.15) * 1.8;
                    break;
                case "f-c":
                    // 212 becomes (212 - 32) / 1.8 = 100.
                    targetValue = (value - 32) / 1.8;
                    break;
                case "f-f":
                    targetValue = (value);
                    break;
                case "f-re":
                    // Converts to Celsius first and then scales by 0.8, so 212 becomes 80.
                    targetValue = 0.8 * ((value - 32) / 1.8);
                    break;
                case "f-k":
                    targetValue = ((value - 32) / 1.8) + 273.15;
                    break;
                case "f-r":
                    targetValue = (((value - 32) / 1.8) + 273.15) * 1.8;
                    break;
                case "re-c":
                    // 80 becomes 100, the inverse of the c-re case.
                    targetValue = (value / 0.8);
                    break;
                case "re-f":
                    targetValue = (((value / 0.8) * 1.8) + 32);
                    break;
                case "re-re":
                    targetValue = (value);
                    break;
                case "re-k":
                    // 80 becomes 100 + 273.15 = 373.15.
                    targetValue = (value / 0.8) + 273.15;
                    break;
                case "re-r":
                    targetValue = ((value / 0.8) + 273.15) * 1.8;
                    break;
                case "k-c":
                    targetValue = (value - 273.15);
                    break;
                case "k-f":
                    targetValue = (((value - 273.15) * 1.8) + 32);
                    break;
                case "k-re":
                    // 373.15 becomes 0.8 * 100 = 80.
                    targetValue = 0.8 * (value - 273.15);
                    break;
                case "k-k":
                    targetValue = (value);
                    break;
                case "k-r":
                    // The two 273.15 terms cancel out, so this is value * 1.8 and 100 becomes 180.
                    targetValue = (((value - 273.15) + 273.15) * 1.8);
                    break;
                case "r-c":
                    // 491.67 becomes 273.15 - 273.15 = 0.
                    targetValue = (value / 1.8) - 273.15;
                    break;
                case "r-f":
                    targetValue = (((value / 1.8 - 273.15) * 1.8) + 32);
                    break;
                case "r-re":
                    targetValue = (((value / 1.8) - 273.15) * 0.8);
                    break;
                case "r-k":
                    // The 273.15 terms cancel out, leaving value / 1.8, so 180 becomes 100.
                    targetValue = (((value / 1.8) - 273.15) + 273.15);
                    break;
                case "r-r":
                    targetValue = (value);
                    break;
            }
            // Concatenation prints the double in Java's default form, so 212 shows as "212.0".
            unitHolder.getValueView().setText(targetValue+"");

            // A new listener on every bind keeps a recycled view tied to the map of its current
            // position.
            unitHolder.itemView.setOnClickListener(new ConverterClickListener(this, selectedItem));
        }
    }

    /**
     * Looks up the unit layout's three labels once, when the view is created.
     */
    class ConverterItemViewHolder extends RecyclerView.ViewHolder {

        public TextView enameView;
        public TextView cnameView;
        public TextView valueView;

        public ConverterItemViewHolder(@NonNull View itemView) {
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
     * Holds the header layout's single title label.
     */
    class ConverterHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ConverterHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.unit_list_title_text);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
