/*
 * Click handler for the "7" key of a GongLvActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvKey7Listener implements View.OnClickListener {
    public final EditText input;

    public GongLvKey7Listener(GongLvActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with applyKey's result for "7" and this field.
        input.setText(GongLvActivity.applyKey("7", input));
    }
}
