/*
 * Digit key "2" on the temperature keypad: each click sends "2" and the field through
 * WenDuActivity.appendInput and sets the result as its text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.WenDuActivity;

public class WenDuTwoListener implements View.OnClickListener {
    public final EditText editText;

    public WenDuTwoListener(WenDuActivity wenDuActivity, EditText editText) {

        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendInput = WenDuActivity.appendInput("2", editText);
        editText.setText(appendInput);
    }
}
