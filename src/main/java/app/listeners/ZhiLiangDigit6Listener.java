/*
 * On each click, replaces the field's text with what ZhiLiangActivity.appendKeyInput returns for
 * "6" and the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

/**
 * 计算器的数字键按钮6的点击监听器
 */
public class ZhiLiangDigit6Listener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored here.
     */
    public ZhiLiangDigit6Listener(ZhiLiangActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(ZhiLiangActivity.appendKeyInput("6",editText));
    }
}
