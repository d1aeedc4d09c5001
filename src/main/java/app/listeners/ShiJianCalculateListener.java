/*
 * Handles a click on the time screen's value. It logs the click, moves the cursor in the edit
 * field, then passes the clicked view to ShiJianActivity.showKeypadPopup.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.ShiJianActivity;

/**
 * ShiJianCalculateListener 事件监听器，处理时间界面中点击计算数值的点击事件。
 */
public class ShiJianCalculateListener implements View.OnClickListener {
    public final ShiJianActivity activity;
    public ShiJianCalculateListener(ShiJianActivity activity){
        this.activity = activity;
    }

    /**
     * onClick 记录日志，把光标移到输入值末尾，再交给界面处理这次点击。
     * @param v view
     */
    @Override
    public void onClick(View v) {
        AppUtils.log(ShiJianActivity.TAG,"点击计算数值",false);
        // The position is the length of the String stored under "val" in the selected unit map, so
        // that entry must be a non-null String. For example, "120" puts the cursor at 3, and the
        // field must hold at least that many characters.
        ShiJianActivity.getEditText(activity).setSelection(((String) ShiJianActivity.getSelectedUnit(activity).get("val")).length());
        ShiJianActivity.showKeypadPopup(activity,v);

    }
}
