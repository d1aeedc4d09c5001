package app.unit.common.model;

import lgy.com.unitchange.model.SortModel;

/**
 * A row of the channel list: the channel under the letter it is sorted by.
 */
public class ChannelSortItem extends SortModel {
    public String name;
    public Channel channel;

    public void setSortLetter(String letter) {
        setSortLetters(letter);
    }
}
