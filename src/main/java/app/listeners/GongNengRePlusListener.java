/*
 * Plus key handler: applyKey receives "+" with the field and returns the full new text, which
 * replaces the field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.GongNengReActivity;

/**
 * 加号
 */
public class GongNengRePlusListener implements View.OnClickListener {

    public final EditText inputField;

    public GongNengRePlusListener(GongNengReActivity activity, EditText editText) {
        this.inputField = editText;
    }

    @Override
    public void onClick(View v) {
        // The key string alone selects applyKey's behaviour; this listener adds no checks of its
        // own.
        String s = GongNengReActivity.applyKey("+", inputField);

        inputField.setText(s);
    }
}
