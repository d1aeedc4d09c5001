/*
 * Opens a help dialog from RenMinBiActivity: it builds a CustomDialog from a layout resource,
 * styles its window, sets a fixed title text, wires a dismiss button and shows it.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.R;
import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiHelpDialogListener implements View.OnClickListener {
    public final RenMinBiActivity activity;

    public RenMinBiHelpDialogListener(RenMinBiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CustomDialog customDialog = new CustomDialog(activity, 2131427386);
        customDialog.show();
        // The dialog is shown and dismissed once before the dim, width, white background, corners
        // and animation are set, then shown again with them at the end.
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
