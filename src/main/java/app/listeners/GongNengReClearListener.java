/*
 * Clear key handler: readNormalized derives new text from the field, and that text replaces the
 * field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongNengReActivity;

/**
 * 清除按钮
 */
public class GongNengReClearListener implements View.OnClickListener {

    public final EditText inputField;

    public GongNengReClearListener(GongNengReActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String s = GongNengReActivity.readNormalized(inputField);

        // This setText also fires any TextWatcher attached to the field.
        inputField.setText(s);
    }
}
