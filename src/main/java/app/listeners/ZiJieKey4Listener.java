/*
 * Click handler for the "4" key of a ZiJieActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieKey4Listener implements View.OnClickListener {
    public final EditText input;

    public ZiJieKey4Listener(ZiJieActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with applyKeyInput's result for "4" and this field.
        input.setText(ZiJieActivity.applyKeyInput("4", input));
    }
}
