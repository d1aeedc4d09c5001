/*
 * Key handler that passes "9" and the held field to ZhiLiangActivity.appendKeyInput, then writes
 * the returned string back into that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ZhiLiangActivity;

public class ZhiLiangDigit9Listener implements View.OnClickListener {
    public final EditText text;
    public ZhiLiangDigit9Listener(ZhiLiangActivity activity, EditText etValue) {
        this.text = etValue;
    }
    @Override
    public void onClick(View v) {
        this.text.setText(ZhiLiangActivity.appendKeyInput("9",this.text));
    }
}
