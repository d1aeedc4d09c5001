/*
 * Keypad button handler: each tap replaces the held field's whole text with LiActivity.applyKey's
 * result for "9" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.LiActivity;

public class LiNineKeyListener implements View.OnClickListener {
    public final EditText input;
    public LiNineKeyListener(LiActivity liActivity, EditText editText) {
        input = editText;
    }
    @Override
    public void onClick(View v) {
        input.setText(LiActivity.applyKey("9", input));
    }
}
