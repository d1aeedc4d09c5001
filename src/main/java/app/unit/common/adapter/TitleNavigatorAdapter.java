/*
 * Navigator adapter that makes one centred TextView title per channel, with 12dp side padding and
 * a colour selector: the selected state gets the green colour and every other state the grey one.
 * Tapping a title only reports its index to OnSwitchPageListener; moving the pager is left to that
 * listener.
 */
package app.unit.common.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.unit.common.model.Channel;
import lgy.com.unitchange.util.CUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * One title per channel; the selected title is green. Tapping a title switches to its page.
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    public final ArrayList<Channel> channels;
    public final OnSwitchPageListener listener;

    public interface OnSwitchPageListener {
        void switchPage(int pos);
    }

    public TitleNavigatorAdapter(ArrayList<Channel> channels, OnSwitchPageListener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setText(channels.get(index).name);
        title.setGravity(Gravity.CENTER);
        int padding = CUtil.dip2px(context, 12);
        title.setPadding(padding, 0, padding, 0);
        // The empty state set matches any state, so it must come after state_selected, because
        // ColorStateList uses the first set that matches.
        title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#259B24"), Color.parseColor("#757575")}));
        // index is captured for each view, so each title reports its own position.
        title.setOnClickListener(v -> listener.switchPage(index));
        return title;
    }
}
