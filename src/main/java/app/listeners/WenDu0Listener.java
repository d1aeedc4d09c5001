/*
 * Click handler for the 0 key: it passes "0" and the bound field to WenDuActivity.appendInput,
 * then sets the field to the returned string.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class WenDu0Listener implements View.OnClickListener {
    public final EditText editText;

    public WenDu0Listener(lgy.com.unitchange.activity.WenDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.WenDuActivity.appendInput("0", editText));
    }
}
