/*
 * Click handler for the "2" key of a ChangDuActivity keypad, bound to one EditText.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ChangDuActivity;

public class ChangDuKey2Listener implements View.OnClickListener {
    public final EditText input;

    public ChangDuKey2Listener(ChangDuActivity context, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Replaces the field's whole text with what appendKeyInput returns for "2" and this field.
        input.setText(ChangDuActivity.appendKeyInput("2", input));
    }
}
