/*
 * Click handler for the 3 key: it passes "3" and the bound field to SuDuActivity.pressKey and sets
 * the field to the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class SuDu3Listener implements View.OnClickListener {
    public final EditText editText;

    public SuDu3Listener(lgy.com.unitchange.activity.SuDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.SuDuActivity.pressKey("3", editText));
    }
}
