/*
 * On each click, replaces the field's text with what ZhiLiangActivity.appendKeyInput returns for
 * "4" and the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

/**
 * 计算器的数字键按钮4的点击监听器
 */
public class ZhiLiangDigit4Listener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored here.
     */
    public ZhiLiangDigit4Listener(ZhiLiangActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(ZhiLiangActivity.appendKeyInput( "4",editText));
    }
}
