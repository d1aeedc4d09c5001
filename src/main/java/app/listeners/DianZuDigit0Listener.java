/*
 * On each click, replaces the field's text with what DianZuActivity.appendInput returns for "0"
 * and the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.DianZuActivity;

/**
 * 计算器的数字键按钮0的点击监听器
 */
public class DianZuDigit0Listener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public DianZuDigit0Listener(DianZuActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(DianZuActivity.appendInput("0",editText));
    }
}
