/*
 * Click handler that replaces a JiaoDuActivity field's text with formatInput's result for that
 * field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

public class JiaoDuActionListener implements View.OnClickListener {
    public final EditText input;

    public JiaoDuActionListener(JiaoDuActivity context, EditText xin) {
        input = xin;
    }

    @Override
    public void onClick(View view) {
        // The whole text is overwritten, not edited in place.
        input.setText(JiaoDuActivity.formatInput(input));
    }
}
