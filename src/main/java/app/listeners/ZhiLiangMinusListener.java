/*
 * Minus key on the mass keypad: each click sends "-" and the field to
 * ZhiLiangActivity.appendKeyInput and replaces the field's whole text with the result.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangMinusListener implements View.OnClickListener {
    public final EditText editText;

    public ZhiLiangMinusListener(ZhiLiangActivity zhiLiangActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = ZhiLiangActivity.appendKeyInput("-", editText);
        editText.setText(appendKeyInput);
    }
}
