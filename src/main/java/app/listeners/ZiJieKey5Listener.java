/*
 * Click handler for the "5" key of a ZiJieActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieKey5Listener implements View.OnClickListener {
    public final EditText input;

    public ZiJieKey5Listener(ZiJieActivity context, EditText editText) {
        input = editText;

    }

    @Override
    public void onClick(View v) {


        // Replaces the field's whole text with applyKeyInput's result for "5" and this field.
        input.setText(ZiJieActivity.applyKeyInput("5", input));
    }
}
