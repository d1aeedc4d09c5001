/*
 * A serializable record of whether the rewarded video was watched on a given day, holding an id, a
 * watched flag (0 or 1) and a date string. IncentiveVideoTool.todayHasLookVideo reads isLook and
 * lookTime from it when inserting a row.
 */
package lgy.com.unitchange.model;

import java.io.Serializable;

//激励视频实体类
public class IncentiveVideo implements Serializable {
    public IncentiveVideo(){}
    public IncentiveVideo(Long _id, Integer isLook, String lookTime) {
        this._id = _id;
        this.isLook = isLook;
        this.lookTime = lookTime;
    }
    private Long _id;
    private Integer isLook; //0，未观看视频，1观看了视频
    private String lookTime; //观看日期

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getIsLook() {
        return isLook;
    }

    public void setIsLook(Integer isLook) {
        this.isLook = isLook;
    }

    public String getLookTime() {
        return lookTime;
    }

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }


}
