/*
 * Handles a tap by replacing the bound field's text with what RenMinBiActivity.backspace returns
 * for that field; no key string is passed here.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiSingleActionClickListener implements View.OnClickListener {
    public final EditText editText;
    public RenMinBiSingleActionClickListener(RenMinBiActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(RenMinBiActivity.backspace(editText));
    }
}
