package lgy.com.unitchange.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One unit of a channel's unit table: ename/cname name it, val is its factor (a number as text),
 * and children (null for a leaf) are the units it converts into.
 */
public class CalMiddleModel implements Serializable {
    public CalMiddleModel(String ename, String cname, String val, ArrayList<CalMiddleModel> children) {
        this.ename = ename;
        this.cname = cname;
        this.val = val;
        this.children = children;
    }

    private String ename;
    private String cname;
    private String val;
    private ArrayList<CalMiddleModel> children;

    public String getEname() {
        return ename;
    }

    public String getCname() {
        return cname;
    }

    public String getVal() {
        return val;
    }

    public ArrayList<CalMiddleModel> getChildren() {
        return children;
    }
}
