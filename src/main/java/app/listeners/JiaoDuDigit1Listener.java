/*
 * On each click, replaces the field's text with what JiaoDuActivity.appendKey returns for "1" and
 * the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

/**
 * 计算器的数字键按钮1的点击监听器
 */
public class JiaoDuDigit1Listener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public JiaoDuDigit1Listener(JiaoDuActivity activity,EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(JiaoDuActivity.appendKey("1",editText));
    }
}
