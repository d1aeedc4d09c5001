/*
 * Click handler that sets the bound field's text to whatever LiActivity.normalizeInput returns for
 * that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public class LiClearListener implements View.OnClickListener {
    public final EditText editText;

    public LiClearListener(lgy.com.unitchange.activity.LiActivity activity, EditText editText) {
        this.editText = editText;
    }

    public void onClick(View v) {
        editText.setText(lgy.com.unitchange.activity.LiActivity.normalizeInput(editText));
    }
}
