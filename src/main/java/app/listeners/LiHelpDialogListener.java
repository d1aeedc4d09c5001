/*
 * Opens a help dialog from LiActivity: it builds a CustomDialog from a layout resource, styles its
 * window, sets a fixed title text, wires a dismiss button and shows it.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.R;
import lgy.com.unitchange.activity.LiActivity;

public class LiHelpDialogListener implements View.OnClickListener {
    public final LiActivity activity;

    public LiHelpDialogListener(LiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CustomDialog customDialog = new CustomDialog(activity, 2131427386);
        customDialog.show();
        // The dialog is shown and dismissed once before the window settings below are applied,
        // then shown again with them at the end.
        customDialog.dismiss();
        customDialog.setDimAmount2(0.5f);
        customDialog.setWidth(240);
        customDialog.backgroundColor = -1;
        customDialog.applyBackground();
        customDialog.setCornerRadius(4);
        customDialog.setWindowAnimation(2131624449);
        customDialog.setText2(2131231015, "使用说明");
        customDialog.bindDismissButton(2131231012);
        customDialog.show();
    }
}
