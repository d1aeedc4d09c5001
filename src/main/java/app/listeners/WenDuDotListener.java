/*
 * Click handler for the decimal point key: it passes "." and the bound field to
 * WenDuActivity.appendInput, then sets the field to the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class WenDuDotListener implements View.OnClickListener {
    public final EditText editText;

    public WenDuDotListener(lgy.com.unitchange.activity.WenDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.WenDuActivity.appendInput(".", editText));
    }
}
