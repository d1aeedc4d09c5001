/*
 * Turns a click on one dialog view into a CustomDialog.OnButtonClickListener call that also passes
 * the stored dialog, so one handler can serve several buttons.
 */
package app.dialog;

import android.view.View;

public class DialogButtonListener implements View.OnClickListener{
  public final CustomDialog.OnButtonClickListener listener;
  public final CustomDialog dialog;

  public DialogButtonListener(CustomDialog customDialog,CustomDialog.OnButtonClickListener listener,CustomDialog dialog) {
    this.listener = listener;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    listener.onClick(v,dialog);
  }
}
