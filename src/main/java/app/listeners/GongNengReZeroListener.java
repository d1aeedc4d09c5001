/*
 * Zero key handler: applyKey receives "0" with the field and returns the full new text, which
 * replaces the field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongNengReActivity;

/**
 * 数字键 0
 */
public class GongNengReZeroListener implements View.OnClickListener {

    public final EditText inputField;

    public GongNengReZeroListener(GongNengReActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        String s = GongNengReActivity.applyKey("0", inputField);

        // setText replaces all content and fires any TextWatcher registered on the field.
        inputField.setText(s);
    }
}
