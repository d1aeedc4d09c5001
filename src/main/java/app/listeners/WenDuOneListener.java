/*
 * Digit key "1" on the temperature keypad: each click passes "1" and the field to
 * WenDuActivity.appendInput and writes the result back into it.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.WenDuActivity;

public class WenDuOneListener implements View.OnClickListener {
    public final EditText editText;

    public WenDuOneListener(WenDuActivity wenDuActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendInput = WenDuActivity.appendInput("1", editText);
        editText.setText(appendInput);
    }
}
