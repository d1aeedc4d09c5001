/*
 * Handles a tap on the 9 key by replacing the bound field's text with what SuDuActivity.pressKey
 * returns for "9" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.SuDuActivity;

public class SuDuKey9ClickListener implements View.OnClickListener {
    public final EditText editText;
    public SuDuKey9ClickListener(SuDuActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(SuDuActivity.pressKey("9", editText));
    }
}
