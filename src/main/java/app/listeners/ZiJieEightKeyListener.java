/*
 * Keypad button handler: each tap replaces the held field's whole text with what
 * ZiJieActivity.applyKeyInput returns for "8" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieEightKeyListener implements View.OnClickListener {
    public final EditText input;
    public ZiJieEightKeyListener(ZiJieActivity ziJieActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(ZiJieActivity.applyKeyInput("8", input));
    }
}
