/*
 * Handles a tap on the 0 key: the bound field's text is replaced with whatever
 * RenMinBiActivity.appendInput returns for "0" and that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiKey0ClickListener implements View.OnClickListener {
    public final EditText editText;
    public RenMinBiKey0ClickListener(RenMinBiActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(RenMinBiActivity.appendInput("0", editText));
    }
}
