/*
 * Click handler for the "3" key of a ChangDuActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ChangDuActivity;

public class ChangDuKey3Listener implements View.OnClickListener {
    public final EditText input;

    public ChangDuKey3Listener(ChangDuActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with what appendKeyInput returns for "3" and this field.
        input.setText(ChangDuActivity.appendKeyInput("3", input));
    }
}
