/*
 * Key handler that passes "9" and the held field to TiJiActivity.applyKey, then writes the
 * returned string back into that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.TiJiActivity;

public class TiJiDigit9Listener implements View.OnClickListener {
    public final EditText text;

    public TiJiDigit9Listener(TiJiActivity activity, EditText et)
    {
        this.text = et;
    }
    @Override
    public void onClick(View v) {
        this.text.setText(TiJiActivity.applyKey("9",this.text));
    }
}
