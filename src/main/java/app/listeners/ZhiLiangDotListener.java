/*
 * Decimal-point key on the mass keypad: a click passes "." and the bound field to
 * ZhiLiangActivity.appendKeyInput and writes the returned string into the field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangDotListener implements View.OnClickListener {

    public final EditText editText;

    public ZhiLiangDotListener(ZhiLiangActivity zhiLiangActivity, EditText editText) {

        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String appendKeyInput = ZhiLiangActivity.appendKeyInput(".", editText);
        editText.setText(appendKeyInput);
    }
}
