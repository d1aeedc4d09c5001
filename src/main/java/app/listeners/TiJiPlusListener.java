/*
 * Plus key handler that passes "+" and the held field to TiJiActivity.applyKey, then writes the
 * returned string back into the field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.TiJiActivity;

public class TiJiPlusListener implements View.OnClickListener {
    public final EditText text;

    public TiJiPlusListener(TiJiActivity activity, EditText editText) {
        this.text = editText;
    }
    @Override
    public void onClick(View v) {
        this.text.setText(TiJiActivity.applyKey("+", this.text));
    }
}
