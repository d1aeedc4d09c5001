/*
 * Switches the home page to list layout by storing a style code and asking HomeActivity to
 * refresh.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import lgy.com.unitchange.activity.HomeActivity;

/**
 * 管理列表按钮的点击处理类。
 * 当用户点击列表按钮时，会执行以下操作：
 * 1. 记录日志信息，表示已切换到列表布局。
 * 2. 将本地存储的风格设置更新为列表布局。
 * 3. 刷新HomeActivity界面，以反映新的布局设置。
 */
public class HomeListStyleListener implements View.OnClickListener  {
    public final HomeActivity activity;
    public HomeListStyleListener(HomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AppUtils.log(HomeActivity.TAG,"切换列表按钮",false);
        // The value 1 is written under "localStyle". HomeGridStyleListener writes 3 under the same
        // key.
        AppUtils.saveSetting(activity,"localStyle", 1);
        HomeActivity.refresh(activity);
    }
}
