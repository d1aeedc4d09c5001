/*
 * Switches the home page to grid layout by storing a style code and asking HomeActivity to
 * refresh.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.HomeActivity;

/**
 * 用于处理九宫格按钮的点击事件。
 * 当用户点击九宫格按钮时，会将本地存储的显示样式设置为九宫格布局，
 * 并刷新主页以反映新的布局样式。
 */
public class HomeGridStyleListener implements View.OnClickListener{
    public final HomeActivity activity;
    public HomeGridStyleListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.log(HomeActivity.TAG,"切换九宫格按钮",false);
        // The value 3 is written under "localStyle". HomeListStyleListener writes 1 under the same
        // key.
        AppUtils.saveSetting(activity,"localStyle", 3);
        HomeActivity.refresh(activity);
    }
}
