package lgy.com.unitchange.model;

/**
 * One row of the TOtherChannel table (a channel the user does not show); same columns as
 * TShowChannel.
 */
public class TOtherChannel extends TShowChannel {
    public TOtherChannel(String name, String cname, int lsort, int id) {
        super(name, cname, lsort, id);
    }
}
