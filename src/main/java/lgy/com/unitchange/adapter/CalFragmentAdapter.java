/*
 * Binds each CalMiddleModel in the list to a row inflated from adapter_cal_fragment. The holder
 * looks up its three TextViews once, when the row view is created, so binding a recycled row only
 * sets text.
 */
package lgy.com.unitchange.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.CalMiddleModel;

/**
 * Lists the converted units of CalFragment: value, Chinese name and English name per row. The list
 * is kept by reference, so the fragment refills it and calls notifyDataSetChanged.
 */
public class CalFragmentAdapter extends RecyclerView.Adapter<CalFragmentAdapter.CalFragmentAdapterHolder> {
    /**
     * The same list object the caller passed in; the adapter never copies or replaces it.
     */
    private ArrayList<CalMiddleModel> models;

    public CalFragmentAdapter(ArrayList<CalMiddleModel> models) {
        this.models = models;
    }

    @Override
    public CalFragmentAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params,
        // while leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cal_fragment, parent, false);
        return new CalFragmentAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(CalFragmentAdapterHolder holder, int position) {
        CalMiddleModel model = models.get(position);
        // val is a String, so setText shows it as written instead of treating it as a string
        // resource id.
        holder.valTv.setText(model.getVal());
        holder.cnameTv.setText(model.getCname());
        holder.enameTv.setText(model.getEname());
    }

    @Override
    public int getItemCount() {
        // Reads the size on each call; an empty list shows no rows.
        return models.size();
    }

    /**
     * Caches the row's views so binding does no findViewById lookups.
     */
    static class CalFragmentAdapterHolder extends RecyclerView.ViewHolder {
        TextView valTv;
        TextView cnameTv;
        TextView enameTv;

        CalFragmentAdapterHolder(View itemView) {
            super(itemView);
            valTv = itemView.findViewById(R.id.val_tv);
            cnameTv = itemView.findViewById(R.id.cname_tv);
            enameTv = itemView.findViewById(R.id.ename_tv);
        }
    }
}
