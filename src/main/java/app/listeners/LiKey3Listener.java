/*
 * Click handler for the "3" key of a LiActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.LiActivity;

public class LiKey3Listener implements View.OnClickListener {
    public final EditText input;

    public LiKey3Listener(LiActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Writes back applyKey's whole result for "3" and this field.
        input.setText(LiActivity.applyKey("3", input));
    }
}
