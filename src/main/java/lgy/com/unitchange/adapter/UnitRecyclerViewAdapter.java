/*
 * Lists Channel items in a RecyclerView and passes the tapped Channel to a listener.
 * onCreateViewHolder inflates the home unit row into a UnitRecyclerViewAdapterHolder.
 * onBindViewHolder writes the item's cname and international text into that row. getItemCount
 * reads the size of the same list.
 */
package lgy.com.unitchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.Channel;

public class UnitRecyclerViewAdapter extends RecyclerView.Adapter<UnitRecyclerViewAdapterHolder> {
    private Context context;
    private ArrayList<Channel> channels;
    private UnitRecyclerViewAdapterLisner lisner;
    /**
     * The list is stored by reference, not copied, so the caller must notify the adapter after
     * changing it. The listener may be null, and taps are then ignored.
     */
    public UnitRecyclerViewAdapter(Context context, ArrayList<Channel> channels, UnitRecyclerViewAdapterLisner lisner) {
        this.context = context;
        this.channels = channels;
        this.lisner = lisner;
    }

    @Override
    public UnitRecyclerViewAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_home_unit_recyclerview, parent, false);
        UnitRecyclerViewAdapterHolder holder = new UnitRecyclerViewAdapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(UnitRecyclerViewAdapterHolder holder, int position) {
        final Channel channel = channels.get(position);
        holder.unitNameView.setText(channel.getCname());
        holder.unitMainView.setText(channel.getInternational());
        // Set again on each bind since rows are recycled; the final channel captured here is the
        // item for this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisner != null) {
                    lisner.clickRecyclerViewItem(channel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public interface UnitRecyclerViewAdapterLisner {
        void clickRecyclerViewItem(Channel channel);
    }
}
