/*
 * Opens a fresh CustomDialog titled "使用说明" on every tap, styling its window before the visible
 * show.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.R;
import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvHelpListener implements View.OnClickListener {
    public final GongLvActivity activity;

    public GongLvHelpListener(final GongLvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The dialog is shown and dismissed once before dim, width, white background, corner
        // radius and animation are applied to its window.
        CustomDialog customDialog = new CustomDialog(activity, 2131427386);
        customDialog.show();
        customDialog.dismiss();
        customDialog.setDimAmount2(0.5f);
        customDialog.setWidth(240);
        customDialog.backgroundColor = 0xffffffff;
        customDialog.applyBackground();
        customDialog.setCornerRadius(4);
        customDialog.setWindowAnimation(2131624449);

        // Title and close button are bound just before the final show, which is the one left on
        // screen.
        customDialog.setText2(2131231015, "使用说明");
        customDialog.bindDismissButton(2131231012);
        customDialog.show();
    }
}
