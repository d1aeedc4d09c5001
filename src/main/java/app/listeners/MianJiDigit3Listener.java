/*
 * Key handler that passes "3" and the held field to MianJiActivity.applyKeyInput, then writes the
 * returned string back into that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MianJiActivity;

public class MianJiDigit3Listener implements View.OnClickListener {
    public final EditText text;
    public MianJiDigit3Listener(MianJiActivity activity, EditText etValue) {
        this.text = etValue;
    }

    @Override
    public void onClick(View v) {
        this.text.setText(MianJiActivity.applyKeyInput("3",this.text));
    }
}
