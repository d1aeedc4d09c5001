/*
 * Digit key "2" on the byte keypad: a click sends "2" and the bound field through
 * ZiJieActivity.applyKeyInput and replaces the field's text with the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieTwoListener implements View.OnClickListener {
    public final EditText editText;

    public ZiJieTwoListener(ZiJieActivity ziJieActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String applyKeyInput = ZiJieActivity.applyKeyInput("2", editText);
        editText.setText(applyKeyInput);
    }
}
