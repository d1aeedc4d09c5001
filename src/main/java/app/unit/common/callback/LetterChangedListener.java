package app.unit.common.callback;

import app.unit.common.adapter.ChannelListAdapter;
import lgy.com.unitchange.activity.AddChannelActivity;
import lgy.com.unitchange.view.SideBar;

/**
 * Touching a letter of the side bar scrolls the list to the first channel under that letter.
 */
public class LetterChangedListener implements SideBar.OnTouchingLetterChangedListener {
    public final AddChannelActivity activity;

    public LetterChangedListener(AddChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        ChannelListAdapter adapter = AddChannelActivity.getAdapter(activity);
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            AddChannelActivity.getListView(activity).setSelection(position);
        }
    }
}
