/*
 * Click handler for the add-channel list that reads the clicked row's channel through the
 * activity's static accessors. A channel whose show is 1 only gets a toast. Otherwise
 * ChannelManager moves it into the tabs, which also sets its show to 1, and the activity reloads
 * its list.
 */
package app.unit.common.callback;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.unit.common.db.ChannelManager;
import app.unit.common.model.Channel;
import lgy.com.unitchange.activity.AddChannelActivity;

/**
 * Choosing a channel that is not a tab yet adds it to the home tabs; a tab stays as it is.
 */
public class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final AddChannelActivity activity;

    public ChannelItemClickListener(AddChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Channel channel = AddChannelActivity.getAdapter(activity).data.get(position).channel;
        // show == 1 means the channel is already a tab, so nothing is written.
        if (channel.show == 1) {
            Toast.makeText(AddChannelActivity.getActivity(activity), channel.name + "已在首页", Toast.LENGTH_SHORT).show();
            return;
        }
        ChannelManager.getInstance(AddChannelActivity.getActivity(activity)).addChannel(channel);
        Toast.makeText(AddChannelActivity.getActivity(activity), "已添加" + channel.name, Toast.LENGTH_SHORT).show();
        // Runs after addChannel, so the reload reads the updated tables.
        AddChannelActivity.reloadChannels(activity);
    }
}
