/*
 * Click handler that builds a new CustomDialog on every click and shows it as the
 * usage-instructions help box.
 */
package app.listeners;

import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.R;
import lgy.com.unitchange.activity.ShiJianActivity;

public class ShiJianHelpListener implements View.OnClickListener {
    public final ShiJianActivity activity;
    public ShiJianHelpListener(ShiJianActivity sj) {
        this.activity = sj;
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown and dismissed once, then given its dim amount of 0.5, width 240,
        // background value -1, corner radius 4, animation style, title text and dismiss button,
        // and only after all of that is it shown again.
        CustomDialog dialog = new CustomDialog(activity, 2131427386);
        dialog.show();
        dialog.dismiss();
        dialog.setDimAmount2(0.5f);
        dialog.setWidth(240);
        dialog.backgroundColor = -1;
        dialog.applyBackground();
        dialog.setCornerRadius(4);
        dialog.setWindowAnimation(R.style.mystyle);
        dialog.setText2(2131231015, "使用说明");
        dialog.bindDismissButton(2131231012);
        dialog.show();
    }
}
