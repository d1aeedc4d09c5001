/*
 * Keypad button handler: each tap replaces the held field's whole text with what
 * ChangDuActivity.appendKeyInput returns for "9" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ChangDuActivity;

public class ChangDuNineKeyListener implements View.OnClickListener {
    public final EditText input;
    public ChangDuNineKeyListener(ChangDuActivity changDuActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(ChangDuActivity.appendKeyInput("9", input));
    }
}
