/*
 * Shows a list of ToolCollection items in a RecyclerView, one row per item, and reports taps to a
 * delegate. onCreateViewHolder inflates a home unit row and wraps it in a
 * ToolRecyclerViewAdapterHolder. onBindViewHolder fills the row's two text views from the item at
 * that position. getItemCount sizes the list from the same ArrayList.
 */
package lgy.com.unitchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.ToolCollection;

public class ToolRecyclerViewAdapter extends RecyclerView.Adapter<ToolRecyclerViewAdapterHolder> {
    private Context context;
    private ArrayList<ToolCollection> tools;
    private ToolRecyclerViewAdapterDelegate delegate;
    public static final String TAG = "ToolRecyclerViewAdapter";
    /**
     * The list is kept by reference, not copied, so the caller must notify the adapter after
     * changing it. The delegate may be null, in which case taps are ignored.
     */
    public ToolRecyclerViewAdapter(Context context, ArrayList<ToolCollection> tools, ToolRecyclerViewAdapterDelegate delegate) {
        this.context = context;
        this.tools = tools;
        this.delegate = delegate;
    }

    @Override
    public ToolRecyclerViewAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_unit_recyclerview, parent, false);
        ToolRecyclerViewAdapterHolder holder = new ToolRecyclerViewAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ToolRecyclerViewAdapterHolder holder, int position) {
        final ToolCollection channel = tools.get(position);
        holder.unitNameView.setText(channel.getCname());
        holder.unitMainView.setText(channel.getInternational());
        // A fresh listener is set on every bind because recycled rows are reused for other
        // positions; it captures the item for this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.clickToolRecyclerViewItem(channel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public interface ToolRecyclerViewAdapterDelegate {
        void clickToolRecyclerViewItem(ToolCollection channel);
    }
}
