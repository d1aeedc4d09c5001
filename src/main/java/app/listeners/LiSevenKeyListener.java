/*
 * Keypad button handler: each tap replaces the held field's whole text with LiActivity.applyKey's
 * result for "7" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.LiActivity;

public class LiSevenKeyListener implements View.OnClickListener {
    public final EditText input;
    public LiSevenKeyListener(LiActivity liActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(LiActivity.applyKey("7", input));
    }
}
