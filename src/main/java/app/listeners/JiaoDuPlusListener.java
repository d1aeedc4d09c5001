/*
 * Each click hands "+" and the bound field to JiaoDuActivity.appendKey; the string it returns then
 * replaces the field's whole text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

/**
 * 功能：控制角度组件“加法”键的监听器
 */
public class JiaoDuPlusListener implements View.OnClickListener {
    public final EditText editText;

    public JiaoDuPlusListener(JiaoDuActivity activity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = JiaoDuActivity.appendKey("+", editText);
        editText.setText(appendKeyInput);
    }
}
