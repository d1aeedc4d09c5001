/*
 * Minus key handler: each tap replaces the held field's whole text with what
 * WenDuActivity.appendInput returns for "-" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.WenDuActivity;

public class WenDuMinusKeyListener implements View.OnClickListener {
    public final EditText input;
    public WenDuMinusKeyListener(WenDuActivity wenDuActivity, EditText editText) {
        input = editText;
    }

    @Override
    public void onClick(View v) {
        input.setText(WenDuActivity.appendInput("-", input));
    }
}
