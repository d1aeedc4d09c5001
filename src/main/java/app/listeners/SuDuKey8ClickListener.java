/*
 * Handles a tap on the 8 key by replacing the bound field's text with what SuDuActivity.pressKey
 * returns for "8" and that field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.SuDuActivity;

public class SuDuKey8ClickListener implements View.OnClickListener {
    public final EditText editText;
    public SuDuKey8ClickListener(SuDuActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(SuDuActivity.pressKey("8", editText));
    }
}
