/*
 * Builds the home screen's Channel objects from DataBase's shown and other channel tables and
 * moves channels between them; one instance is shared per process. Each Channel gets the unit JSON
 * string found in UNIT_TABLES under its row's name. Its international unit comes from a map filled
 * once from ChannelStore at construction, looked up under the row's cname. getAllChannels lists
 * the tabs first, then the rest. addChannel appends a channel to the shown table, rewrites the
 * other table without it and marks the passed object as shown.
 */
package app.unit.common.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cache.ChannelStore;
import app.unit.common.model.Channel;
import lgy.com.unitchange.activity.ChangDuActivity;
import lgy.com.unitchange.activity.DianZuActivity;
import lgy.com.unitchange.activity.GongLvActivity;
import lgy.com.unitchange.activity.GongNengReActivity;
import lgy.com.unitchange.activity.JiaoDuActivity;
import lgy.com.unitchange.activity.LiActivity;
import lgy.com.unitchange.activity.MiDuActivity;
import lgy.com.unitchange.activity.MianJiActivity;
import lgy.com.unitchange.activity.ShiJianActivity;
import lgy.com.unitchange.activity.ShuJuCunChunActivity;
import lgy.com.unitchange.activity.SuDuActivity;
import lgy.com.unitchange.activity.TiJiActivity;
import lgy.com.unitchange.activity.WenDuActivity;
import lgy.com.unitchange.activity.YaLiActivity;
import lgy.com.unitchange.activity.ZhiLiangActivity;
import lgy.com.unitchange.activity.ZiJieActivity;
import lgy.com.unitchange.db.DataBase;
import lgy.com.unitchange.model.TOtherChannel;
import lgy.com.unitchange.model.TShowChannel;

/**
 * The home's channels over the TShowChannel (tabs) and TOtherChannel tables of DataBase. Each
 * channel gets the unit table of its unit screen.
 */
public class ChannelManager {
    private static ChannelManager instance;
    /**
     * Keys must equal the name column of the channel rows; a name with no entry gives that channel
     * null content.
     */
    private static final HashMap<String, String> UNIT_TABLES = new HashMap<>();

    static {
        UNIT_TABLES.put("length", ChangDuActivity.unitJson);
        UNIT_TABLES.put("size", MianJiActivity.unitsJson);
        UNIT_TABLES.put("tiZhi", TiJiActivity.unitJson);
        UNIT_TABLES.put("zhiLiang", ZhiLiangActivity.unitJson);
        UNIT_TABLES.put("wenDu", WenDuActivity.unitJson);
        UNIT_TABLES.put("yaLi", YaLiActivity.unitJson);
        UNIT_TABLES.put("gongLv", GongLvActivity.unitDataJson);
        UNIT_TABLES.put("gongNengRe", GongNengReActivity.unitTableJson);
        UNIT_TABLES.put("miDu", MiDuActivity.unitJson);
        UNIT_TABLES.put("li", LiActivity.unitJson);
        UNIT_TABLES.put("time", ShiJianActivity.conversionData);
        UNIT_TABLES.put("suDu", SuDuActivity.unitData);
        UNIT_TABLES.put("shuJuCunChun", ShuJuCunChunActivity.UNIT_DATA);
        UNIT_TABLES.put("jiaoDu", JiaoDuActivity.unitsJson);
        UNIT_TABLES.put("dianZu", DianZuActivity.unitJson);
        UNIT_TABLES.put("ziJie", ZiJieActivity.UNIT_JSON);
    }

    private final DataBase dataBase;
    /**
     * Keyed by ChannelStore channel name but read with each row's cname, so the two must match or
     * the channel's international unit is null. Filled only in the constructor, so later
     * ChannelStore changes are not seen.
     */
    private final HashMap<String, String> internationals = new HashMap<>();

    private ChannelManager(Context context) {
        dataBase = DataBase.getInstance(context);
        // app.model.Channel here is a different type from the Channel this class returns.
        for (app.model.Channel unit : ChannelStore.getInstance(context).getChannels()) {
            internationals.put(unit.name, unit.unit);
        }
    }

    /**
     * synchronized so that concurrent first calls build a single instance; later calls ignore the
     * context they pass.
     */
    public static synchronized ChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelManager(context);
        }
        return instance;
    }

    /**
     * show 1: the tabs, 0: the other channels; each in lsort order.
     */
    public ArrayList<Channel> getChannels(int show) {
        // The other-channel rows are used through TShowChannel, so findOtherChannel's row type has
        // to extend it.
        List<? extends TShowChannel> rows = show == 1 ? dataBase.findShowChannel() : dataBase.findOtherChannel();
        ArrayList<Channel> channels = new ArrayList<>();
        for (TShowChannel row : rows) {
            // show comes from the argument, not from the row, so it marks which table the row came
            // from.
            Channel channel = new Channel(row.getName(), row.getCname(), row.getLsort(), row.getId(), show, internationals.get(row.getCname()));
            channel.setContent(UNIT_TABLES.get(row.getName()));
            channels.add(channel);
        }
        return channels;
    }

    public ArrayList<Channel> getAllChannels() {
        ArrayList<Channel> channels = getChannels(1);
        channels.addAll(getChannels(0));
        return channels;
    }

    /**
     * Moves an other channel to the end of the tabs.
     */
    public void addChannel(Channel channel) {
        ArrayList<TShowChannel> shown = dataBase.findShowChannel();
        // Example: tabs with lsort 1, 2 and 5 give the new tab lsort 6, and with no tabs it gets
        // 1. Only the last listed row is read, so this depends on findShowChannel returning rows
        // in lsort order.
        int lsort = shown.isEmpty() ? 1 : shown.get(shown.size() - 1).getLsort() + 1;
        dataBase.updateTShowChannel(new TShowChannel(channel.key, channel.name, lsort, channel.id));
        ArrayList<TOtherChannel> others = dataBase.findOtherChannel();
        // The whole other table is cleared and written back without the added channel's id,
        // instead of deleting a single row.
        dataBase.deleteTOtherChannel();
        for (TOtherChannel other : others) {
            if (other.getId() != channel.id) {
                dataBase.updateTOtherChannel(other);
            }
        }
        // Only the passed object changes; Channel objects from earlier getChannels calls keep show
        // 0.
        channel.show = 1;
    }
}
