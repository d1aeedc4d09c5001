/*
 * Digit key "0" on the volume keypad: a click sends "0" and the field to TiJiActivity.applyKey and
 * sets the returned string as the field's text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.TiJiActivity;

public class TiJiZeroListener implements View.OnClickListener {
    public final EditText editText;

    public TiJiZeroListener(TiJiActivity tiJiActivity, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String applyKey = TiJiActivity.applyKey("0", editText);
        editText.setText(applyKey);
    }
}
