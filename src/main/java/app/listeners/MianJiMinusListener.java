/*
 * Minus key on the area keypad: a click sends "-" and the bound field to
 * MianJiActivity.applyKeyInput and writes the returned string into the field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MianJiActivity;

public class MianJiMinusListener implements View.OnClickListener {

    public final EditText editText;

    public MianJiMinusListener(MianJiActivity mianJiActivity, EditText editText) {

        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = MianJiActivity.applyKeyInput("-", editText);
        editText.setText(appendKeyInput);
    }
}
