/*
 * Each click passes "+" and the bound field to ZhiLiangActivity.appendKeyInput and writes the
 * string it returns back as the field's full text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

/**
 * 功能：控制重量组件键盘上“+”的监听器
 */
public class ZhiLiangPlusListener implements View.OnClickListener {
    public final EditText editText;

    /**
     * zhiLiangActivity 为方法所在的当前Activity，这个参数未用到
     * editText 为点击的按键按钮所在的键盘所控制的那个组件
     * @param zhiLiangActivity
     * @param editText
     */
    public ZhiLiangPlusListener(ZhiLiangActivity zhiLiangActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = ZhiLiangActivity.appendKeyInput("+", editText);
        // Nothing changes in the field until this setText runs with the newly built text.
        editText.setText(appendKeyInput);
    }
}
