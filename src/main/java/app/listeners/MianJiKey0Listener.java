/*
 * Click handler for the "0" key of a MianJiActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MianJiActivity;

public class MianJiKey0Listener implements View.OnClickListener {
    public final EditText input;

    public MianJiKey0Listener(MianJiActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with applyKeyInput's result for "0" and this field.
        input.setText(MianJiActivity.applyKeyInput("0", input));
    }
}
