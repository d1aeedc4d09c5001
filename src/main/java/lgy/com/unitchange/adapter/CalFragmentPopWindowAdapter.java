/*
 * Builds the picker rows from adapter_pop_window, each showing only the unit's cname. Every bind
 * sets a new click listener that holds that row's model, so a recycled row reports the model it
 * currently shows. The positon is fixed when the adapter is built and is the same for every row,
 * so one adapter serves one side only. A click goes straight to the delegate, which decides what
 * to do with the chosen unit.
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
import lgy.com.unitchange.tool.CalPositon;

/**
 * Lists the units of a channel in the unit picker. A tapped row goes to the delegate together with
 * the side (positon) the picker was opened for.
 */
public class CalFragmentPopWindowAdapter extends RecyclerView.Adapter<CalFragmentPopWindowAdapter.CalFragmentPopWindowAdapterHolder> {
    private ArrayList<CalMiddleModel> calMiddleModels;
    private CalPositon positon;
    /**
     * Must not be null: onClick calls it without a check.
     */
    private CalFragmentPopWindowAdapterDelegate delegate;

    public CalFragmentPopWindowAdapter(ArrayList<CalMiddleModel> calMiddleModels, CalPositon positon, CalFragmentPopWindowAdapterDelegate delegate) {
        this.calMiddleModels = calMiddleModels;
        this.positon = positon;
        this.delegate = delegate;
    }

    @Override
    public CalFragmentPopWindowAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pop_window, parent, false);
        return new CalFragmentPopWindowAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(CalFragmentPopWindowAdapterHolder holder, int position) {
        // Declared final so the anonymous listener can capture it; the model is fixed at bind
        // time, not looked up by position at click time.
        final CalMiddleModel calMiddleModel = calMiddleModels.get(position);
        holder.cnameTv.setText(calMiddleModel.getCname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the side given to the constructor (positon), not the row index parameter
                // (position).
                delegate.CalFragmentPopWindowAdapterClickItem(positon, calMiddleModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return calMiddleModels.size();
    }

    /**
     * Holds the single name TextView of a picker row.
     */
    static class CalFragmentPopWindowAdapterHolder extends RecyclerView.ViewHolder {
        TextView cnameTv;

        CalFragmentPopWindowAdapterHolder(View itemView) {
            super(itemView);
            cnameTv = itemView.findViewById(R.id.cname_tv);
        }
    }

    /**
     * Implemented by whoever opens the picker, to receive the side and the unit that was tapped.
     */
    public interface CalFragmentPopWindowAdapterDelegate {
        void CalFragmentPopWindowAdapterClickItem(CalPositon positon, CalMiddleModel calMiddleModel);
    }
}
