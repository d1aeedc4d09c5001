/*
 * Plus key handler: pressKey receives "+" with the field, and its returned string replaces the
 * field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.SuDuActivity;

/**
 * 加号键的点击事件
 */
public class SuDuPlusListener implements View.OnClickListener {
    public final EditText inputField;

    public SuDuPlusListener(SuDuActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String s = SuDuActivity.pressKey("+", inputField);
        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(s);
    }
}
