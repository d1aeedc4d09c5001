/*
 * Click handler that builds a CustomDialog on the activity, sets its dim, width, background,
 * corners and animation, puts the text "使用说明" on one view, wires a dismiss button, then shows it.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.dialog.CustomDialog;
import lgy.com.unitchange.R;
import lgy.com.unitchange.activity.ShuJuCunChunActivity;

public class ShuJuCunChunHelpDialogListener implements View.OnClickListener {
    public final ShuJuCunChunActivity activity;

    public ShuJuCunChunHelpDialogListener(ShuJuCunChunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomDialog dialog = new CustomDialog(activity, 2131427386);
        dialog.show();
        // The dialog is shown and dismissed once before any setter runs. It is shown again at the
        // end, after every setting is applied.
        dialog.dismiss();
        dialog.setDimAmount2(0.5f);
        dialog.setWidth(240);
        dialog.backgroundColor = Color.WHITE;
        dialog.applyBackground();
        dialog.setCornerRadius(4);
        dialog.setWindowAnimation(2131624449);
        dialog.setText2(2131231015, "使用说明");
        dialog.bindDismissButton(2131231012);
        dialog.show();
    }
}
