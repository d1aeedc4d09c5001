/*
 * On each click, replaces the field's text with what DianZuActivity.appendInput returns for "."
 * and the field's current content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.DianZuActivity;

/**
 * 计算器的小数点按钮的点击监听器
 */
public class DianZuDotListener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public DianZuDotListener(DianZuActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(DianZuActivity.appendInput(".",editText));
    }
}
