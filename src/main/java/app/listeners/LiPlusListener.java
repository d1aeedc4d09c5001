/*
 * Click handler for the plus key: it passes "+" and the bound field to LiActivity.applyKey, then
 * sets the field to the returned string.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class LiPlusListener implements View.OnClickListener {
    public final EditText editText;

    public LiPlusListener(lgy.com.unitchange.activity.LiActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.LiActivity.applyKey("+", editText));
    }
}
