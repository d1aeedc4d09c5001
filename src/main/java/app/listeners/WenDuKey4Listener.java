/*
 * Click handler for the "4" key of a WenDuActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.WenDuActivity;

public class WenDuKey4Listener implements View.OnClickListener {
    public final EditText input;

    public WenDuKey4Listener(WenDuActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with appendInput's result for "4" and this field.
        input.setText(WenDuActivity.appendInput("4", input));
    }

}
