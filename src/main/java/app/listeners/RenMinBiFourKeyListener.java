/*
 * Keypad button handler: each tap replaces the held field's whole text with what
 * RenMinBiActivity.appendInput returns for "4" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiFourKeyListener implements View.OnClickListener {
    public final EditText input;
    public RenMinBiFourKeyListener(RenMinBiActivity renMinBiActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(RenMinBiActivity.appendInput("4", input));
    }
}
