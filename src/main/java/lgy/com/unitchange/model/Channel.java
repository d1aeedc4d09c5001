package lgy.com.unitchange.model;

import java.io.Serializable;

/**
 * One row of the Channel table as read by ChannelTool, also handed to CalFragment in its arguments.
 * content is the channel's unit table (JSON, parsed by CalFragmentTool); the table has no column
 * for it, so whoever builds the channel for CalFragment sets it.
 */
public class Channel implements Serializable {
    public Channel(String cname, int lsort, int id, String international, String cls) {
        this.cname = cname;
        this.lsort = lsort;
        this.id = id;
        this.international = international;
        this.cls = cls;
    }

    private String cname;
    private int lsort;
    private int id;
    private String international;
    private String cls;
    private String content;

    public String getCname() {
        return cname;
    }

    public String getInternational() {
        return international;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
