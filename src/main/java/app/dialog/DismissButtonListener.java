/*
 * Closes the stored CustomDialog each time the view it is set on is clicked.
 */
package app.dialog;

import android.view.View;

public class DismissButtonListener  implements View.OnClickListener{
  public final CustomDialog dialog;

  public DismissButtonListener(CustomDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
