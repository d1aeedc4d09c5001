/*
 * On each click, replaces the field's text with what ShiJianActivity.appendKey returns for "8" and
 * the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShiJianActivity;

/**
 * 计算器的数字键按钮8的点击监听器
 */
public class ShiJianDigit8Listener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public ShiJianDigit8Listener(ShiJianActivity activity,EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(ShiJianActivity.appendKey("8",editText));
    }
}
