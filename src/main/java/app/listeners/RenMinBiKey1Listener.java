/*
 * Click handler for the "1" key of a RenMinBiActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.RenMinBiActivity;

public class RenMinBiKey1Listener implements View.OnClickListener {
    public final EditText input;

    public RenMinBiKey1Listener(RenMinBiActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with appendInput's result for "1" and this field.
        input.setText(RenMinBiActivity.appendInput("1", input));
    }
}
