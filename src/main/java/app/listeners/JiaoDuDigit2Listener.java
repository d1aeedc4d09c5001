/*
 * On each click, replaces the field's text with what JiaoDuActivity.appendKey returns for "2" and
 * the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.JiaoDuActivity;

/**
 * 计算器的数字键按钮2的点击监听器
 */
public class JiaoDuDigit2Listener implements View.OnClickListener{
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public JiaoDuDigit2Listener(JiaoDuActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(JiaoDuActivity.appendKey("2",editText));
    }
}
