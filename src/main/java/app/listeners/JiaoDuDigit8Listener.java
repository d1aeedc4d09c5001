/*
 * Key handler that passes "8" and the held field to JiaoDuActivity.appendKey, then writes the
 * returned string back into that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

public class JiaoDuDigit8Listener implements View.OnClickListener {
    public final EditText text;

    public JiaoDuDigit8Listener(JiaoDuActivity activity, EditText etValue) {
        this.text = etValue;
    }
    @Override
    public void onClick(View v) {
        this.text.setText(JiaoDuActivity.appendKey("8",this.text));
    }
}
