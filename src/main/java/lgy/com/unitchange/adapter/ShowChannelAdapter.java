/*
 * Shows TShowChannel items as rows in one of two layouts, plain or edit, chosen for the whole list
 * by the type field, and colors the row at posShow differently from the rest. Adding is immediate,
 * while removal takes two steps: setRemove stores an index and refreshes, then remove deletes it
 * and clears the mark back to -1. The visible and animal flags are stored through accessors and
 * not read by getView.
 */
package lgy.com.unitchange.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import be.webelite.ion.IconView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.model.TShowChannel;

public class ShowChannelAdapter extends BaseAdapter {


    boolean isVisible = true;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TShowChannel> channels;
    /**
     * Holds -1 when no row is marked; remove expects setRemove to have stored a valid index first.
     */
    public int remove_position = -1;

    public boolean isAnimal() {
        return isAnimal;
    }

    public void setAnimal(boolean animal) {
        isAnimal = animal;
    }

    boolean isAnimal = false;
    /**
     * Index of the row drawn in the highlight color; a value outside 0..getCount()-1 leaves every
     * row in the normal color.
     */
    private int posShow;

    public ShowChannelAdapter(ArrayList<TShowChannel> channels, Context context, int posShow) {

        this.channels = channels;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.posShow = posShow;
    }

    public ArrayList<TShowChannel> getChannels() {
        return channels;
    }

    /**
     * Replaces the list reference without a refresh, so the new rows appear only after
     * notifyDataSetChanged is called.
     */
    public void setChannels(ArrayList<TShowChannel> channels) {
        this.channels = channels;



    }


    public void addItem(TShowChannel channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    public void remove() {
        channels.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    public boolean isVisible() {
        return isVisible;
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

    public int getPosShow() {
        return posShow;
    }

    public void setPosShow(int posShow) {
        this.posShow = posShow;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ChannelAdapterHolder holder;
        if (convertView == null) {
            holder = new ChannelAdapterHolder();
            // The view type is the same for every position, because getItemViewType returns the
            // single type field, so either all rows use the plain layout or all use the edit
            // layout.
            switch (getItemViewType(i)) {        //根据条目的类型来设置不同的布局
                case 0:
                    convertView = inflater.inflate(R.layout.adapter_channel, parent, false);
                    holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.adapter_channel_edit, parent, false);
                    holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                    // Only the edit layout has the select button, so iconView stays null in
                    // holders built for type 0.
                    holder.iconView = (IconView) convertView.findViewById(R.id.select_btn);
                    convertView.setTag(holder);
                    break;
            }

        } else {
            holder = (ChannelAdapterHolder) convertView.getTag();
        }
        TShowChannel channel = channels.get(i);

        // The color is set on every bind, not only on inflate, because a recycled view may still
        // carry the highlight from the row it showed before; with posShow 2, row 2 gets the first
        // color and rows 0, 1 and 3 the second.
        if (i == posShow) {
            holder.nameTv.setTextColor(Color.parseColor("#03A9F3"));
        } else {
            holder.nameTv.setTextColor(Color.parseColor("#A9A9A9"));
        }
        holder.nameTv.setText(channel.getCname());
        return convertView;
    }

    private class ChannelAdapterHolder {
        TextView nameTv;
        IconView iconView;
    }

    /**
     * Must be 0 or 1, the two layouts announced by getViewTypeCount; setType switches the layout
     * for all rows at once.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Two view types make the list keep separate recycle pools, so a plain row view is not handed
     * back to build an edit row.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }
}
