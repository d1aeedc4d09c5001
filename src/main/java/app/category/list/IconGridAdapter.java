/*
 * Feeds a list of Channel objects to an AdapterView grid, one icon-and-label cell each. getView
 * reuses recycled views through an IconGridCell kept in the view tag and attaches an
 * IconGridClickListener that reports the Channel to listener.
 */
package app.category.list;

import lgy.com.unitchange.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.Channel;

public class IconGridAdapter extends BaseAdapter {

    public ArrayList<Channel> items;
    public Context context;
    public IconGridItemListener listener;

    public IconGridAdapter(Context context,ArrayList<Channel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Static accessor used by IconGridClickListener; it reads the field at click time, so a
     * listener set after binding still applies.
     */
    public static IconGridItemListener getListener(IconGridAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the Channel.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IconGridCell cell = null;

        // Only a new view is inflated and searched; storing the cell as its tag lets reuse skip
        // findViewById.
        if (convertView == null) {
            convertView =  LayoutInflater.from(context).inflate(R.layout.more_function_item, parent, false);
            cell = new IconGridCell();
            cell.icon = convertView.findViewById(R.id.icon_view);
            cell.label = convertView.findViewById(R.id.title_text);
            convertView.setTag(cell);

        } else {
            cell = (IconGridCell) convertView.getTag();
        }

        Channel channel = items.get(position);
        cell.label.setText(channel.name);
        cell.icon.setImageResource(channel.drawId);

        // Replaced on every call, so a reused view reports the channel now at its position.
        convertView.setOnClickListener(new IconGridClickListener(this, channel));

        return convertView;
    }


    class IconGridCell {
        public TextView label;
        public ImageView icon;

    }

    public interface IconGridItemListener {
        void onItemClick(Channel item);
    }




}
