/*
 * Minus key on the angle keypad: a click passes "-" and the bound field to
 * JiaoDuActivity.appendKey and puts the returned string into the field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

public class JiaoDuMinusListener implements View.OnClickListener {
    public final EditText editText;

    public JiaoDuMinusListener(JiaoDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = JiaoDuActivity.appendKey("-", editText);
        editText.setText(appendKeyInput);
    }
}
