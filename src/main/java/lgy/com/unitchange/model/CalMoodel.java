/*
 * Holds an upper value and its names plus a list of CalMiddleModel groups; the lower value is
 * derived from them on request. A group is found by upEName, and its children hold multipliers as
 * text. getDownNum recomputes upNum times the multiplier of the child matching downEName.
 * findListVals scales every child of the matched group the same way. Both use getFitCalMiddleModel
 * for first-match lookup, so calMiddleModels must be non-null before either is called.
 */
package lgy.com.unitchange.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计算最外层的中间层主要结构
 */


public class CalMoodel implements Serializable {

    private Double upNum;
    private Double downNum;

    private String upCName;
    private String upEName;

    private String downCName;
    private String downEName;

    private ArrayList<CalMiddleModel> calMiddleModels;


    /**
     * No lower number is taken here, since getDownNum derives it from upNum and the list.
     */
    public CalMoodel(Double upNum, String upCName, String upEName, String downCName, String downEName, ArrayList<CalMiddleModel> calMiddleModels) {
        this.upNum = upNum;

        this.upCName = upCName;
        this.upEName = upEName;

        this.downCName = downCName;
        this.downEName = downEName;

        this.calMiddleModels = calMiddleModels;
    }

    public Double getUpNum() {
        return upNum;
    }

    public void setUpNum(Double upNum) {
        this.upNum = upNum;
    }

    public String getUpCName() {
        return upCName;
    }

    public void setUpCName(String upCName) {
        this.upCName = upCName;
    }

    public String getUpEName() {
        return upEName;
    }

    public void setUpEName(String upEName) {
        this.upEName = upEName;
    }

    public Double getDownNum() {

        // Recomputed on each call, so changes to upNum, upEName, downEName or the list show at
        // once; gives 0.0 when a lookup misses.
        Double num = cal();
        return num;
    }

    public String getDownCName() {
        return downCName;
    }

    public void setDownCName(String downCName) {
        this.downCName = downCName;
    }

    public String getDownEName() {
        return downEName;
    }

    public void setDownEName(String downEName) {
        this.downEName = downEName;
    }

    public ArrayList<CalMiddleModel> getCalMiddleModels() {
        return calMiddleModels;
    }

    public void setCalMiddleModels(ArrayList<CalMiddleModel> calMiddleModels) {
        this.calMiddleModels = calMiddleModels;
    }

    /**
     * 根据上层的值，计算出下面的listView的list元素
     * @return
     */
    public ArrayList<CalMiddleModel> findListVals(){

        // Stays empty when no group matches upEName or the matched group has no children.
        ArrayList<CalMiddleModel> calMiddleModelList = new ArrayList<CalMiddleModel>();
        CalMiddleModel calMiddleModel = getFitCalMiddleModel(this.calMiddleModels, this.upEName);
        if (calMiddleModel != null) {
            if (calMiddleModel.getChildren() != null && calMiddleModel.getChildren().size()>0) {
                ArrayList<CalMiddleModel> calMiddleModelDownList = calMiddleModel.getChildren();
                for (CalMiddleModel model : calMiddleModelDownList) {
                    String val = model.getVal();
                    // Example: upNum 2.0 and child val "1000" give 2000.0, stored back as the text
                    // "2000.0". A val that is not a number makes Double.valueOf throw
                    // NumberFormatException, and a null upNum throws on unboxing.
                    Double doubleVal = Double.valueOf(val);
                    Double num = this.upNum * doubleVal;
                    // Each copy is built from the child's getEname and getCname, the scaled number
                    // as text, and null.
                    calMiddleModelList.add(new CalMiddleModel(model.getEname(), model.getCname(), num + "", null));
                }
            }
        }
        return calMiddleModelList;
    }



    private Double cal(){
        // Two-level lookup: the group by upEName, then the child by downEName only within that
        // group.
        CalMiddleModel calMiddleModel = getFitCalMiddleModel(this.calMiddleModels, this.upEName);
        if (calMiddleModel != null) {
            if (calMiddleModel.getChildren() != null && calMiddleModel.getChildren().size()>0) {
                ArrayList<CalMiddleModel> calMiddleModelDownList = calMiddleModel.getChildren();
                CalMiddleModel calMiddleModelDown = getFitCalMiddleModel(calMiddleModelDownList, this.downEName);
                if (calMiddleModelDown != null) {
                    String val = calMiddleModelDown.getVal();
                    Double doubleVal = Double.valueOf(val);
                    // Example: upNum 3.0 and child val "0.5" return 1.5.
                    Double num = this.upNum * doubleVal;
                    return num;
                }
            }
        }
        // A missed lookup or an empty group yields 0.0, never null.
        return 0.0;
    }





    /**
     * Linear scan returning the first element whose getEname equals eName, so later duplicates are
     * never reached; null when none match, including for a null eName.
     */
    private CalMiddleModel getFitCalMiddleModel(ArrayList<CalMiddleModel> calMiddleModels, String eName){

        for (CalMiddleModel calMiddleModel: calMiddleModels)
            if (calMiddleModel.getEname().equals(eName))
                return calMiddleModel;
        return null;
    }


}
