/*
 * Click handler for the "0" key of a JiaoDuActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

public class JiaoDuKey0Listener implements View.OnClickListener {
    public final EditText input;

    public JiaoDuKey0Listener(JiaoDuActivity context, EditText xin) {
        input = xin;
    }

    @Override
    public void onClick(View view) {
        // Writes back appendKey's whole result for "0" and the current field.
        input.setText(JiaoDuActivity.appendKey("0", input));
    }
}
