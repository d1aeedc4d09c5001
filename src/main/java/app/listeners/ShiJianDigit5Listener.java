/*
 * On each click, replaces the field's text with what ShiJianActivity.appendKey returns for "5" and
 * the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShiJianActivity;

/**
 * 计算器的数字键按钮5的点击监听器
 */
public class ShiJianDigit5Listener implements View.OnClickListener{
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public ShiJianDigit5Listener(ShiJianActivity activity,EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(ShiJianActivity.appendKey("5",editText));
    }
}
