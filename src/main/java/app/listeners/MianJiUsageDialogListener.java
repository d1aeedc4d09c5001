/*
 * Opens the area screen's usage-notes dialog. The CustomDialog is shown and dismissed once and
 * then given its dim level, width, white background, corner radius, animation, title and dismiss
 * button. A second show displays it with these settings.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.activity.MianJiActivity;

/**
 * 功能：使用说明按钮的监听器
 */
public class MianJiUsageDialogListener implements View.OnClickListener {
    public final MianJiActivity activity;

    public MianJiUsageDialogListener(MianJiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomDialog dialog = new CustomDialog(activity, 2131427386);
        dialog.show();
        dialog.dismiss();
        dialog.setDimAmount2(0.5F);
        dialog.setWidth(240);
        dialog.backgroundColor = -1;
        dialog.applyBackground();
        dialog.setCornerRadius(4);
        //设置弹出动作的动画
        dialog.setWindowAnimation(2131624449);
        dialog.setText2(2131231015, "使用说明");
        dialog.bindDismissButton(2131231012);
        // Only this call shows the fully configured dialog.
        dialog.show();
    }

}
