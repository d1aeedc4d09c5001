/*
 * On each click, replaces the field's text with what YaLiActivity.computeInput returns for "0" and
 * the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.YaLiActivity;

/**
 * 计算器的数字键按钮0的点击监听器
 */
public class YaLiDigit0Listener implements View.OnClickListener  {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public YaLiDigit0Listener(YaLiActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(YaLiActivity.computeInput("0",editText));
    }
}
