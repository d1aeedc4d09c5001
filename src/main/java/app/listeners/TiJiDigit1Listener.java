/*
 * Keypad key "1": applyKey receives "1" with the field, and its returned string replaces the
 * field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.TiJiActivity;

/**
 * 体积页数字键 1
 */
public class TiJiDigit1Listener implements View.OnClickListener {
    public final EditText inputField;

    public TiJiDigit1Listener(TiJiActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String s = TiJiActivity.applyKey("1", inputField);
        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(s);
    }
}
