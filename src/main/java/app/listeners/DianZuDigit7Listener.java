/*
 * Keypad key "7": appendInput combines the key with the field's text, and the result replaces that
 * text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.DianZuActivity;

/**
 * 电阻页数字键 7
 */
public class DianZuDigit7Listener implements View.OnClickListener {
    public final EditText inputField;

    public DianZuDigit7Listener(DianZuActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        // 拼接新输入
        String current = DianZuActivity.appendInput("7", inputField);

        // setText replaces all content and fires any TextWatcher registered on the field.
        inputField.setText(current);
    }
}
