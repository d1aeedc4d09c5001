/*
 * Digit key "0" on the mass keypad: a click hands "0" and the bound field to
 * ZhiLiangActivity.appendKeyInput and sets the returned string as the text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangZeroListener implements View.OnClickListener {

    public final EditText editText;

    public ZhiLiangZeroListener(ZhiLiangActivity zhiLiangActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = ZhiLiangActivity.appendKeyInput("0", editText);
        editText.setText(appendKeyInput);
    }
}
