/*
 * Click handler that replaces a MianJiActivity field's text with sanitizeInput's result for that
 * field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MianJiActivity;

public class MianJiActionListener implements View.OnClickListener {
    public final EditText input;

    public MianJiActionListener(MianJiActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // The returned string overwrites the field's entire content.
        input.setText(MianJiActivity.sanitizeInput(input));
    }

}
