/*
 * Handles a tap on the 0 key: the bound field's text is replaced with whatever
 * ChangDuActivity.appendKeyInput returns for "0" and that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ChangDuActivity;

public class ChangDuKey0ClickListener implements View.OnClickListener {
    public final EditText editText;
    public ChangDuKey0ClickListener(ChangDuActivity context, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(ChangDuActivity.appendKeyInput("0", editText));
    }
}
