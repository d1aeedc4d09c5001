/*
 * Click handler for the "+" key of a MianJiActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MianJiActivity;

public class MianJiKeyPlusListener implements View.OnClickListener {
    public final EditText input;

    public MianJiKeyPlusListener(MianJiActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with applyKeyInput's result for "+" and this field.
        input.setText(MianJiActivity.applyKeyInput("+", input));
    }
}
