/*
 * Key handler that passes "0" and the held field to ShiJianActivity.appendKey, then writes the
 * returned string back into that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShiJianActivity;

public class ShiJianDigit0Listener implements View.OnClickListener {
    public final EditText text;
    public ShiJianDigit0Listener(ShiJianActivity activity1, EditText et) {
        this.text = et;
    }
    @Override
    public void onClick(View v) {
        this.text.setText(ShiJianActivity.appendKey("0",this.text));
    }
}
