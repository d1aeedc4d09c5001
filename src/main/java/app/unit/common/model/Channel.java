package app.unit.common.model;

/**
 * A channel of the tabbed home: name is its title, key its internal name ("wenDu" for the
 * temperature page), show 1 while it is one of the tabs. As a converter channel it carries its unit
 * table (content) and international unit to CalFragment.
 */
public class Channel extends lgy.com.unitchange.model.Channel {
    public String name;
    public String key;
    public int lsort;
    public int id;
    public int show;

    public Channel(String key, String name, int lsort, int id, int show, String international) {
        super(name, lsort, id, international, null);
        this.key = key;
        this.name = name;
        this.lsort = lsort;
        this.id = id;
        this.show = show;
    }

    public String getKey() {
        return key;
    }
}
