/*
 * A serializable value for one row of the Tool table: numeric id, display name, sort key, plus cls
 * and international strings, each with a getter and setter. ToolCollectionTool.all builds these in
 * lsort order. The constructor takes (id, cname, lsort, cls, international), which is not the
 * column order of that query, so arguments must be matched by name.
 */
package lgy.com.unitchange.model;

import java.io.Serializable;

public class ToolCollection implements Serializable {
    public ToolCollection(int id, String cname, int lsort, String cls, String international) {
        this.id = id;
        this.cname = cname;
        this.lsort = lsort;
        this.cls = cls;
        this.international = international;
    }

    private int id;
    private String cname;
    private int lsort;
    private String cls;
    private String international;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getLsort() {
        return lsort;
    }

    public void setLsort(int lsort) {
        this.lsort = lsort;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getInternational() {
        return international;
    }

    public void setInternational(String international) {
        this.international = international;
    }



}
