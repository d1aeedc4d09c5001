/*
 * Click handler for the plus key: it passes "+" and the bound field to
 * ChangDuActivity.appendKeyInput and sets the field to the returned string.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class ChangDuPlusListener implements View.OnClickListener {
    public final EditText editText;

    public ChangDuPlusListener(lgy.com.unitchange.activity.ChangDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.ChangDuActivity.appendKeyInput("+", editText));
    }
}
