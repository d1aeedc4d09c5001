/*
 * Click handler for the "6" key of a GongLvActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongLvActivity;

public class GongLvKey6Listener  implements View.OnClickListener {
    public final EditText input;

    public GongLvKey6Listener(GongLvActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with applyKey's result for "6" and this field.
        input.setText(GongLvActivity.applyKey("6", input));
    }
}
