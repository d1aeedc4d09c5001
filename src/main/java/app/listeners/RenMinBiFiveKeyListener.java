/*
 * Keypad button handler: each tap replaces the held field's whole text with what
 * RenMinBiActivity.appendInput returns for "5" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiFiveKeyListener implements View.OnClickListener {
    public final EditText input;
    public RenMinBiFiveKeyListener(RenMinBiActivity renMinBiActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(RenMinBiActivity.appendInput("5", input));
    }
}
