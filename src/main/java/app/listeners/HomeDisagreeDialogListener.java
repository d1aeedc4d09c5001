/*
 * Handles the disagree button of the privacy dialog. It stores that the policy was refused and
 * that the first open is over, then ends the app's process.
 */
package app.listeners;

import android.os.Process;
import android.view.View;

import app.dialog.CustomDialog;
import app.util.AppUtils;
import lgy.com.unitchange.activity.HomeActivity;

/**
 * HomeDisagreeDialogListener 类实现 CustomDialog.OnButtonClickListener 接口，
 * 用于处理用户在主界面上点击“不同意”隐私政策时的操作。
 *
 */
public class HomeDisagreeDialogListener implements CustomDialog.OnButtonClickListener {
    public final HomeActivity activity;
    public HomeDisagreeDialogListener(HomeActivity activity){
        this.activity = activity;
    }

    /**
     * 处理点击“不同意”按钮的操作。
     * 该方法将用户的选择记录为“不同意隐私政策”，
     * 并退出应用程序。
     *
     * @param v      视图组件的引用
     * @param dialog 当前对话框的实例
     */
    @Override
    public void onClick(View v, CustomDialog dialog) {
        // Both settings are saved and the dialog is dismissed before the process is killed.
        AppUtils.saveSetting(activity,"privateUser",false);
        AppUtils.saveSetting(activity,"isFirstOpen",false);
        dialog.dismiss();
        // This kills this app's own process, so nothing after it runs.
        Process.killProcess(Process.myPid());
    }
}
