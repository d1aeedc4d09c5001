/*
 * On each click, replaces the field's text with what MiDuActivity.applyKeyInput returns for "."
 * and the field's content.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MiDuActivity;

/**
 * 计算器的小数点按钮的点击监听器
 */
public class MiDuDotListener implements View.OnClickListener {
    public final EditText editText;
    /**
     * The activity argument is not stored.
     */
    public MiDuDotListener(MiDuActivity activity, EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(MiDuActivity.applyKeyInput(".",editText));
    }
}
