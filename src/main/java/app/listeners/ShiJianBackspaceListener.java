/*
 * Backspace key handler: on each click the field's text is replaced with the string that
 * ShiJianActivity.formatDisplayValue computes from that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ShiJianActivity;

public class ShiJianBackspaceListener implements View.OnClickListener {
    public final EditText text;
    public ShiJianBackspaceListener(ShiJianActivity activity1, EditText et) {
        this.text = et;
    }
    @Override
    public void onClick(View v) {
        this.text.setText(ShiJianActivity.formatDisplayValue(this.text));
    }
}
