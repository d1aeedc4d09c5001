/*
 * Minus key handler: computeInput receives "-" with the field, and its returned string replaces
 * the field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.YaLiActivity;

/**
 * 减号
 */
public class YaLiMinusListener implements View.OnClickListener {
    public final EditText inputField;

    public YaLiMinusListener(YaLiActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String content = YaLiActivity.computeInput("-", inputField);
        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(content);
    }
}
