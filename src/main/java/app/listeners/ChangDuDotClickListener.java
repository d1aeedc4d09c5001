/*
 * Handles a tap on the decimal-point key: the bound field's text is replaced with whatever
 * ChangDuActivity.appendKeyInput returns for "." and that same field.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import lgy.com.unitchange.activity.ChangDuActivity;

public class ChangDuDotClickListener implements View.OnClickListener {
    public final EditText editText;
    public ChangDuDotClickListener(ChangDuActivity activity, EditText editText) { this.editText = editText; }

    @Override
    public void onClick(View v) {
        editText.setText(ChangDuActivity.appendKeyInput(".", editText));
    }
}
