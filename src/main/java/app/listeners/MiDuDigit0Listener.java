/*
 * On each click, replaces the field's text with what MiDuActivity.applyKeyInput returns for "0"
 * and the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MiDuActivity;

/**
 * 计算器的数字键按钮0的点击监听器
 */
public class MiDuDigit0Listener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public MiDuDigit0Listener(MiDuActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(MiDuActivity.applyKeyInput("0",editText));
    }
}
