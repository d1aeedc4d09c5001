/*
 * Builds and shows a usage dialog for the density screen each time its button is clicked. Nothing
 * is kept between clicks.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.R;
import lgy.com.unitchange.activity.MiDuActivity;

/**
 * 密度Activity的 使用说明 按钮 监听类。
 */
public class MiDuUsageDialogListener implements View.OnClickListener {

    public final MiDuActivity activity;

    @Override
    public void onClick(View v) {
        // A new dialog is created on every click from the layout resource id.
        final CustomDialog customDialog = new CustomDialog(activity, 2131427386);
        customDialog.show();
        // The first show and dismiss pair runs before any window setting is applied.
        customDialog.dismiss();
        customDialog.setDimAmount2(0.5f);
        customDialog.setWidth(240);
        customDialog.backgroundColor = -1;
        customDialog.applyBackground();
        customDialog.setCornerRadius(4);
        customDialog.setWindowAnimation(2131624449);
        // The title text is set into the view with this id, and the button with the next id closes
        // the dialog.
        customDialog.setText2(2131231015,"使用说明");
        customDialog.bindDismissButton(2131231012);
        customDialog.show();
    }

    public MiDuUsageDialogListener(MiDuActivity activity){
        this.activity = activity;
    }
}
