/*
 * Keypad key "9": applyKeyInput combines the key with the field's current text, and the returned
 * string replaces that text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MiDuActivity;

/**
 * 监听 MiDu 9键的点击事件
 */
public class MiDuDigit9Listener implements View.OnClickListener {
    public final EditText inputField;

    public MiDuDigit9Listener(MiDuActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        // 拼接用户输入
        String current = MiDuActivity.applyKeyInput("9", inputField);

        // setText replaces all content and fires any TextWatcher registered on the field.
        inputField.setText(current);

    }
}
