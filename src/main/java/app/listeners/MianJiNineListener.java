/*
 * Digit key "9" on the area keypad: each click passes "9" and the field to
 * MianJiActivity.applyKeyInput and sets the result as the field's text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MianJiActivity;

public class MianJiNineListener implements View.OnClickListener {
    public final EditText editText;

    public MianJiNineListener(MianJiActivity mianJiActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = MianJiActivity.applyKeyInput("9", editText);
        editText.setText(appendKeyInput);
    }
}
