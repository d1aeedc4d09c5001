/*
 * Click handler for the 3 key: it passes "3" and the bound field to GongNengReActivity.applyKey,
 * then sets the field to the returned string.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class GongNeng3Listener implements View.OnClickListener {
    public final EditText editText;

    public GongNeng3Listener(lgy.com.unitchange.activity.GongNengReActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.GongNengReActivity.applyKey("3", editText));
    }
}
