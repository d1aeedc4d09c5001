/*
 * Adapter for the add-channel list: each row shows the channel's sort letter, its name, and
 * whether it is already a tab (show == 1). A row's letter header is visible only when the row is
 * the first position with that letter, found by getPositionForSection scanning data from the
 * start. If the letters are not grouped, later rows of a letter still get no header.
 * LetterChangedListener uses the same lookup to scroll the list.
 */
package app.unit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.unit.common.model.ChannelSortItem;
import lgy.com.unitchange.R;

/**
 * Channel rows with a letter header above the first channel of each letter; tabs are marked.
 */
public class ChannelListAdapter extends BaseAdapter {
    public final Context context;
    public List<ChannelSortItem> data;

    public ChannelListAdapter(Context context, List<ChannelSortItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The first position whose sort letter is the given one, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < data.size(); i++) {
            // The char is compared with the int section by its code, so 'A' matches 65; an empty
            // sort letter makes charAt(0) throw StringIndexOutOfBoundsException.
            if (data.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_list, parent, false);
        }
        ChannelSortItem item = data.get(position);
        TextView letter = convertView.findViewById(R.id.channel_letter);
        letter.setText(item.getSortLetters());
        // Example: with letters A, A, B at positions 0 to 2, positions 0 and 2 show their letter
        // and position 1 hides it.
        letter.setVisibility(position == getPositionForSection(item.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.channel_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.channel_state)).setText(item.channel.show == 1 ? "已添加" : "添加");
        return convertView;
    }
}
