/*
 * Click handler for the "." key of a JiaoDuActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

public class JiaoDuKeyDotListener implements View.OnClickListener {
    public final EditText input;

    public JiaoDuKeyDotListener(JiaoDuActivity context, EditText xin) {
        input = xin;
    }

    @Override
    public void onClick(View view) {
        // Writes back appendKey's whole result for "." and the current field.
        input.setText(JiaoDuActivity.appendKey(".", input));
    }
}
