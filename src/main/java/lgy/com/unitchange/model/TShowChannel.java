package lgy.com.unitchange.model;

import java.io.Serializable;

/**
 * One row of the TShowChannel table (a channel the user shows). ChannelActivity hands it back in
 * an Intent extra, so it is Serializable.
 */
public class TShowChannel implements Serializable {
    public TShowChannel(String name, String cname, int lsort, int id) {
        this.name = name;
        this.cname = cname;
        this.lsort = lsort;
        this.id = id;
    }

    private String name;
    private String cname;
    private int lsort;
    private int id;

    public String getName() {
        return name;
    }

    public String getCname() {
        return cname;
    }

    public int getLsort() {
        return lsort;
    }

    public void setLsort(int lsort) {
        this.lsort = lsort;
    }

    public int getId() {
        return id;
    }
}
