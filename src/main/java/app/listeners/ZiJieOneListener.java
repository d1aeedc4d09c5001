/*
 * Digit key "1" on the byte keypad: each click passes "1" and the field to
 * ZiJieActivity.applyKeyInput and writes the returned text back into it.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZiJieActivity;

public class ZiJieOneListener implements View.OnClickListener {
    public final EditText editText;

    public ZiJieOneListener(ZiJieActivity ziJieActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String applyKeyInput = ZiJieActivity.applyKeyInput("1", editText);
        editText.setText(applyKeyInput);
    }
}
