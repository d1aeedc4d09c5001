/*
 * Handles a tap on the decimal-point key by replacing the bound field's text with what
 * LiActivity.applyKey returns for "." and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.LiActivity;

public class LiDotClickListener implements View.OnClickListener {
    public final EditText editText;
    public LiDotClickListener(LiActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(LiActivity.applyKey(".", editText));
    }
}
