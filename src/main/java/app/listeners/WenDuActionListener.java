/*
 * Click handler that sets the bound field's text to whatever WenDuActivity.deleteLastInput returns
 * when given that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class WenDuActionListener implements View.OnClickListener {
    public final EditText editText;

    public WenDuActionListener(lgy.com.unitchange.activity.WenDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.WenDuActivity.deleteLastInput(editText));
    }
}
