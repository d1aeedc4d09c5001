/*
 * Each click passes "." and the bound field to TiJiActivity.applyKey. The string it returns then
 * becomes the field's whole text, so any existing digits that should stay must already be in it.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.TiJiActivity;

/**
 * 控制体积组件点击“键盘上的点-小数点”的监听器
 */
public class TiJiDotListener implements View.OnClickListener {
    public final EditText editText;

    public TiJiDotListener(TiJiActivity tiJiActivity, EditText editText) {
        this.editText = editText;
    }


    @Override
    public void onClick(View v) {
        //更新输入框内输入的字符
        String applyKey = TiJiActivity.applyKey(".", editText);
        editText.setText(applyKey);
    }
}
