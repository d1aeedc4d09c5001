/*
 * Clear key handler: backspace derives new text from the field, and that string replaces the
 * field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.SuDuActivity;

/**
 * 清除键点击事件
 */
public class SuDuClearListener implements View.OnClickListener {
    public final EditText inputField;

    public SuDuClearListener(SuDuActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String s = SuDuActivity.backspace(inputField);
        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(s);
    }
}
