/*
 * Dot key handler: pressKey receives "." with the field, and its returned string replaces the
 * field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.SuDuActivity;

/**
 * 小数点点击事件
 */
public class SuDuDotListener implements View.OnClickListener {
    public final EditText inputField;

    public SuDuDotListener(SuDuActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String s = SuDuActivity.pressKey(".", inputField);
        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(s);
    }
}
