/*
 * Click handler for the "1" key of a ChangDuActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ChangDuActivity;

public class ChangDuKey1Listener implements View.OnClickListener {
    public final EditText input;

    public ChangDuKey1Listener(ChangDuActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with what appendKeyInput returns for "1" and this field.
        input.setText(ChangDuActivity.appendKeyInput("1", input));
    }
}
