/*
 * Keypad key for the mass screen: each click replaces the bound field's text with whatever
 * ZhiLiangActivity.normalizeInput returns for that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangClearListener implements View.OnClickListener {
    public final EditText editText;

    public ZhiLiangClearListener(ZhiLiangActivity zhiLiangActivity, EditText editText) {

        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText(ZhiLiangActivity.normalizeInput(editText));
    }
}
