/*
 * Keypad button handler: each tap replaces the held field's whole text with what
 * WenDuActivity.appendInput returns for "9" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.WenDuActivity;

public class WenDuNineKeyListener implements View.OnClickListener {
    public final EditText input;
    public WenDuNineKeyListener(WenDuActivity wenDuActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(WenDuActivity.appendInput("9", input));
    }
}
