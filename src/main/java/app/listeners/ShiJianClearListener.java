/*
 * Click listener that resets the time screen through a static call on its activity.
 */
package app.listeners;

import android.view.View;

import lgy.com.unitchange.activity.ShiJianActivity;

/**
 * ShiJianClearListener  针对时间界面中的清除操作而设计的事件Listener类。
 */
public class ShiJianClearListener implements View.OnClickListener {
    public final ShiJianActivity activity;

    public ShiJianClearListener(ShiJianActivity activity){
        this.activity = activity;
    }

    /**
     * onClick 时间界面点击清除按钮的方法，刷新当前的界面数据。
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // The clicked view is ignored. Only the activity given to the constructor is refreshed.
        ShiJianActivity.refreshState(activity);
    }
}
