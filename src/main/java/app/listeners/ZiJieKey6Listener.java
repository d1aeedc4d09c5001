/*
 * Click handler for the "6" key of a ZiJieActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieKey6Listener implements View.OnClickListener {
    public final EditText input;

    public ZiJieKey6Listener(ZiJieActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with applyKeyInput's result for "6" and this field.
        input.setText(ZiJieActivity.applyKeyInput("6", input));
    }
}
