/*
 * Opens the angle screen's usage-notes dialog. A CustomDialog is created, shown and dismissed
 * once, then given its dim, width, background, corner radius, animation, title text and dismiss
 * button before it is shown again.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.activity.JiaoDuActivity;

/**
 * 功能：点击使用说明出现的提示框的监听器
 */
public class JiaoDuUsageDialogListener implements View.OnClickListener {
    public final JiaoDuActivity activity;

    public JiaoDuUsageDialogListener(JiaoDuActivity activity) {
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
        dialog.setWindowAnimation(2131624449);
        dialog.setText2(2131231015, "使用说明");
        dialog.bindDismissButton(2131231012);
        // This second show puts the dialog on screen with every setting above applied.
        dialog.show();
    }
}
