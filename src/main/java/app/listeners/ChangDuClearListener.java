/*
 * Click handler that sets the bound field's text to whatever ChangDuActivity.trimInput returns for
 * that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class ChangDuClearListener implements View.OnClickListener {
    public final EditText editText;

    public ChangDuClearListener(lgy.com.unitchange.activity.ChangDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.ChangDuActivity.trimInput(editText));
    }
}
