/*
 * Clear key handler: formatInput derives new text from the field, and that string replaces the
 * field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.YaLiActivity;

/**
 * 清除键的事件监听
 */
public class YaLiClearListener implements View.OnClickListener {
    public final EditText inputField;

    public YaLiClearListener(YaLiActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String s = YaLiActivity.formatInput(inputField);
        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(s);
    }
}
