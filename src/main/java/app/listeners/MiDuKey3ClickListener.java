/*
 * Handles a tap on the 3 key by replacing the bound field's text with what
 * MiDuActivity.applyKeyInput returns for "3" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.MiDuActivity;

public class MiDuKey3ClickListener implements View.OnClickListener {
    public final EditText editText;
    public MiDuKey3ClickListener(MiDuActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(MiDuActivity.applyKeyInput("3", editText));
    }
}
