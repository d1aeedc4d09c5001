/*
 * Keypad button handler: each tap replaces the held field's whole text with what
 * ZiJieActivity.applyKeyInput returns for "9" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieNineKeyListener implements View.OnClickListener {
    public final EditText input;
    public ZiJieNineKeyListener(ZiJieActivity ziJieActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(ZiJieActivity.applyKeyInput("9", input));
    }
}
