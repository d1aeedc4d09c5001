/*
 * Holds one Bmob record with a content string, an app string, a numeric type and a model type
 * string, stored in public fields and read or written through plain getters and setters.
 */
package lgy.com.unitchange.model;

import cn.bmob.v3.BmobObject;

public class Question extends BmobObject {
    public String feed_con;
    public String lapp;
    /**
     * Declared as Number, so any numeric subtype can be stored here and readers must convert it
     * themselves.
     */
    public Number ltype;
    public String model_type;

    public String getFeed_con() {
        return feed_con;
    }

    public String getLapp() {
        return lapp;
    }

    public Number getLtype() {
        return ltype;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setFeed_con(String feed_con) {
        this.feed_con = feed_con;
    }

    public void setLapp(String lapp) {
        this.lapp = lapp;
    }

    public void setLtype(Number ltype) {
        this.ltype = ltype;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }
}
