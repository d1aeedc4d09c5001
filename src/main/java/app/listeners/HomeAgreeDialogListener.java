/*
 * Handles the agree button of the privacy dialog. It records the user's choice, dismisses the
 * dialog, and then starts the analytics, ad and backend SDKs with the application context.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import app.dialog.CustomDialog;
import app.util.AppUtils;
import cn.bmob.v3.Bmob;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import lgy.com.unitchange.activity.HomeActivity;

/**
 * 当用户点击同意隐私政策后，保存选择并初始化统计、广告和后端SDK。
 */
public class HomeAgreeDialogListener implements CustomDialog.OnButtonClickListener {
    public final HomeActivity activity;


    @Override
    public void onClick(View v, CustomDialog dialog) {
        // The choice is saved before any SDK call, so it is already recorded if a later init
        // throws.
        AppUtils.saveSetting(activity,"isFirstOpen",false);
        AppUtils.saveSetting(activity,"privateUser",true);
        dialog.dismiss();

        UMConfigure.init(activity.getApplicationContext(), null, null, 1, "");
        UMConfigure.setLogEnabled(false);
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = MobclickAgent.PageMode.MANUAL;

        // This call is outside the try block, so an exception here propagates and the Bmob step is
        // skipped.
        GDTAdSdk.init(activity.getApplicationContext(), "YOUR_GDT_APP_ID");
        GlobalSetting.setChannel(3);

        Context context = activity.getApplicationContext();
        // Only the Bmob call is guarded. Its failure is shown as a toast with the exception
        // message and does not propagate.
        try {
            Bmob.Code(context, "YOUR_BMOB_APP_ID");
        }catch (Exception e){
            AppUtils.showToast(context,e.getLocalizedMessage());
        }


    }

    public HomeAgreeDialogListener(HomeActivity activity){
        this.activity = activity;
    }
}
