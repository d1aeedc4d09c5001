/*
 * Zero key handler: pressKey receives "0" with the field, and its returned string replaces the
 * field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.SuDuActivity;

/**
 * 数字键 0
 */
public class SuDuZeroListener implements View.OnClickListener {
    public final EditText inputField;

    public SuDuZeroListener(SuDuActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        // 拼接用户输入
        String s = SuDuActivity.pressKey("0", inputField);
        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(s);
    }
}
