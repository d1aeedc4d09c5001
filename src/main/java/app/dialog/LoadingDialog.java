/*
 * Shows a dialog holding an AVLoadingIndicatorView spinner and a message line, built entirely in
 * the constructor from ResourceLayouts.dialog_loading. The second constructor argument goes to
 * Dialog as its theme. show and dismiss start and stop the indicator together with the window.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import app.resource.ResourceIds;
import app.ResourceLayouts;

public class LoadingDialog extends Dialog {


  public AVLoadingIndicatorView loadingView;
  public TextView messageView;

  public LoadingDialog(Context context,int layoutId) {
    super(context, layoutId);

    Window win = getWindow();
    // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
    win.setBackgroundDrawable(new ColorDrawable(0));
    setContentView(ResourceLayouts.dialog_loading);

    RelativeLayout loadingbg = findViewById(ResourceIds.loadingbg);
    loadingView = findViewById(ResourceIds.avi);
    messageView = findViewById(ResourceIds.message);
  }

  public void setMessage(String msg) {
    messageView.setText(msg);
  }

  @Override
  public void dismiss() {
    super.dismiss();
    loadingView.hide();
  }

  @Override
  public void show() {
    super.show();
    loadingView.show();
  }
}
