/*
 * On each click, replaces the field's text with what TiJiActivity.applyKey returns for "7" and the
 * field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.TiJiActivity;

/**
 * 计算器的数字键按钮7的点击监听器
 */
public class TiJiDigit7Listener implements View.OnClickListener{
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public TiJiDigit7Listener(TiJiActivity activity,EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(TiJiActivity.applyKey("7",editText));
    }
}
