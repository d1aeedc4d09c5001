/*
 * Click handler for the "7" key of a ZiJieActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieKey7Listener implements View.OnClickListener {
    public final EditText input;

    public ZiJieKey7Listener(ZiJieActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with applyKeyInput's result for "7" and this field.
        input.setText(ZiJieActivity.applyKeyInput("7", input));
    }
}
