/*
 * Handles a tap on the plus key: the bound field's text is replaced with whatever
 * RenMinBiActivity.appendInput returns for "+" and that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiPlusClickListener implements View.OnClickListener {
    public final EditText editText;
    public RenMinBiPlusClickListener(RenMinBiActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(RenMinBiActivity.appendInput("+", editText));
    }
}
