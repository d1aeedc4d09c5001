/*
 * Shows Channel objects in a RecyclerView, one row each with icon, name and unit. With a single
 * view type, onCreateViewHolder always builds an IconListViewHolder and onBindViewHolder casts to
 * it; row taps go through IconListClickListener to listener.onItemClick2.
 */
package app.category.list;

import lgy.com.unitchange.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.model.Channel;

public class IconListAdapter extends RecyclerView.Adapter {

    public ArrayList<Channel> items;
    public Context context;
    public IconListItemListener listener;

    public IconListAdapter(Context context,ArrayList<Channel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.register_cell_item, parent, false);
        RecyclerView.ViewHolder holder = new IconListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates no other holder class.
        IconListViewHolder viewHolder = (IconListViewHolder) holder;
        Channel item = items.get(position);
        viewHolder.iconView.setImageResource(item.getDrawId());
        viewHolder.titleText.setText(item.name);
        viewHolder.subtitleText.setText(item.unit);
        // A new listener per bind captures this item, so a recycled row reports its current
        // channel.
        holder.itemView.setOnClickListener(new IconListClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class IconListViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView iconView;
        public TextView subtitleText;

        /**
         * Finds the three views once per inflated row, so binding only sets their content.
         */
        public IconListViewHolder(@NonNull View itemView) {
            super(itemView);

            this.iconView= itemView.findViewById(R.id.icon_view);
            this.titleText= itemView.findViewById(R.id.title_text);
            this.subtitleText= itemView.findViewById(R.id.subtitle_text);
        }
    }

    /**
     * Called by IconListClickListener with the tapped row's Channel, and only when listener is
     * set.
     */
    public interface IconListItemListener {
        void onItemClick2(Channel item);
    }


}
