/*
 * Click handler for the 0 key: it passes "0" and the bound field to GongLvActivity.applyKey, then
 * sets the field to the returned string.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class GongLv0Listener implements View.OnClickListener {
    public final EditText editText;

    public GongLv0Listener(lgy.com.unitchange.activity.GongLvActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.GongLvActivity.applyKey("0", editText));
    }
}
