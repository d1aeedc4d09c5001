/*
 * Keypad key "3": appendKey combines the key with the field's current text, and the returned
 * string replaces that text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShiJianActivity;

/**
 * 时间页数字键 3
 */
public class ShiJianDigit3Listener implements View.OnClickListener {
    public final EditText inputField;

    public ShiJianDigit3Listener (ShiJianActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        // 拼接用户输入
        String s = ShiJianActivity.appendKey("3", inputField);

        // setText replaces all content and fires any TextWatcher registered on the field.
        inputField.setText(s);
    }
}
