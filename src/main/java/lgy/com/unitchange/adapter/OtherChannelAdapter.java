/*
 * Shows a mutable list of TOtherChannel items as single-text rows, displaying each channel's
 * cname. Items are added with addItem and removed in two steps: setRemove records a position and
 * refreshes, then remove deletes that position and resets the mark to -1. The visible, click and
 * animal flags are plain stored state behind accessors; getView reads neither them nor
 * remove_position.
 */
package lgy.com.unitchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.TOtherChannel;

public class OtherChannelAdapter extends BaseAdapter {

    boolean isVisible = true;
    boolean isClick = true;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TOtherChannel> channels;
    /**
     * -1 means no row is marked; remove must run only after setRemove has stored an index within
     * 0..getCount()-1.
     */
    public int remove_position = -1;

    public boolean isAnimal() {
        return isAnimal;
    }

    public void setAnimal(boolean animal) {
        isAnimal = animal;
    }

    boolean isAnimal = false;

    public OtherChannelAdapter(ArrayList<TOtherChannel> channels, Context context) {
        this.channels = channels;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Appends to the shared list and refreshes at once so the new row appears.
     */
    public void addItem(TOtherChannel channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    public ArrayList<TOtherChannel> getChannels() {
        return channels;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the view keeps showing the
     * old rows until a refresh is triggered.
     */
    public void setChannels(ArrayList<TOtherChannel> channels) {
        this.channels = channels;

    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * Removal by index shifts every later item down one position; resetting to -1 afterwards
     * clears the mark so it is not reused for a different row.
     */
    public void remove() {
        channels.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    public boolean isVisible() {
        return isVisible;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ChannelAdapterHolder holder;
        // Lookups happen once per inflated view; a recycled view reuses the holder stored in its
        // tag.
        if (convertView == null) {
            holder = new ChannelAdapterHolder();
            convertView = inflater.inflate(R.layout.adapter_channel, parent, false);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ChannelAdapterHolder) convertView.getTag();
        }
        TOtherChannel channel = channels.get(i);

        holder.nameTv.setText(channel.getCname());
        return convertView;
    }

    private class ChannelAdapterHolder {
        TextView nameTv;
    }
}
