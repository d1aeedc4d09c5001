/*
 * Key handler that passes "7" and the held field to ZhiLiangActivity.appendKeyInput, then writes
 * the returned string back into that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangDigit7Listener implements View.OnClickListener {
    public final EditText text;
    public ZhiLiangDigit7Listener(ZhiLiangActivity zhiLiangActivity, EditText etValue) {
        this.text = etValue;
    }
    @Override
    public void onClick(View v) {
         this.text.setText(ZhiLiangActivity.appendKeyInput("7",this.text));
    }
}
