/*
 * Shows every stored channel in one list sorted by the first letter of its pinyin, with a side bar
 * of letters beside it. onCreate builds the views and creates the adapter over contactList.
 * onResume then calls loadChannels, which refills that same list from ChannelManager and tells the
 * adapter to redraw. Item clicks and side-bar touches go to listener objects built with this
 * activity, which reach its adapter, list view and reload through the static accessors. The back
 * arrow closes the page.
 */
package lgy.com.unitchange.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.unit.common.BaseActivity;
import app.unit.common.adapter.ChannelListAdapter;
import app.unit.common.callback.ChannelItemClickListener;
import app.unit.common.callback.LetterChangedListener;
import app.unit.common.db.ChannelManager;
import app.unit.common.model.Channel;
import app.unit.common.model.ChannelSortItem;
import app.unit.common.util.PinyinConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lgy.com.unitchange.R;
import lgy.com.unitchange.tool.PinyinComparator;
import lgy.com.unitchange.view.SideBar;

public class AddChannelActivity extends BaseActivity
        implements View.OnClickListener {
    public TextView titleView;
    public ImageView backButton;
    public ImageView rightButton;
    public ListView listView;
    public TextView letterOverlay;
    public SideBar sideBar;
    public ChannelListAdapter adapter;

    /**
     * This is the same list object the adapter is built over in onCreate, so loadChannels clears
     * and refills it in place rather than replacing it.
     */
    public List<ChannelSortItem> contactList = new ArrayList<>();
    /**
     * Set to this in onCreate and handed out by getActivity.
     */
    public Activity activity;

    /**
     * Rebuilds contactList from every stored channel, sorted by the first letter of its pinyin. It
     * runs from onResume, after onCreate has created the adapter and list view.
     */
    public final void loadChannels(){
        ArrayList<Channel> data = ChannelManager.getInstance(this).getAllChannels();
        // Clearing first stops entries from piling up, since loadChannels runs on every resume.
        contactList.clear();
        List<ChannelSortItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Channel channel = data.get(i);
            ChannelSortItem item = new ChannelSortItem();
            item.name = channel.name;
            // first letter of the pinyin, "#" when it is not a letter
            String letter = PinyinConverter.INSTANCE.getPinyin(item.name).substring(0, 1).toUpperCase();
            // For example, "B" is kept as "B", while a digit such as "3" fails the [A-Z] test and
            // becomes "#".
            item.setSortLetter(letter.matches("[A-Z]") ? letter.toUpperCase() : "#");
            item.channel = channel;
            items.add(item);
        }
        // The items are sorted in a separate list and then copied in, so contactList is never
        // half-built while the adapter reads it.
        Collections.sort(items, new PinyinComparator());
        contactList.addAll(items);
        //重新加载新的数据
        adapter.data = contactList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_channel);
        activity=this;
        titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText("添加");
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setImageResource(R.drawable.backimg);
        backButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.right_button);
        rightButton.setVisibility(View.GONE);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        letterOverlay = (TextView) findViewById(R.id.alphabet_letter_textview);
        sideBar.setTextView(letterOverlay);
        listView = (ListView) findViewById(R.id.c_list_listview);
        // The list is still empty at this point and is only filled by the first onResume.
        adapter = new ChannelListAdapter(this, contactList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ChannelItemClickListener(this));
        //设置右侧sideBar触摸监听
        sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this));
    }

    // accessors used by the list and side bar listeners
    public static ChannelListAdapter getAdapter(AddChannelActivity addChannelActivity) {
        return addChannelActivity.adapter;
    }

    public static Activity getActivity(AddChannelActivity addChannelActivity) {
        return addChannelActivity.activity;
    }

    /**
     * Rebuilds the whole list from storage, for example after a listener changes a channel.
     */
    public static void reloadChannels(AddChannelActivity addChannelActivity) {
        addChannelActivity.loadChannels();
    }

    public static ListView getListView(AddChannelActivity addChannelActivity) {
        return addChannelActivity.listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadChannels();
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only click handled here, because rightButton is hidden in
        // onCreate.
        if (view.getId() == R.id.back_button) {
            this.finishPage();
        }
    }
}
