/*
 * Handles a tap on the 0 key by replacing the bound field's text with what LiActivity.applyKey
 * returns for "0" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.LiActivity;

public class LiKey0ClickListener implements View.OnClickListener {
    public final EditText editText;
    public LiKey0ClickListener(LiActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(LiActivity.applyKey("0", editText));
    }
}
